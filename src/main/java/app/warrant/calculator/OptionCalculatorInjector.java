/*
 * Hands the presenter its package-private logger and symbolCache fields from outside, one static
 * setter per field. Both must be set before the presenter logs an error or resolves a selected
 * warrant.
 */
package app.warrant.calculator;

import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.logging.Logger;

/**
 * Presenter alanlarina bagimliliklari yerlestirir.
 */
public final class OptionCalculatorInjector {
    public static <VH extends OptionCalculatorViewHolder> void setLogger(OptionCalculatorPresenter<VH> instance, Logger pLogger) {
        instance.logger = pLogger;
    }

    public static <VH extends OptionCalculatorViewHolder> void setSymbolCache(OptionCalculatorPresenter<VH> instance, SymbolCacheManager pSymbolCache) {
        instance.symbolCache = pSymbolCache;
    }
}
