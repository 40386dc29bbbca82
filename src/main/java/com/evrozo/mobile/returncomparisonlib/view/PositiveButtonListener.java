package com.evrozo.mobile.returncomparisonlib.view;

import android.util.Log;

import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogButtonListener;

/**
 * Shared stateless listener for the error alerts; every button type only writes a log line.
 */
final class PositiveButtonListener implements DialogButtonListener {
    public static final PositiveButtonListener INSTANCE = new PositiveButtonListener();

    @Override
    public final void onButtonClick(ButtonType buttonType) {
        Log.e("", "positiveButton");
    }
}
