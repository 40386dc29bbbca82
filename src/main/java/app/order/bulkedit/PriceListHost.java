/*
 * Callbacks the bulk edit fragment delegates to: loader, errors, locking and the picker's two text
 * colors.
 */
package app.order.bulkedit;

import app.task.ResultException;

public interface PriceListHost {

    void showLoader();

    void hideLoader();

    void showError(ResultException error);

    void setLocked(boolean locked);

    int getHighlightColor();

    int getNormalColor();
}
