package com.veldefen.atas.framework.markets.properties;

/** How an output series is drawn by default: a line, bars, or a sign at each defined value. */
public enum DrawType {
    DRAW_LINE, DRAW_HISTOGRAM, DRAW_SIGN
}
