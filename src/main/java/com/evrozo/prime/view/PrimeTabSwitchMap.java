package com.evrozo.prime.view;

import app.core.feature.prime.model.TabType;

/**
 * Maps each TabType ordinal to a case number from 1 to 6.
 */
public final class PrimeTabSwitchMap {
  public static final int[] $SwitchMap$app$core$feature$prime$model$TabType;

  static {
    // The array is sized by values() so every ordinal fits; tabs not listed keep 0, which no
    // listed tab uses.
    int[] mapping = new int[TabType.values().length];
    mapping[TabType.GrowthRatesAndRatios.ordinal()] = 1;
    mapping[TabType.TrentMeter.ordinal()] = 2;
    mapping[TabType.BHAdvices.ordinal()] = 3;
    mapping[TabType.PivotAnalysis.ordinal()] = 4;
    mapping[TabType.IndicatorSignals.ordinal()] = 5;
    mapping[TabType.Swap.ordinal()] = 6;
    $SwitchMap$app$core$feature$prime$model$TabType = mapping;
  }
}
