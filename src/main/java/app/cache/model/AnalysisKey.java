package app.cache.model;

/** Identifies one partner analysis: its id at the partner and its timeframe. */
public class AnalysisKey {
    public final int aid;
    public final int timeframe;

    public AnalysisKey(int aid, int timeframe) {
        this.aid = aid;
        this.timeframe = timeframe;
    }

    public int getAid() {
        return aid;
    }

    public int getTimeframe() {
        return timeframe;
    }
}
