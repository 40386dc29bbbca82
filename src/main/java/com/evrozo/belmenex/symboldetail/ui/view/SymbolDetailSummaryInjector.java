/*
 * Static setters that assign a number formatter, language property, symbol cache manager and
 * logger to the package-visible fields of a SymbolDetailSummaryView. Each setter only stores the
 * reference it is given: there is no null check and no required order.
 */
package com.evrozo.belmenex.symboldetail.ui.view;

import app.format.NumberFormatter;
import app.logging.Logger;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

/**
 * Needs to be in the view's package, because the fields it writes are package-private and not
 * reachable from elsewhere.
 */
public final class SymbolDetailSummaryInjector {

    public static void setNumberFormatter(SymbolDetailSummaryView instance, NumberFormatter numberFormatter) { instance.numberFormatter = numberFormatter; }

    public static void setLanguageProperty(SymbolDetailSummaryView instance, SelectedLanguageProperty languageProperty) { instance.languageProperty = languageProperty; }

    public static void setSymbolCacheManager(SymbolDetailSummaryView instance, SymbolCacheManager symbolCacheManager) { instance.symbolCacheManager = symbolCacheManager; }

    public static void setLogger(SymbolDetailSummaryView instance, Logger logger) { instance.logger = logger; }
}
