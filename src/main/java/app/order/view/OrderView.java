/*
 * Lists the calls the order controller makes back on its view: filling text fields, showing or
 * hiding panels and the loader, refilling the order-time and price-list choices, and reporting
 * responses, warnings, info and alerts.
 */
package app.order.view;

import com.evrozo.mobile.mtxbussinessinteractions.data.OrderTime;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.nav.View2;
import app.task.ResultException;
import app.trading.codes.Side;

import java.util.List;

public interface OrderView extends View2 {
    void onOrderResponse(MTXBridgeOrderResponseData order);

    void setSecondaryText(String string);

    void hideDetailsPanel();

    void showPriceList(List<String> priceList);

    /**
     * newPrice is only placed into the message for the up and down warnings; the plain error
     * ignores it.
     */
    void showWrongPriceMessage(PriceWarning wrongPriceError, String newPrice);

    void showGeneralError();

    void showInfoPanel();

    void setPrice(String formattedPrice);

    void hideLoader();

    void showInfo(String text);

    void showAlert(ResultException alert);

    void setAmount(String formattedAmount);

    void showDetailsPanel();

    void setFeeText(String feeString);

    void setTotalText(String totalString);

    void showLoader();

    void setBalanceText(Side side);

    void setNoteText(String noteText);

    void hideInfoPanel();

    void showOrderTimes(OrderTime[] orderTimes);
}
