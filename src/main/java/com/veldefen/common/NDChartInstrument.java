package com.veldefen.common;

/** An instrument the chart can show: symbol, display name, data provider, kind, priced field, decimals. */
public class NDChartInstrument {
    private final String symbol;
    private final String name;
    private final String provider;
    private final NDChartInstrumentType type;
    private final NDChartField field;
    private final int allDecimals;
    private final int pipDecimals;

    public NDChartInstrument(String symbol, String name, String provider, NDChartInstrumentType type,
                             NDChartField field, int allDecimals, int pipDecimals) {
        this.symbol = symbol;
        this.name = name;
        this.provider = provider;
        this.type = type;
        this.field = field;
        this.allDecimals = allDecimals;
        this.pipDecimals = pipDecimals;
    }

    public String getSymbol() { return symbol; }
    public String getName() { return name; }
    public String getProvider() { return provider; }
    public NDChartInstrumentType getType() { return type; }
    public NDChartField getField() { return field; }
    public int getAllDecimals() { return allDecimals; }
    public int getPipDecimals() { return pipDecimals; }
    /** Units per lot for profit/loss; the app's instruments carry none, so 1. */
    public double getContractMultiplier() { return 1.0; }
}
