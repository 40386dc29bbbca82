/*
 * Static setters that fill SymbolDetailView's package-private dependency fields, with no checks of
 * their own. setupView dereferences symbolCacheManager and languageProperty, and renderPage and
 * the update path use logger and numberFormatter. The first two must therefore be set before
 * setupView runs.
 */
package com.evrozo.belmenex.symboldetail.ui.view;

import app.format.NumberFormatter;
import app.nav.ClientIdentity;
import app.logging.Logger;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

/**
 * Has to stay in the view's package, because it writes package-private fields directly.
 */
public final class SymbolDetailViewInjector {
    public static void setLogger(SymbolDetailView instance, Logger logger) {
        instance.logger = logger;
    }

    public static void setClientIdentity(SymbolDetailView instance, ClientIdentity clientIdentity) {
        instance.clientIdentity = clientIdentity;
    }

    public static void setSymbolCacheManager(SymbolDetailView instance, SymbolCacheManager symbolCacheManager) {
        instance.symbolCacheManager = symbolCacheManager;
    }

    public static void setNumberFormatter(SymbolDetailView instance, NumberFormatter numberFormatter) {
        instance.numberFormatter = numberFormatter;
    }

    public static void setLanguageProperty(SymbolDetailView instance, SelectedLanguageProperty languageProperty) {
        instance.languageProperty = languageProperty;
    }
}
