/*
 * Child order kinds, tested by NDChartOrder.isLimit and isStop.
 */
package com.veldefen.common;

public enum NDChartOrderType {
    LIMIT_TP, STOP_LOSS
}
