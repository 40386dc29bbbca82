package com.veldefen.common;

public enum NDChartOrderSide {
    BUY, SELL
}
