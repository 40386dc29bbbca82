package app.chart.plot;

/** Price bars of a chart from its open, high, low and close series (candles, OHLC bars), drawn with params. */
public abstract class OhlcSpec<P> extends PlotSpec {
    public final P params;
    public final String openKey;
    public final String highKey;
    public final String lowKey;
    public final String closeKey;

    protected OhlcSpec(P params, String openKey, String highKey, String lowKey, String closeKey) {
        this.params = params;
        this.openKey = openKey;
        this.highKey = highKey;
        this.lowKey = lowKey;
        this.closeKey = closeKey;
    }

    public P getParams() {
        return params;
    }

    @Override
    public int getSeriesCount() {
        return 4;
    }

    @Override
    public String getSeriesName() {
        return closeKey;
    }

    @Override
    public String getSeriesNameAt(int index) {
        return index == 0 ? openKey : index == 1 ? highKey : index == 2 ? lowKey : index == 3 ? closeKey : null;
    }
}
