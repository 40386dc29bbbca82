/*
 * Builds the table once when the class loads: GrowthRatesAndRatios 1, TrentMeter 2, BHAdvices 3,
 * PivotAnalysis 4, IndicatorSignals 5, Swap 6; any constant not listed keeps 0.
 */
package com.evrozo.prime.view;

import app.moneyflow.model.AnalysisType;

/**
 * Maps each AnalysisType ordinal to a case number from 1 to 6.
 */
public final class PrimeTabSwitchMap {
  public static final int[] $SwitchMap$app$core$feature$prime$model$AnalysisType;

  static {
    int[] mapping = new int[AnalysisType.values().length];
    mapping[AnalysisType.GrowthRatesAndRatios.ordinal()] = 1;
    mapping[AnalysisType.TrentMeter.ordinal()] = 2;
    mapping[AnalysisType.BHAdvices.ordinal()] = 3;
    mapping[AnalysisType.PivotAnalysis.ordinal()] = 4;
    mapping[AnalysisType.IndicatorSignals.ordinal()] = 5;
    mapping[AnalysisType.Swap.ordinal()] = 6;
    $SwitchMap$app$core$feature$prime$model$AnalysisType = mapping;
  }
}
