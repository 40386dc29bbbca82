package app.draw;

import app.cache.model.AnalysisData;
import app.chart.drawing.Drawing;

/**
 * A partner analysis drawn on the chart. A local one was added on the device and has no id at the
 * partner yet. It shows on every time scale.
 */
public class AnalysisObject extends Drawing {
    public AnalysisData analysis;
    public boolean local;

    public AnalysisObject() {
        super(-1);
    }

    public AnalysisData getAnalysis() {
        return analysis;
    }

    public void setAnalysis(AnalysisData analysis) {
        this.analysis = analysis;
    }

    public boolean isLocal() {
        return local;
    }
}
