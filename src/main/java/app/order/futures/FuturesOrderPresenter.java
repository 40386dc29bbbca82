/*
 * Presenter contract for futures order forms, adding nothing to the shared order controller.
 */
package app.order.futures;

import app.order.view.OrderController;

public interface FuturesOrderPresenter<VC extends FuturesOrderView> extends OrderController<VC> {

}
