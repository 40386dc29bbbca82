/*
 * Callbacks the presenter uses to fill the two inputs, toggle the loader, report action errors and
 * lock the screen.
 */
package app.order.bulkedit;

import h.d.d.d.h.business.LifecycleListener;
import app.nav.View2;
import app.trade.order.panel.AlertType;

public interface PriceListView extends View2 {

    void showLoader();

    void setQuantityText(String priceText);

    void hideLoader();

    void setPriceText(String priceText);

    void showActionError(AlertType type, String content, LifecycleListener listener);

    void lock();
}
