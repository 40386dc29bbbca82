package com.veldefen.common;

/**
 * What a chart view opens with: either a saved chart XML, or an instrument type whose default
 * chart comes from the chart database.
 */
public class NDChartSettings {
    private final String xml;
    private final NDChartInstrumentType instrumentType;

    public NDChartSettings(String xml) {
        this.xml = xml;
        this.instrumentType = null;
    }

    public NDChartSettings(NDChartInstrumentType instrumentType) {
        this.xml = null;
        this.instrumentType = instrumentType;
    }

    public String getXML() {
        return xml;
    }

    public NDChartInstrumentType getInstrumentType() {
        return instrumentType;
    }
}
