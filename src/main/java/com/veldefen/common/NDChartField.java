package com.veldefen.common;

public enum NDChartField {
    BID, ASK, LAST
}
