/*
 * Contract between the presenter and the order-detail screen: show and hide methods toggle rows,
 * setters take text the presenter has already formatted, showLoader and hideLoader bracket a
 * submission, enableConfirmButton turns the button back on after a failed send, and
 * onOrderResponse and onError deliver the result.
 */
package app.order.detail.mvp;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.nav.View2;
import app.task.ResultException;

public interface OrderDetailView extends View2 {

    void showApproveButton();
    void showCancelButton();
    /**
     * true selects the non-day session text in OrderDetailBinder.
     */
    void setActionText(boolean visible);
    void hideEditIcon();

    void hideTotalRow();

    void setTradingSession(String displayName);

    void showTradingSession();

    void hideStopPanel();

    void setParentOrderId(String parentId);

    void onOrderResponse(MTXBridgeOrderResponseData orderResponse);

    void showParentRow();

    void setTimeInForce(String description);

    void setTriggerType(String type);

    void setTriggerPrice(String type);

    void enableConfirmButton();

    void setTransactionType(String description);

    void showTotalRow();

    void setExpireDateText(String dateText);

    void hideExchangeRow();

    void hideStopRow();

    void showStopPanel();

    void setTriggerSymbol(String descriptionNew);

    void setStopPrice(String price);

    void hideConfirmRow();

    /**
     * Receives the formatted order quantity.
     */
    void setSideDescription(String price);

    void hideParentRow();

    void hideLoader();

    void setMaxFloor(String price);

    void onError(ResultException error);

    void showTriggerRow();

    void setLimitPrice(String price);

    void hideTriggerRow();

    void hideApproveButton();

    void hideTriggerDetail();

    void setOrderType(String descriptionNew);

    void showExpireRow();

    void showTriggerDetail();

    void showLoader();

    void setAccountId(String accountID);

    void hideMaxFloorRow();

    void setSymbol(String symbol);

    void showMaxFloorRow();

    void showExchangeRow();

    void setAveragePrice(String price);

    void setSideText(String description);
}
