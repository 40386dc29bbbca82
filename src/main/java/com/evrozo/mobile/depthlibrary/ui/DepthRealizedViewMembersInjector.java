package com.evrozo.mobile.depthlibrary.ui;

import app.common.core.feature.auth.session.SymbolStore;

public final class DepthRealizedViewMembersInjector {
    /**
     * Writes the view's symbolRepository field directly, so that field must remain accessible
     * within this package.
     */
    public static void injectSymbolStore(DepthRealizedView instance, SymbolStore symbolStore) {
        instance.symbolRepository = symbolStore;
    }
}
