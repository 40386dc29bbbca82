/*
 * An overlay object on the chart, reported by name and state.
 */
package com.veldefen.common;

public class NDChartOverlayObject extends NDChartObject {
    public NDChartOverlayObject(String name) {
        super(name);
    }
}
