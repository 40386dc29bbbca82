/*
 * Lookup tables that turn enum ordinals into the case numbers used by the presenter's switches:
 * two identical tables for TimeSpan and one for ValueCode. Each array is sized by values().length,
 * so the ordinal of any constant is a valid index. A constant not assigned here keeps 0, which
 * reaches the switches' default branch and throws NoWhenBranchMatchedException.
 */
package com.evrozo.prime.view.moneyincomes.filter;

import app.moneyflow.model.TimeSpan;
import app.moneyflow.model.ValueCode;

public final class PeriodSymbolSwitchMap {
    public static final int[] $SwitchMap$app$client$market$moneyflow$model$TimeSpan = new int[TimeSpan.values().length];
    /**
     * Holds the same numbers as the table above. formatPeriodLabel reads the first table and
     * getPeriodLabel the second, so renumbering a period means updating both tables and both
     * switches.
     */
    public static final int[] $SwitchMap$app$client$market$moneyflow$model$TimeSpan$;
    public static final int[] $SwitchMap$app$client$market$moneyflow$model$ValueCode;

    static {
        TimeSpan five = TimeSpan.FIVE;
        $SwitchMap$app$client$market$moneyflow$model$TimeSpan[five.ordinal()] = 1;
        TimeSpan ten = TimeSpan.TEN;
        $SwitchMap$app$client$market$moneyflow$model$TimeSpan[ten.ordinal()] = 2;
        TimeSpan fifteen = TimeSpan.FIFTEEN;
        $SwitchMap$app$client$market$moneyflow$model$TimeSpan[fifteen.ordinal()] = 3;
        TimeSpan halfAnHour = TimeSpan.HALF_AN_HOUR;
        $SwitchMap$app$client$market$moneyflow$model$TimeSpan[halfAnHour.ordinal()] = 4;
        TimeSpan oneHour = TimeSpan.ONE_HOUR;
        $SwitchMap$app$client$market$moneyflow$model$TimeSpan[oneHour.ordinal()] = 5;
        $SwitchMap$app$client$market$moneyflow$model$TimeSpan$ = new int[TimeSpan.values().length];
        $SwitchMap$app$client$market$moneyflow$model$TimeSpan$[five.ordinal()] = 1;
        $SwitchMap$app$client$market$moneyflow$model$TimeSpan$[ten.ordinal()] = 2;
        $SwitchMap$app$client$market$moneyflow$model$TimeSpan$[fifteen.ordinal()] = 3;
        $SwitchMap$app$client$market$moneyflow$model$TimeSpan$[halfAnHour.ordinal()] = 4;
        $SwitchMap$app$client$market$moneyflow$model$TimeSpan$[oneHour.ordinal()] = 5;
        // S, R, M and V get 1 to 4, so getSymbolTypeLabel returns the ask, bid, subtitle and net
        // labels for them in that order.
        $SwitchMap$app$client$market$moneyflow$model$ValueCode = new int[ValueCode.values().length];
        $SwitchMap$app$client$market$moneyflow$model$ValueCode[ValueCode.S.ordinal()] = 1;
        $SwitchMap$app$client$market$moneyflow$model$ValueCode[ValueCode.R.ordinal()] = 2;
        $SwitchMap$app$client$market$moneyflow$model$ValueCode[ValueCode.M.ordinal()] = 3;
        $SwitchMap$app$client$market$moneyflow$model$ValueCode[ValueCode.V.ordinal()] = 4;
    }
}
