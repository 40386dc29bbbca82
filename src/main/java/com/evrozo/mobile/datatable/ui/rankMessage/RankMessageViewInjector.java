/*
 * Assigns the view's package-private symbol provider field from outside the view, for field
 * injection.
 */
package com.evrozo.mobile.datatable.ui.rankMessage;

import app.auth.session.MarketDataRequester;

public final class RankMessageViewInjector {

    public static void injectSymbolProvider(DataTableWithRankMessageView instance, MarketDataRequester symbolProvider) {
        instance.symbolProvider = symbolProvider;
    }
}
