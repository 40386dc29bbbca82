package com.evrozo.mobile.mtxbussinessinteractions.data.orderList;

/** Which instruments an order or position list asks for. */
public enum RequestSymbolType {
    SHARE,
    VIOP,
    WARRANTS
}
