package com.belmenex.dumrul.rest.models.wealth;

/** Period of a return (wealth) comparison; its value is the period sent to the server. */
public enum WealthEnum {
    DAILY("1d"),
    SEVENDAYS("7d"),
    THIRTYDAYS("30d"),
    FIFTYTWOWEEKS("52w");

    private final String value;

    WealthEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
