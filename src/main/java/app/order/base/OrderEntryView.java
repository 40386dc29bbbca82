/*
 * Lists the calls a presenter makes to drive an order-entry screen: per-field error messages,
 * pickers for symbols, accounts, options, order types and validities, loaders, the review step and
 * the final order result. Every method returns void, so the flow runs one way, from presenter to
 * view.
 */
package app.order.base;

import com.evrozo.mobile.mtxbussinessinteractions.data.OrderTime;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderType;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.nav.View2;
import h.d.d.d.h.business.LifecycleListener;
import app.task.ResultException;
import app.trade.order.panel.AlertType;
import app.trading.codes.Side;

import java.util.List;

public interface OrderEntryView extends View2 {

    void showSymbolError(String msg);
    void showTitle(String title);

    void showSymbols(List<String> symbols);


    void showPriceError(String message);

    void enableSubmit();

    void showBridgeItems(List<MTXBridgeItem> items);

    /**
     * The seven strings are positional and carry no names, so the presenter and the view must
     * agree on which slot holds which value.
     */
    void showOrderSummary(String first, String second, String third, String fourth, String fifth, String sixth, String seventh);

    void hideSummary();

    void showOrderTime(OrderTime orderTime);

    /**
     * Loading can be shown through this flag or through the separate showLoader and hideLoader
     * calls.
     */
    void setLoading(boolean loading);

    void showConfirm();

    void showQuantityError(String message);

    void showAccountError(String message);

    void showInfo(String message);

    void showOrderTimes(OrderTime[] orderTimes);

    void showSuccess();

    void showWarning(String message);

    void setSideVisible(boolean visible);

    void showAccounts(List<String> accounts);

    void showTypeError(String message);

    void showOrderResult(MTXBridgeOrderResponseData response, MTXBridgeOrderItem item);

    void showReview();

    void hideReview();

    void resetView();

    void showDefaults();

    void showRetry();

    void showEmptyState();

    void showSizeError(String message);

    void showMessage(String message);

    void showErrorType(OrderErrorType errorType, String message);

    void showLimitError(String message);

    void hideLoader();

    void showOrderType(OrderType orderType);

    void showOrderTypes(OrderType[] orderTypes);

    void showStopError(String message);

    void showOptions(List<String> options);

    void showPrice(ResultException result);

    void showLimitPriceError(String message);

    void showSymbol(String symbol);

    void clearFields();

    void showSelectionCount(SelectionCount count);

    void showPortfolio(AlertType alertType, String message, LifecycleListener listener);

    void showPortfolioError(String message);

    void showPreset(Side side);

    void showNote(String note);

    void showCancelled();

    void showAlert(String message);

    void resetErrors();

    void showEmpty();

    void showLoader();
}
