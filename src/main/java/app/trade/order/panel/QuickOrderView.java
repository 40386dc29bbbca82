/*
 * Contract the interactor drives on the view: quote and position updates, validation errors, risk
 * prompts that resume through ConfirmCallback, loader visibility, and order JSON for confirmation,
 * or for submission when no session is active.
 */
package app.trade.order.panel;

import app.nav.View2;
import app.trading.codes.MarketSegment;

public interface QuickOrderView extends View2 {

    void onQuoteUpdated(String symbol, Double bid, Double ask, Double open, Double result, Double current);

    void showSymbolValue(String symbolCode, String position);

    void onPositionsLoaded();

    void showValidationError(OrderError error);

    void updateLastPrice(MarketSegment marketSegment, Double value);

    void onRiskCheck(String message, AlertType alertType, ConfirmCallback callback);

    void setTradingEnabled(boolean isEnabled);

    void hideLoader();

    void showOrderConfirmation(String order);

    void showLoader();

    void submitOrder(String message);
}
