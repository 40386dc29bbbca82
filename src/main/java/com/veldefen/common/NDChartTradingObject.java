package com.veldefen.common;

/** A trading line on the chart (an order's or a position's), as the API reports it. */
public class NDChartTradingObject extends NDChartObject {
    public NDChartTradingObject(String name) {
        super(name);
    }
}
