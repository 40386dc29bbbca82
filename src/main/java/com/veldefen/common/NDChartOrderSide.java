/*
 * Order or position side; getOpposite maps BUY to SELL and SELL to BUY.
 */
package com.veldefen.common;

public enum NDChartOrderSide {
    BUY, SELL;

    public NDChartOrderSide getOpposite() {
        return this == BUY ? SELL : BUY;
    }
}
