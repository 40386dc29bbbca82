/*
 * Assigns DepthView's two injected fields directly, so other code can supply the formatter and
 * symbol-information dependencies without going through injection.
 */
package com.evrozo.mobile.depthlibrary.ui;

import app.format.NumberFormatter;
import app.auth.session.MarketDataRequester;

/**
 * DepthView'ın enjekte edilen alanlarını set eder.
 */
public final class DepthViewAccessor {

    public static void setMarketState(DepthView depthView, NumberFormatter marketState) {
        depthView.marketState = marketState;
    }

    public static void setSymbolInfo(DepthView depthView, MarketDataRequester symbolInfo) {
        depthView.symbolInfo = symbolInfo;
    }
}
