package com.belmenex.dumrul.mqtt.data;

/** Which message a {@link SymbolMessageWrapper} holds. */
public enum UpdateType {
    SYMBOL, DERIVATIVE, COMPUTED_VALUES
}
