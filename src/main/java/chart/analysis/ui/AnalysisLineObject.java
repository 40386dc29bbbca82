package chart.analysis.ui;

import app.draw.AnalysisObject;

import com.veldefen.common.NDChartAnalysisObject;

/** An analysis drawing as the API reports it to the chart listener, named by the drawing's label. */
public class AnalysisLineObject extends NDChartAnalysisObject {
    public final AnalysisObject drawing;

    public AnalysisLineObject(AnalysisObject drawing) {
        super(drawing.getLabel());
        this.drawing = drawing;
    }
}
