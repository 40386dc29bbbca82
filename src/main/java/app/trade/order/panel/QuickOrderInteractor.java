/*
 * Operations the quick-order view layer calls: choosing which symbols get quote updates, price
 * steps, position lookups, transaction-limit values and titles, and placing orders from typed
 * values or from order JSON produced earlier in the same flow.
 */
package app.trade.order.panel;

import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.nav.Presenter;
import app.trading.codes.MarketSegment;
import app.trading.codes.Side;

import java.util.List;

public interface QuickOrderInteractor extends Presenter<QuickOrderView> {

    void setVisibleSymbols(List<String> symbols);

    Double getTickSize(MAKSymbol symbolInfo, Double lastPrice, boolean isIncrement);

    void requestPositionUpdate(String symbolCode);

    void refreshPrice(MarketSegment marketSegment);

    void placeOrder(Side side, MAKSymbol symbol, Double price, Double quantity);

    List<MAKSymbol> resolveSymbols(List<String> selectedSymbols);

    void placeOrderJson(String order);

    void refreshPositions();

    String getTransactionLimitTitle();

    void loadPositions();
}
