/*
 * Declares the user actions an order form sends to its controller, from field input and selector
 * taps to submit, cancel and close, plus two price getters used when colouring the price list.
 */
package app.order.view;

import com.evrozo.mobile.mtxbussinessinteractions.data.OrderTime;

import app.nav.Presenter;

public interface OrderController<VC extends OrderView> extends Presenter<VC> {

    void onAccountTapped();

    void submitOrder();

    void openSideSelector();

    void setDate(int year, int month, int day);

    void cancelOrder();

    void onOrderTimeSelected(OrderTime orderTime);

    void openOrderTypeSelector();

    void openTimeInForceSelector();

    String getPreviousPrice();

    void onQuantityEntered(String formattedQuantity);

    String getCurrentPrice();

    void closeOrder();

    void onSearchTextChanged(String query);

    /**
     * fromKeyboard is true when the value comes from a typed field and false when it was picked
     * from the price list dialog.
     */
    void onPriceEntered(String formattedPrice, boolean fromKeyboard);
}
