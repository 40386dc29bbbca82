/*
 * Holds one loaded study together with the plots built for it. The plot list starts empty and is
 * filled by buildPlots from the chart database. After that, refreshPlotData and updateData compute
 * each plot's data, drawPlots maps its values to pixels, and getValues2 and getLegendValues read
 * its current output. Every loop casts each plot to BaseSeries, so any other PlotBase in the list
 * throws ClassCastException. writeXml stores only plot settings that differ from the study's
 * stored default.
 */
package app.chart.studies;

import app.chart.drawing.SlidingRangeStats;

import app.chart.config.ChartConstants;

import app.chart.series2.BaseSeries;
import app.chart.series2.CandlestickPatternPlot;
import app.chart.series2.ConstantLineStudy;
import app.chart.series2.DualSeriesPlot;
import app.chart.series2.PairedLineSeries;
import app.chart.series2.PlotBase;
import app.chart.series2.ZeroBaselineSeries;

import app.chart.xml.ChartContext;
import app.chart.xml.ChartItemHolder;

import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternSettings;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class StudyPlotGroup extends StudyEntry {

    public ChartLoader study;
    public List<PlotBase> plots;
    

    public StudyPlotGroup(int id, ChartContext context, ChartLoader study) {
        super(id, context);
        this.study = study;
        plots = Collections.emptyList();
    }
    /**
     * Dual, paired-line and constant-line plots are never rendered. A ZeroBaselineSeries is hidden
     * only when it is the first element of the whole plot list and another ZeroBaselineSeries
     * shares its key. For example, [Z(k), Z(k), line] hides the first Z, while [line, Z(k), Z(k)]
     * renders both, because the position counts every plot, not only the zero-baseline ones.
     */
    public boolean isRenderable(BaseSeries plot)
    {
        if (plot instanceof DualSeriesPlot || plot instanceof PairedLineSeries) 
        {
                return false;
        }
        else if (plot instanceof ConstantLineStudy) 
        {
            return false;
        }
        else if (plot instanceof ZeroBaselineSeries) 
        {
            // the first of several plots sharing the same key is not rendered
            int idx = 0;
            int plot_idx = 0;
            List<PlotBase> similar_plots = new ArrayList<PlotBase>();
            Iterator<PlotBase> plot_it = getPlots().iterator();
            while (plot_it.hasNext()) {
                plot_idx++;
                PlotBase obj = plot_it.next();
                if (obj instanceof ZeroBaselineSeries) {
                    if (plot.getKey().equals(((BaseSeries) obj).getKey())) {
                        similar_plots.add(obj);
                    }
                    if (plot == obj) {
                        idx = plot_idx;
                    }
                }
            }
            // The list of plots with the same key includes the plot itself, so a size above 1
            // means at least one other plot shares the key.
            if (idx == 1 && similar_plots.size() > 1) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Returns the label in slot 0 and, in slot 1, one value per renderable plot at the given bar
     * index, joined by semicolons.
     */
    public String[] getLegendValues(int _index, NumberFormat format) {
    	String s[] = new String[2];
    	s[0]  = study.getStudy().getSigniature();
    	// Candlestick pattern studies are labelled with their pattern algorithm instead of the
    	// study signature.
    	if(study.getStudy().getSettings() instanceof CandleStickPatternSettings){
    		s[0] = ((CandleStickPatternSettings)study.getStudy().getSettings()).getCandleStickAlgo().getLabel(Locale.ROOT);
    	}
    	
    	StringBuilder value = new StringBuilder();
        for (PlotBase obj : getPlots()) {
            if (obj instanceof BaseSeries) {
                BaseSeries baseSeries = (BaseSeries)obj;
                if(isRenderable(baseSeries)){
                	
                	SlidingRangeStats series = baseSeries.getSeries().getPlotOptions().getSeries(0);
                	double[][] data = series.getSeries().getData();
                    String valStr = ChartConstants.EMPTY_VALUE;
                    // Indexes past the end of the series keep the empty placeholder instead of
                    // reading outside the data array.
                    if ((series.size() > 0) && (series.size() > _index)) {
                        valStr = format.format(data[0][_index]);
                    }
                    // Pattern plots show a yes/no state: the formatted text "NaN" becomes false
                    // and any other text becomes true.
                    if (obj instanceof CandlestickPatternPlot) {
                        if (valStr.equals("NaN")) {
                            valStr = "false";
                        } else {
                            valStr = "true";
                        }
                    }
                    value.append(valStr);
                    value.append(";");
                }
            }
        }
        // Drops the trailing separator; with no renderable plots the value slot is an empty
        // string.
        s[1] =  (value.length() == 0) ? "" : value.toString().substring( 0, value.toString().length() - 1 );
      
        
        return s;
    }
    /**
     * Does nothing until plots exist and the study has at least one timestamp. Both data copies
     * are taken once and shared by every plot.
     */
    public void refreshPlotData() {
        Study<?> study = this.study.getStudy();
        int tsCnt = study.getTimeStamps().size();
        if ((plots.size() > 0) && (tsCnt > 0)) {
            Map<String, Series> studyMap = study.getDataCopy();
            Map<String, Series> chartData = study.getChartData().getDataCopy();
            for (int plotIdx = 0; plotIdx < plots.size(); plotIdx++) {
                ((BaseSeries) plots.get(plotIdx)).calculate(tsCnt, studyMap, chartData);
            }
        }
    }
    public boolean canOverlay() {
        // Candlestick pattern studies can always be overlaid, whatever their properties say.
        if (CandleStickPatternProperty.STUDY_CODE.equals(this.study.getStudy().getStudyCode())) {
            return true;
        }
        return study.getStudy().getProperties().isOverlayable();
    }

    @Override
    public final Study<?> getStudy() {
        return this.study.getStudy();
    }

    @Override
    public void writeXml(XmlSerializer serializer, ApplicationChartDatabase db) throws IllegalArgumentException, IllegalStateException, IOException {
        ChartItemHolder src = db.getAvailableStudy(this.study.getStudy().getStudyCode());
        boolean openTag = false;
        // The "stl" element is opened only when the first changed series is found, so no empty
        // element is written. It is closed only if it was opened.
        for (int plotIdx = 0; plotIdx < this.plots.size(); plotIdx++) {
            BaseSeries series = (BaseSeries) this.plots.get(plotIdx);
            if (series.isStale(src)) {
                if (!openTag) {
                    serializer.startTag("", "stl");
                    openTag = true;
                }
                series.writeConfig(serializer);
            }
        }
        if (openTag) {
            serializer.endTag("", "stl");
        }
    }

    public ChartLoader getStudy2() {
        return this.study;
    }

    public Collection<PlotBase> getPlots() {
        return plots;
    }

    /**
     * Replaces the current plot list with plots built from the inherited values and settings.
     * Callers that still hold the previous collection keep the old plots.
     */
    public Collection<PlotBase> buildPlots(int components, int cId, ApplicationChartDatabase db) {
        Study loadedStudy = this.study.getStudy();
        this.plots = db.buildChartPlots(components, cId, values, settings, loadedStudy);
        return this.plots;
    }

    /**
     * Each plot adds its own outputs to one shared map. With no plots, the returned empty map
     * cannot be changed.
     */
    public Map<String, Double> getValues2() {
        if (plots.size() > 0) {
            Map<String, Double> values = new HashMap<String, Double>(plots.size());
            for (int plotIdx = 0; plotIdx < plots.size(); plotIdx++) {
                ((BaseSeries) plots.get(plotIdx)).fillOutputs(values, study);
            }
            return values;
        } else {
            return Collections.emptyMap();
        }
    }

    public void closeStudy() throws MarketDataException {
        this.study.close();
    }

    public void updateData(int componentCount, Map<String, Series> dataSeries, Map<String, Series> chartDataSeries) {
        if ((plots.size() > 0) && (componentCount > 0)) {
            for (int plotIdx = 0; plotIdx < plots.size(); plotIdx++) {
                ((BaseSeries) plots.get(plotIdx)).calculate(componentCount, chartDataSeries, dataSeries);
            }
        }
    }

    /**
     * Matches by identity, so only the exact plot instance passed in is changed. Only series style
     * 0 is affected.
     */
    public void setPlotEnabled(PlotBase plot, boolean enabled) {
        for (PlotBase iterObj : plots) {
            if (iterObj == plot) {
                iterObj.getSeries().getChart().getSeriesStyle(0).setEnabled(enabled);
            }
        }
    }

    /**
     * Swapping the loader recalculates every plot right away from the new study's data.
     */
    public void setStudy(ChartLoader updatableStudy) {
        this.study = updatableStudy;
        refreshPlotData();
    }

    public void setAllVisible(boolean visible) {
        for (PlotBase iterObj : plots) {
            iterObj.getSeries().getChart().getSeriesStyle(0).setVisible(visible);
        }
    }

    /**
     * The two value/pixel pairs set the vertical scale each plot uses to place its values.
     */
    public void drawPlots(boolean clear, Map<String, Double> values, double minValue, double minPixel, double maxValue, double maxPixel) {
        if (plots.size() > 0) {
            for (int plotIdx = 0; plotIdx < plots.size(); plotIdx++) {
                ((BaseSeries) plots.get(plotIdx)).applyValues(clear, values, minValue, minPixel, maxValue, maxPixel);
            }
        }
    }

}
