/*
 * Writes the given number formatter into the view's numberFormatter field, and stores null as
 * given.
 */
package com.belmenex.swapanalysislibrary.ui.company;

import app.format.NumberFormatter;

public final class CompanySwapAnalysisView_MembersInjector {
  public static void injectView(CompanySwapAnalysisView instance,
      NumberFormatter view) {
    instance.numberFormatter = view;
  }
}
