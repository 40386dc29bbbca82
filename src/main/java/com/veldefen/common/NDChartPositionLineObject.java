/*
 * Pairs a line's object name with the position it draws; getTradingObjectForPosition returns this
 * kind.
 */
package com.veldefen.common;

/** A position's line on the chart. */
public class NDChartPositionLineObject extends NDChartTradingObject {
    public final NDChartPosition position;

    public NDChartPositionLineObject(String name, NDChartPosition position) {
        super(name);
        this.position = position;
    }

    public NDChartPosition getPosition() {
        return position;
    }
}
