/*
 * Maps each PeriodType ordinal to a case number when the class loads: FiveMinute 1, SixtyMinute 2,
 * Daily 3; any other constant's entry stays 0.
 */
package com.evrozo.prime.view;

import app.moneyflow.model.PeriodType;

public final class ChartPeriodSwitchMap {
  public static final int[] $SwitchMap$app$core$feature$prime$model$PeriodType;

  static {
    int[] mapping = new int[PeriodType.values().length];
    mapping[PeriodType.FiveMinute.ordinal()] = 1;
    mapping[PeriodType.SixtyMinute.ordinal()] = 2;
    mapping[PeriodType.Daily.ordinal()] = 3;
    $SwitchMap$app$core$feature$prime$model$PeriodType = mapping;
  }
}
