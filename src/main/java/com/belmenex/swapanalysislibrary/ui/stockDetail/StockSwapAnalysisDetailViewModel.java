/*
 * Empty view model, constructible only within its package.
 */
package com.belmenex.swapanalysislibrary.ui.stockDetail;

import androidx.lifecycle.ViewModel;

public class StockSwapAnalysisDetailViewModel extends ViewModel {
  StockSwapAnalysisDetailViewModel() {}
}
