/*
 * Sends a cancel request through OrderManager and reports the outcome to the attached
 * OrderCancelView.
 */
package app.order.cancel;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.auth.session.OrderManager;
import app.nav.BasePresenter;
import app.task.ResultException;
import app.usecase.SendOrderInteractor;

public class OrderCancelPresenterImpl extends BasePresenter<OrderCancelView> implements OrderCancelPresenter {

    private OrderManager orderRepository;

    public OrderCancelPresenterImpl(OrderManager orderManager) {
        this.orderRepository = orderManager;
    }

    @Override
    public void cancelOrder(SendOrderInteractor.SendOrderRequest sendOrderRequest) {
        // Called without a null check, so a view must be attached when cancelOrder runs.
        getView().showLoader();
        orderRepository.submitOrder(sendOrderRequest, new OrderManager.OrderResultCallback() {
            @Override
            public void onSuccess(MTXBridgeOrderResponseData result) {
                // The view may have detached before the response arrives; in that case the result
                // is dropped and the loader is not hidden.
                if (getView() != null) {
                    getView().hideLoader();
                    getView().showOrderResult(result);
                }
            }

            @Override
            public void onFailure(ResultException error) {
                // Same guard on failure: with no view attached the error is discarded.
                if (getView() != null) {
                    getView().hideLoader();
                    getView().showError(error);
                }
            }
        });
    }

    /**
     * No setup or teardown is needed on attach or detach; the callbacks check the view themselves.
     */
    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {
    }
}
