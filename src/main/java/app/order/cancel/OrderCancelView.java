/*
 * Callbacks the cancel presenter uses to toggle loading, deliver an order response or report a
 * failure.
 */
package app.order.cancel;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.nav.View2;
import app.task.ResultException;

public interface OrderCancelView extends View2 {

    void showOrderResult(MTXBridgeOrderResponseData data);

    void showLoader();

    void hideLoader();

    void showError(ResultException error);
}
