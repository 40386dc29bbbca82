/*
 * Callbacks a presenter uses to toggle the loading indicator and to deliver rows or an error to
 * the screen.
 */
package com.evrozo.mobileiq.view.futures;

import app.nav.View2;
import app.task.ResultException;

import java.util.List;

public interface RefreshView extends View2 {

    public void showItems(List<String[]> items);

    public void showError(ResultException error);

    public void hideLoader();

    public void showLoader();
}
