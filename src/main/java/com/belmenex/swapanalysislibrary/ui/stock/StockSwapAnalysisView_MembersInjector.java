/*
 * Writes the given number formatter into the view's numberFormatter field, and stores null as
 * given.
 */
package com.belmenex.swapanalysislibrary.ui.stock;

import app.format.NumberFormatter;

public final class StockSwapAnalysisView_MembersInjector {
  public static void injectView(StockSwapAnalysisView instance, NumberFormatter view) {
    instance.numberFormatter = view;
  }
}
