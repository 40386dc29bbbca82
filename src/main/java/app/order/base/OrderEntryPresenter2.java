package app.order.base;

import com.evrozo.mobile.mtxbussinessinteractions.data.OrderTime;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderType;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;

import app.nav.Presenter;
import app.logging.LogLevel;
import app.trading.codes.Side;

/**
 * Presenter contract for order entry. Its view type is bounded by OrderEntryView, so every view
 * call below is available to implementations.
 */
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

    void setQuantityText(String text);

    String getQuantityText();

    void setBridgeItem(MTXBridgeItem item);

    void reloadPrice();

    void setOrderTime(OrderTime orderTime);

    String getPriceText();

    void changeOrderType(OrderType orderType);

    void setMarketEnabled(boolean enabled);
    void setStatusText(String text);

    void hideKeyboard();

    /**
     * The boxed Double admits null, so implementations must decide what a null limit price means.
     */
    void setLimitPrice(Double price);

    void showPriceDialog(LogLevel level, String message);

    void clearForm();

    String getSymbolText();

    void refreshPortfolio();

    void validateForm();

    void setSelectedSymbol(String symbol);
    String getSelectedSymbol();

    void showSymbolPicker();

    void setPreset(Side side);

    void toggleAdvanced();

    void setFieldError(String field, boolean hasError);

    void resetLimits();

    void showRiskWarning();

    void setDescription(String description);

    void clearSelection();

    void updateBalance();

    /**
     * As with setLimitPrice, the type allows a null stop price.
     */
    void setStopPrice(Double price);

    void setAccountText(String text);
}
