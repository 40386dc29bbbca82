/*
 * Callbacks the order panel adapter relies on: reporting errors, supplying price ticks, fetching
 * symbol and exchange data, receiving order actions, and returning row holders by index.
 */
package app.trade.order.panel;

import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.trading.codes.MarketSegment;

/**
 *
 * Listeners for order panel operations
 */
public interface OrderPanelListener {

    void showError(OrderError error);

    Double calculatePriceStep(MAKSymbol symbol, Double price, boolean includeFirstPriceStep);

    void requestSymbolData(String symbolCode);

    void requestExchangeValue(MarketSegment marketSegment);

    void onOrderAction(OrderAction action, OrderRequest request);

    String getSharesLabel();

    OrderRowHolder getViewHolder(int rowIndex);
}
