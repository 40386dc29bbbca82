package app.chart.key;

/**
 * Identifies one chart stream: symbol, data provider and time scale (seconds per bar, 0 for
 * ticks). getKey() is the string the caches file it under.
 */
public class ChartKey {
    private final String symbol;
    private final String provider;
    private final int timeScale;

    public ChartKey(String symbol, String provider, int timeScale) {
        this.symbol = symbol;
        this.provider = provider;
        this.timeScale = timeScale;
    }

    public static String build(String symbol, String provider, int timeScale) {
        return symbol + "|" + provider + "|" + timeScale;
    }

    public String getKey() {
        return build(symbol, provider, timeScale);
    }

    public String getSymbol() {
        return symbol;
    }

    public String getProvider() {
        return provider;
    }

    public String getMarket() {
        return symbol;
    }

    public String getSource() {
        return provider;
    }

    /** The time scale a snapshot is asked in. */
    public int getDepth() {
        return timeScale;
    }

    public String getFeedId() {
        return provider;
    }

    public int getTimeScale() {
        return timeScale;
    }

    public int getTimeframe() {
        return timeScale;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChartKey && getKey().equals(((ChartKey) o).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }
}
