package com.evrozo.mobile.mtxbussinessinteractions.data;

/** The watchlists made from the user's share (ISE) and futures (VIOP) positions. */
public class WatchListPortfolio {
    private Watchlist iseWatchlist;
    private Watchlist viopWatchlist;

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
