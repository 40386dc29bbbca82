package app.chart.analysis;

import app.chart.xml.AnalysisInfo;

import java.util.List;

/** A chart that can carry partner analyses; its manager is null while no analysis feed runs. */
public interface AnalysisChartPanel {
    /** Draws the analyses a chart's XML names. */
    interface AnalysisManager {
        void setAnalyses(List<AnalysisInfo> analyses);
    }

    AnalysisManager getAnalysisManager();
}
