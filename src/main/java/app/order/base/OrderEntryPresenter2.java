/*
 * Declares what an order-entry presenter offers its OrderEntryView. It sets the symbol, side,
 * order type, validity, date, price and quantity, loads the lists those fields pick from, steps
 * values down, and previews or submits the order. Price and quantity come in both as text and as
 * numbers, through separate methods.
 */
package app.order.base;

import com.evrozo.mobile.mtxbussinessinteractions.data.OrderTime;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderType;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;

import app.nav.Presenter;
import app.logging.LogLevel;
import app.trading.codes.Side;

public interface OrderEntryPresenter2<VC extends OrderEntryView> extends Presenter<VC> {

    void setConfirmEnabled(boolean enabled);


    void showConfirmDialog();

    void setSymbolText(String text);

    void refreshAccount();

    void resetForm();

    void clearErrors();

    void setOrderType(OrderType orderType);

    void setPriceText(String text);

    void setPriceReference(PriceReference reference);

    void submitOrder();

    void setSideBuy(boolean buy);

    void setDate(int year, int month, int day);

    void loadSymbols();

    int getSideIndex(int index);

    void showValidity();

    /**
     * Text form of the quantity. setPendingQuantity and setQuantityValueText are separate entry
     * points, so keeping the forms consistent falls to the implementation.
     */
    void setQuantityText(String text);

    String getQuantityText();

    void setBridgeItem(MTXBridgeItem item);

    void reloadPrice();

    void setOrderTime(OrderTime orderTime);

    String getPriceText();

    void changeOrderType(OrderType orderType);

    void setMarketEnabled(boolean enabled);
    void setQuantityValueText(String value);

    void loadOrderTypes();

    /**
     * The boxed Double admits null, so implementations must decide what a null quantity means.
     */
    void setPendingQuantity(Double value);

    void showPriceDialog(LogLevel level, String message);

    void decreasePrice();

    String getUpperPriceText();

    void loadPriceLadder();

    void decreaseQuantity();

    void setSelectedSymbol(String symbol);
    String getSelectedSymbol();

    void refreshPositions();

    void setSide(Side side);

    void loadAccounts();

    void setPriceValue(String value, boolean checkStep);

    void previewOrder();

    void loadOrderTimes();

    void setAmount(String value);

    void clearSelection();

    void loadTransactionTypeList();

    /**
     * As with setPendingQuantity, the type allows a null price.
     */
    void setPendingPrice(Double value);

    void setTotalAmountText(String amount);
}
