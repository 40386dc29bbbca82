package com.belmenex.bridgemodule.models.response.notification;

/** Order side as the broker codes it (1 buy, 2 sell). */
public enum OrderSide {
    BUY("1"), SELL("2");

    private final String code;

    OrderSide(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public OrderSide getOpposite() {
        return this == BUY ? SELL : BUY;
    }
}
