/*
 * Shows an error dialog for a failed task, falling back to a stock message when the given one is
 * null or blank.
 */
package com.evrozo.mobileiq.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.evrozo.mobileiq.R;

import app.order.detail.ui.OrderDetailContainer;
import app.task.ResultException;

public final class ErrorDialogs {
    public static void showError(Activity activity, ResultException e, String message, DialogInterface.OnClickListener onClickListener) {
        if (message == null || message.trim().equals("")) {
            // Exceptions of type OrderDetailContainer get the no-price message, and any other
            // exception, including null, gets the unknown-error message.
            if (e instanceof OrderDetailContainer) {
                message = activity.getString(R.string.no_price_error);
            } else {
                message = activity.getString(R.string.unknow_error);
            }
        }
        DialogUtils.showErrorDialog(activity, message, onClickListener);
    }
}
