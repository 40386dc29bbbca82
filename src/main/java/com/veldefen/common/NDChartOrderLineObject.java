/*
 * Pairs a line's object name with its order; getTradingObjectForOrder returns this kind.
 */
package com.veldefen.common;

/** An order's line on the chart. */
public class NDChartOrderLineObject extends NDChartTradingObject {
    public final NDChartOrder order;

    public NDChartOrderLineObject(String name, NDChartOrder order) {
        super(name);
        this.order = order;
    }

    public NDChartOrder getOrder() {
        return order;
    }
}
