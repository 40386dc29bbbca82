/*
 * Static helpers that assign collaborators straight into fields of an already created view, so
 * those fields must be reachable from this package; nothing is checked or returned.
 */
package com.evrozo.mobile.depthlibrary.ui;

import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;

public final class DepthRealizedViewMembersInjector {
    public static void injectSymbolStore(DepthRealizedView instance, MarketDataRequester symbolStore) {
        instance.symbolRepository = symbolStore;
    }

    public static void injectDepthView(DepthView instance, NumberFormatter marketState, MarketDataRequester symbolInfo) {
        instance.marketState = marketState;
        instance.symbolInfo = symbolInfo;
    }
}
