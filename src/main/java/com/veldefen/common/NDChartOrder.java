/*
 * Holds an order's fixed identity (type, instrument, id, side, amount) and its changeable price
 * and distances. It also holds links in both directions: a child order points up to its parent
 * order or position, and a parent order keeps at most one stop child and one limit child. Links
 * are made by setRelatedOrder here and by NDChartPosition.addRelatedOrder.
 */
package com.veldefen.common;

/**
 * A pending order on the chart. Take-profit (LIMIT_TP) and stop-loss (STOP_LOSS) orders hang off a
 * parent order or position and may be placed by a pip distance instead of a price.
 */
public class NDChartOrder {
    private final NDChartOrderType type;
    private final NDChartInstrument instrument;
    private final String orderID;
    private final NDChartOrderSide orderSide;
    private final double amount;
    private double price;
    /**
     * Both distances start at 0 until set, and nothing here keeps them in step with price or with
     * each other.
     */
    private double pipsDistance;
    private double priceDistance;
    /**
     * Parent links are set from the parent's side, never by this order's own public methods.
     */
    private NDChartOrder parentOrder;
    private NDChartPosition parentPosition;
    /**
     * Child slots; a null slot means no such child, which is what hasLimit and hasStop test.
     */
    private NDChartOrder limitOrder;
    private NDChartOrder stopOrder;

    public NDChartOrder(NDChartOrderType type, NDChartInstrument instrument, String orderID,
                        NDChartOrderSide orderSide, double amount, double price) {
        this.type = type;
        this.instrument = instrument;
        this.orderID = orderID;
        this.orderSide = orderSide;
        this.amount = amount;
        this.price = price;
    }

    public NDChartOrderType getType() { return type; }
    public NDChartInstrument getInstrument() { return instrument; }
    public String getOrderID() { return orderID; }
    public NDChartOrderSide getOrderSide() { return orderSide; }
    /** +1 for a buy, -1 for a sell. */
    public int getOrderSign() { return orderSide == NDChartOrderSide.BUY ? 1 : -1; }
    public double getAmount() { return amount; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public double getPipsDistance() { return pipsDistance; }
    public void setPipsDistance(double pips) { pipsDistance = pips; }
    public double getPriceDistance() { return priceDistance; }
    public void setPriceDistance(double d) { priceDistance = d; }
    public boolean isLimit() { return type == NDChartOrderType.LIMIT_TP; }
    public boolean isStop() { return type == NDChartOrderType.STOP_LOSS; }
    public NDChartOrder getParentOrder() { return parentOrder; }
    public NDChartPosition getParentPosition() { return parentPosition; }
    /**
     * Package-private so that NDChartPosition.addRelatedOrder can set it while adding the order to
     * its list.
     */
    void setParentPosition(NDChartPosition p) { parentPosition = p; }
    public boolean isRelatedToOrder() { return parentOrder != null; }
    public boolean isRelatedToPosition() { return parentPosition != null; }
    /**
     * True for a child order, for example a STOP_LOSS attached to a position, and false for a
     * top-level order.
     */
    public boolean isRelational() { return isRelatedToOrder() || isRelatedToPosition(); }
    public NDChartOrder getLimitOrder() { return limitOrder; }
    public NDChartOrder getStopOrder() { return stopOrder; }
    public boolean hasLimit() { return limitOrder != null; }
    public boolean hasStop() { return stopOrder != null; }

    /** Attaches a take-profit or stop-loss child to this order. */
    public void setRelatedOrder(NDChartOrder child) {
        // The child is pointed at this order first, so a null child throws NullPointerException
        // before any slot changes.
        child.parentOrder = this;
        // A STOP_LOSS child fills the stop slot. The only other type, LIMIT_TP, falls to else and
        // fills the limit slot.
        if (child.isStop()) stopOrder = child;
        else limitOrder = child;
    }
}
