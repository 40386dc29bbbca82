/*
 * Groups trading chart operations into sets. add, delete and refresh each take one order or
 * position, or a set of them. start, finish and cancel drive the chart's UI for adding an order or
 * editing a trading object, and the is methods ask which of those is under way.
 * getTradingObjectForOrder and getTradingObjectForPosition map an order or position to its line
 * object.
 */
package com.veldefen.common;

import java.util.Set;

/** The controller of a trading chart: orders and positions drawn as lines, and their editing. */
public interface NDChartControllerTrading extends NDChartController {
    void addTradingOrder(NDChartOrder order);

    void addTradingOrders(Set<NDChartOrder> orders);

    void addTradingPosition(NDChartPosition position);

    void addTradingPositions(Set<NDChartPosition> positions);

    void cancelAddingOrderUi();

    void cancelEditingTradingObjectUi();

    void deleteTradingOrder(NDChartOrder order);

    void deleteTradingOrders(Set<NDChartOrder> orders);

    void deleteTradingPosition(NDChartPosition position);

    void deleteTradingPositions(Set<NDChartPosition> positions);

    void finishAddingOrderUi();

    void finishEditingTradingObjectUi();

    NDChartOrderLineObject getTradingObjectForOrder(NDChartOrder order);

    NDChartPositionLineObject getTradingObjectForPosition(NDChartPosition position);

    boolean isAddingOrder();

    boolean isEditingOrder();

    boolean isEditingPosition();

    void refreshTradingOrder(NDChartOrder order);

    void refreshTradingOrders(Set<NDChartOrder> orders);

    void refreshTradingPosition(NDChartPosition position);

    void refreshTradingPositions(Set<NDChartPosition> positions);

    /**
     * Takes either kind of line, order or position, since both line classes extend
     * NDChartTradingObject.
     */
    boolean selectTradingObject(NDChartTradingObject object);

    void setDefaultDistancesPips(double takeProfitPips, double stopLossPips);

    void setExchangeCurrency(double exchangeRate, String currency);

    boolean startAddingOrderUi(NDChartOrder order);

    boolean startEditingTradingObjectUI(NDChartTradingObject object);
}
