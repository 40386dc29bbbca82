package com.evrozo.mobile.datatable.ui.rankMessage;

import app.mobile.common.auth.user.session.SymbolStore;

/**
 * Fills the view's package-visible symbolProvider field from outside its constructor.
 */
public final class RankMessageViewInjector {

    public static void injectSymbolProvider(DataTableWithRankMessageView instance, SymbolStore symbolProvider) {
        instance.symbolProvider = symbolProvider;
    }
}
