package com.belmenex.dumrul.rest.models;

/** Bar (candle) period of a chart request; the service param is the "period" query value. */
public enum BarPeriodType {
    ONE_MIN("1m"),
    FIVE_MIN("5m"),
    TEN_MIN("10m"),
    FIFTEEN_MIN("15m"),
    THIRTY_MIN("30m"),
    ONE_HOUR("1h"),
    TWO_HOUR("2h"),
    FOUR_HOUR("4h"),
    ONE_DAY("1d"),
    WEEKLY("1w"),
    MONTHLY("1M"),
    YEARLY("1y");

    private final String serviceParam;

    BarPeriodType(String serviceParam) {
        this.serviceParam = serviceParam;
    }

    public String getServiceParam() {
        return serviceParam;
    }
}
