package com.veldefen.common;

/** The price a chart is drawn from; the chart XML's "fld" attribute names it by its letter (default "b"). */
public enum NDChartField {
    BID("b"), ASK("a"), LAST("l");

    private final String name;

    NDChartField(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
