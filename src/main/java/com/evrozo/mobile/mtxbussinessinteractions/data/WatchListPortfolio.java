package com.evrozo.mobile.mtxbussinessinteractions.data;

/** The watchlists made from the user's share (ISE) and futures (VIOP) positions. */
public class WatchListPortfolio {
    // The company and customer the lists were made for; a login with another one drops them.
    private int companyId;
    private String customerId;
    private Watchlist iseWatchlist;
    private Watchlist viopWatchlist;

    public WatchListPortfolio(int companyId, String customerId) {
        this.companyId = companyId;
        this.customerId = customerId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Watchlist getIseWatchlist() {
        return iseWatchlist;
    }

    public void setIseWatchlist(Watchlist iseWatchlist) {
        this.iseWatchlist = iseWatchlist;
    }

    public Watchlist getViopWatchlist() {
        return viopWatchlist;
    }

    public void setViopWatchlist(Watchlist viopWatchlist) {
        this.viopWatchlist = viopWatchlist;
    }
}
