/*
 * Maps two MtxDoubleDatePicker.DateValidationError constants to the case numbers 1 and 2 for
 * switch statements. Any constant not listed keeps 0, which matches no case.
 */
package com.evrozo.prime.view.moneyincomes.filter;

import com.evrozo.mobile.uiframework.widgets.MtxDoubleDatePicker;

public final class DateRangeErrorSwitchMap {
    /**
     * The array is sized by values().length, so the ordinal of any constant is a valid index.
     */
    public static final int[] $SwitchMap$com$evrozo$mobile$uiframework$widgets$MtxDoubleDatePicker$DateValidationError = new int[MtxDoubleDatePicker.DateValidationError.values().length];

    static {
        $SwitchMap$com$evrozo$mobile$uiframework$widgets$MtxDoubleDatePicker$DateValidationError[MtxDoubleDatePicker.DateValidationError.StartDateMustBeSmallerThenEndDate.ordinal()] = 1;
        $SwitchMap$com$evrozo$mobile$uiframework$widgets$MtxDoubleDatePicker$DateValidationError[MtxDoubleDatePicker.DateValidationError.EndDateMustBeBiggerThenStartDate.ordinal()] = 2;
    }
}
