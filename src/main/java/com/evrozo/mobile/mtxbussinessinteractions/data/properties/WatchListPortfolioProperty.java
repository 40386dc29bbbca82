/*
 * Saves and loads one WatchListPortfolio object in the session key-value store under a fixed key.
 * The object passes through a GsonConverter on both write and read, and delete removes that key.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties;

import com.evrozo.mobile.mtxbussinessinteractions.data.WatchListPortfolio;

import app.network.json.GsonConverter;
import app.nav.Property;
import app.storage.StorageLocations;

public class WatchListPortfolioProperty extends Property<WatchListPortfolio> {
    private static final String WATCH_LIST_PORTFOLIO_KEY = "WATCH_LIST_PORTFOLIO_KEY";

    public WatchListPortfolioProperty(StorageLocations storageManager) {
        super(storageManager);
    }

    @Override
    public void delete() {
        getStorageManager().getSessionStore().remove(WATCH_LIST_PORTFOLIO_KEY);
    }

    @Override
    public void getValueAsync(ValueCallback<WatchListPortfolio> valueCallback) {

    }


    @Override
    public WatchListPortfolio getValue() {

        // A new GsonConverter is built on each call, so reads and writes share no converter state.
        return getStorageManager().getSessionStore().getObject(WatchListPortfolio.class, WATCH_LIST_PORTFOLIO_KEY,
                new GsonConverter());

    }

    @Override
    public void setValue(WatchListPortfolio value) {
        getStorageManager().getSessionStore().putObject(WATCH_LIST_PORTFOLIO_KEY, value,
                new GsonConverter());
    }
}
