package com.evrozo.mobile.mtxbussinessinteractions.data;

/**
 * The order list filters an order list request carries by value, e.g. ["Waiting", "Realized"].
 */
public enum OrderListFilter {
    Normal("Normal"),
    Cancel("Cancel"),
    Waiting("Waiting"),
    Realized("Realized"),
    Chain("Chain"),
    AddChain("AddChain");

    private final String value;

    OrderListFilter(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The filter with this value, or null for an unknown one. */
    public static OrderListFilter getEnum(String value) {
        for (OrderListFilter f : values()) {
            if (f.value.equals(value)) return f;
        }
        return null;
    }
}
