package com.evrozo.mobile.mtxbussinessinteractions.data.userconfig;

import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;

/** User config section k001: the user's watchlists. */
public class K001 {
    private Watchlist[] data;

    public K001(Watchlist[] data) {
        this.data = data;
    }

    public Watchlist[] getData() {
        return data;
    }
}
