/*
 * Supplies a new StockSwapAnalysisDetailViewModel on every get call through one lazily created
 * factory instance.
 */
package com.belmenex.swapanalysislibrary.ui.stockDetail;

import dagger.internal.Factory;

/**
 * Creates {@link StockSwapAnalysisDetailViewModel} instances.
 */
public final class StockSwapAnalysisDetailViewModelFactory
    implements Factory<StockSwapAnalysisDetailViewModel> {

  /**
   * JVM class initialization creates INSTANCE once, on the first getInstance call.
   */
  private static final class SingletonHolder {
    private static final StockSwapAnalysisDetailViewModelFactory INSTANCE = new StockSwapAnalysisDetailViewModelFactory();
  }

  public static StockSwapAnalysisDetailViewModelFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static StockSwapAnalysisDetailViewModel createViewModel() {
    return new StockSwapAnalysisDetailViewModel();
  }

  /**
   * Not cached: each call returns a distinct instance.
   */
  @Override public StockSwapAnalysisDetailViewModel get() {
    return createViewModel();
  }
}
