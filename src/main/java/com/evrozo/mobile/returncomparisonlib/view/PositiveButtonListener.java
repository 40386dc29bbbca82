/*
 * Shared, stateless dialog button listener that only writes an error-level log line on any click,
 * whatever the button type.
 */
package com.evrozo.mobile.returncomparisonlib.view;

import android.util.Log;

import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonClickListener;

final class PositiveButtonListener implements ButtonClickListener {
    public static final PositiveButtonListener INSTANCE = new PositiveButtonListener();

    @Override
    public final void onButtonClick(ButtonType buttonType) {
        Log.e("", "positiveButton");
    }
}
