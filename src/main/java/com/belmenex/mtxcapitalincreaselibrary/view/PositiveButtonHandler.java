/*
 * Shared, stateless listener attached to every error dialog that DividendPresenter builds.
 * Whichever button is pressed, it only writes an error-level log line with an empty tag.
 */
package com.belmenex.mtxcapitalincreaselibrary.view;

import android.util.Log;

import com.evrozo.mobile.framework.ui.popup.alert.ButtonClickListener;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;

final class PositiveButtonHandler implements ButtonClickListener {
    public static final PositiveButtonHandler INSTANCE = new PositiveButtonHandler();

    PositiveButtonHandler() {
    }

    @Override
    public final void onButtonClick(ButtonType buttonType) {
        Log.e("", "positiveButton");
    }
}
