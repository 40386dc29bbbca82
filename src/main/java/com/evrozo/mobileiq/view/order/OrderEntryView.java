/*
 * View callbacks for saving an order: loader visibility, success, and an error carrying a
 * ResultException.
 */
package com.evrozo.mobileiq.view.order;

import app.nav.View2;
import app.task.ResultException;

public interface OrderEntryView extends View2 {

    void showLoader();

    void hideLoader();

    void onSaveSuccess();

    void showError(ResultException error);
}
