/*
 * A trend line drawn on the chart, reported by name and state.
 */
package com.veldefen.common;

public class NDChartTrendLineObject extends NDChartObject {
    public NDChartTrendLineObject(String name) {
        super(name);
    }
}
