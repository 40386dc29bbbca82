/*
 * Extends the general chart listener with trading callbacks: orders finished, edited, removed or
 * cancelled; positions edited, cancelled or closed; and analysis updates. A cancelled edit is
 * reported through two overloads, one for an order and one for a position.
 */
package com.veldefen.common;

/** The chart listener of a trading chart: orders, positions and analyses as well. */
public interface NDChartTradingListener extends NDChartListener {
    void onFinishAddingTradingOrder(NDChartOrder order);

    void onFinishEditTradingOrder(NDChartOrder order);

    void onRemoveTradingOrder(NDChartOrder order);

    void onCancelAddingTradingObject(NDChartOrder order);

    void onCancelEditTradingObject(NDChartOrder order);

    void onCancelEditTradingObject(NDChartPosition position);

    void onFinishEditTradingPosition(NDChartPosition position);

    void onCloseTradingPosition(NDChartPosition position);

    void onLastAnalysisUpdate(NDChartAnalysisObject analysis);

    void onAnalysesReceivedForTimeframe(NDChartAnalysisTimeFrame timeFrame);
}
