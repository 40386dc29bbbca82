/*
 * Holds a position's fixed terms (instrument, id, side, amount, open price), a profit/loss figure
 * that callers update, and its attached orders. addRelatedOrder links each order back to this
 * position before appending it, so every order added here reports this position as its parent.
 */
package com.veldefen.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An open position shown on the chart, with its take-profit / stop-loss orders. */
public class NDChartPosition {
    private final NDChartInstrument instrument;
    private final String positionId;
    private final NDChartOrderSide direction;
    private final double amount;
    private final double openPrice;
    /**
     * Starts at 0 and changes only through setOpenProfitLoss; nothing here computes it from
     * prices.
     */
    private double openProfitLoss;
    /**
     * Kept in the order of adding; the same order added twice appears twice.
     */
    private final List<NDChartOrder> relatedOrders = new ArrayList<>();

    public NDChartPosition(NDChartInstrument instrument, String positionId, NDChartOrderSide direction,
                           double amount, double openPrice) {
        this.instrument = instrument;
        this.positionId = positionId;
        this.direction = direction;
        this.amount = amount;
        this.openPrice = openPrice;
    }

    public NDChartInstrument getInstrumentInformation() { return instrument; }
    public String getPositionId() { return positionId; }
    public NDChartOrderSide getDirection() { return direction; }
    public double getAmount() { return amount; }
    public double getOpenPrice() { return openPrice; }
    public double getOpenProfitLoss() { return openProfitLoss; }
    public void setOpenProfitLoss(double pl) { openProfitLoss = pl; }

    /**
     * The iterator runs over the live list, so its remove() takes an order out of the list but
     * leaves the order's parent link. Adding an order while iterating makes the iterator throw
     * ConcurrentModificationException.
     */
    public Iterator<NDChartOrder> getRelatedOrders() {
        return relatedOrders.iterator();
    }

    public void addRelatedOrder(NDChartOrder order) {
        order.setParentPosition(this);
        relatedOrders.add(order);
    }
}
