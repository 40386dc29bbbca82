package com.evrozo.mobile.depthlibrary.ui;

import app.auth.session.MarketDataRequester;

public final class DepthRealizedViewMembersInjector {
    /**
     * Writes the view's symbolRepository field directly, so that field must remain accessible
     * within this package.
     */
    public static void injectSymbolStore(DepthRealizedView instance, MarketDataRequester symbolStore) {
        instance.symbolRepository = symbolStore;
    }
}
