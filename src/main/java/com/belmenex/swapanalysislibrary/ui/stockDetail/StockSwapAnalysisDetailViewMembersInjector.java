package com.belmenex.swapanalysislibrary.ui.stockDetail;

import app.format.NumberFormatter;

/**
 * This class is used to inject dependencies into {@link
 * StockSwapAnalysisDetailView}
 */
public final class StockSwapAnalysisDetailViewMembersInjector {

  public static void injectNumberFormatter(
      StockSwapAnalysisDetailView instance, NumberFormatter numberFormatter) {
    // Must run before setupView, which formats every value through this field.
    instance.numberFormatter = numberFormatter;
  }
}
