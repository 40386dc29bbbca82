/*
 * Holds lookup tables that turn enum constants into fixed case numbers. A switch can then branch
 * on those numbers instead of on ordinals, which shift when constants are reordered. Each array is
 * indexed by a constant's ordinal(), and any constant not listed keeps the default 0.
 */
package com.evrozo.mobile.akdlibrary.view;

import app.akd.enums.AkdViewMode;

import com.evrozo.mobile.uiframework.widgets.MtxDoubleDatePicker;

public final class AkdSwitchMaps {
    public static final int[] $SwitchMap$com$evrozo$mobile$uiframework$widgets$MtxDoubleDatePicker$DateRangeError = new int[MtxDoubleDatePicker.DateValidationError.values().length];
    /**
     * Indexed by AkdViewMode ordinals. It is assigned in the static block after the date error
     * table is filled.
     */
    public static final int[] $SwitchMap$app$common$base$akd$model$enums$AkdColumnType;

    static {
        $SwitchMap$com$evrozo$mobile$uiframework$widgets$MtxDoubleDatePicker$DateRangeError[MtxDoubleDatePicker.DateValidationError.StartDateMustBeSmallerThenEndDate.ordinal()] = 1;
        $SwitchMap$com$evrozo$mobile$uiframework$widgets$MtxDoubleDatePicker$DateRangeError[MtxDoubleDatePicker.DateValidationError.EndDateMustBeBiggerThenStartDate.ordinal()] = 2;
        $SwitchMap$app$common$base$akd$model$enums$AkdColumnType = new int[AkdViewMode.values().length];
        // Numbers run from 1 for NET_LOT to 6 for AGENT in listed order. For example, a switch
        // reading this table for AkdViewMode.COST takes case 3.
        $SwitchMap$app$common$base$akd$model$enums$AkdColumnType[AkdViewMode.NET_LOT.ordinal()] = 1;
        $SwitchMap$app$common$base$akd$model$enums$AkdColumnType[AkdViewMode.NET_PERCENTAGE.ordinal()] = 2;
        $SwitchMap$app$common$base$akd$model$enums$AkdColumnType[AkdViewMode.COST.ordinal()] = 3;
        $SwitchMap$app$common$base$akd$model$enums$AkdColumnType[AkdViewMode.BUY_LOT.ordinal()] = 4;
        $SwitchMap$app$common$base$akd$model$enums$AkdColumnType[AkdViewMode.SELL_LOT.ordinal()] = 5;
        $SwitchMap$app$common$base$akd$model$enums$AkdColumnType[AkdViewMode.AGENT.ordinal()] = 6;
    }
}
