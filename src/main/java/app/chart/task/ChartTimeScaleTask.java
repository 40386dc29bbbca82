/*
 * Rebuilds a chart panel for another chart type in the background and hands the result back in two
 * published stages. executeInBackground first captures the old panel's listener, instrument,
 * period, title visibility, overlay series, studies by pane and drawings, then unloads the old
 * series and builds a new panel. Stage 1 makes onProgressUpdate pass the new panel to the
 * subclass's applyChart; stage 2 installs the carried-over drawings once overlays and studies have
 * been recreated. The newChart and seriesByIndex fields carry data from the background work to
 * those callbacks, and onPostExecute reports the outcome, with any exception, to the time scale
 * listener.
 */
package app.chart.task;

import android.util.Log;

import app.chart.ChartHost;
import app.chart.drawing.Drawing;
import app.chart.output.StudyManager;
import app.chart.base.layout.ChartLayout;
import app.chart.series.ChartPanel;
import app.chart.series.ChartPlotBuilder;
import app.chart.series.ChartSeriesController;
import app.chart.studies.StudyPlotGroup;
import app.chart.util.ChartUtils;
import app.chart.xml.ChartIndicator;
import app.chart2.ChartApi;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentTimeScaleChangedListener;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartTitleVisibility;
import com.veldefen.common.NDChartType;
import com.veldefen.common.NDChartView;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.task.AbstractAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class ChartTimeScaleTask extends AbstractAsyncTask<Byte, Void> {

	public final NDChartView view;
	public final NDChartType chartType;
	public final int timeScaleFrom;
	public final int timeScaleTo;
	public final ChartPanel chart;
	public final NDChartInstrumentTimeScaleChangedListener timeScaleListener;
	
	/**
	 * Set in executeInBackground before the first progress is published, so both progress stages
	 * can read it.
	 */
	public ChartPanel newChart;
	
	/**
	 * Drawings from the old panel grouped by pane id; assigned just before stage 2 is published.
	 */
	public HashMap<Integer, ArrayList<Drawing>> seriesByIndex;
	
	public ChartTimeScaleTask(NDChartView view, ChartPanel chart, NDChartType chartType, int timeScaleFrom, int timeScaleTo, NDChartInstrumentTimeScaleChangedListener timeScaleListener) {
		this.view = view;
		this.chartType = chartType;
		this.chart = chart;
		this.timeScaleFrom = timeScaleFrom;
		this.timeScaleTo = timeScaleTo;
		this.timeScaleListener = timeScaleListener;
	}

	@Override
	public final Void executeInBackground(CheckThread worker) throws Exception {

		ChartApi api = chart.getChartApi();
		ApplicationChartDatabase db = api.getApplicationChartDatabase();
		Executor executor = api.getThreadPool();
		ChartHost host = chart.getHost();
		
		// copy the old chart instance values.
		
		NDChartListener listener = chart.getListener();
		ChartSeriesController oldSeriesController = chart.getSeriesController();
		NDChartInstrument oldInstrument = oldSeriesController.getInstrument();
		// Read before the old controller is unloaded below; the new panel only finishes loading
		// when this was true.
		boolean oldInterestOpen = oldSeriesController.hasOverlay();
		int oldPeriod = chart.getPeriod();
		NDChartTitleVisibility seamlessFields = chart.getChart().getTitleVisibility();
		
		Map<Integer, List<StudyPlotGroup>> studyGroups = chart.getStudyManager().groupStudiesByPane();
		Map<Integer, ArrayList<Drawing>> oldDrawings = chart.getPaneDrawings();
		List<ChartPlotBuilder> oldSeriesList = oldSeriesController.getSeriesList();
		
		// set up the new chart interest.
		
		ChartIndicator ci = db.getAvailableChartByType(chartType);
		if(ci != null && ci.getParams() != null) {
			ci.getParams().applyDefaults(db);
		}
		
		// A failure closing the old series is logged and ignored so that the new panel is still
		// built.
		try {
			chart.getSeriesController().unload(worker);
		} catch (MarketDataException e) {
			Log.e("NDCHart", "Exception while closing the old chart interest.", e);
		}
		
		ChartLayout emptyChart = ChartPanel.createChartConfig(null, oldPeriod, 
				api.getTheme(), seamlessFields, view.getChartMargins(), 
				view.getChartPadding(), view.getChartOverscrollRight());
		newChart = ChartUtils.createTradingChart(worker, 
			emptyChart, 
			listener, 
			api, 
			oldInstrument, 
			timeScaleTo, 
			host, 
			oldPeriod, 
			ci);
		
		if(oldInterestOpen) {
			newChart.finishLoading();
		}
		
		// Stage 1 is published as soon as the new panel exists, before overlays and studies are
		// added to it.
		publishProgressAsync((byte)1);
		
		// load overlay series.
		ChartSeriesController newSeriesController = newChart.getSeriesController();
		// Each old overlay series is re-added with the indicator registered for its own plot's
		// chart type, not the new chart type.
		for(int i = 0; i < oldSeriesList.size(); i++) {
			ChartPlotBuilder builder = oldSeriesList.get(i);
			ci = db.getAvailableChartByType(builder.getPlot().getChartType());
			newSeriesController.addSeries(
					builder.getInstrument(), 
					ci, 
					executor);
		}
		
		// load studies.
		StudyManager sm = newChart.getStudyManager();
		HashMap<String, Double> seriesSettings = null;
		for(Map.Entry<Integer, List<StudyPlotGroup>> entry : studyGroups.entrySet()) {
			int chartId = entry.getKey();
			List<StudyPlotGroup> groups = entry.getValue();
			for(int i = 0; i < groups.size(); i++) {
				StudyPlotGroup group = groups.get(i);
				// Reset for every group so a group without values gets null rather than the
				// previous group's settings; the values are copied into a new map for the new
				// study.
				seriesSettings = null;
				if(group.getValues() != null) {
					// copy the settings for the new study.
					seriesSettings = new HashMap<String, Double>(group.getValues());
				}
				sm.createStudy(worker, group, seriesSettings, chartId);
			}
		}
		
		seriesByIndex = new HashMap<Integer, ArrayList<Drawing>>();
		for(Map.Entry<Integer, ArrayList<Drawing>> entry : oldDrawings.entrySet()) {
			int id = entry.getKey();
			ArrayList<Drawing> series = seriesByIndex.get(id);
			if(series == null) {
				series = new ArrayList<Drawing>();
				seriesByIndex.put(id, series);
			}
			ArrayList<Drawing> oldSeries = entry.getValue();
			for(int i = 0; i < oldSeries.size(); i++) {
				Drawing drawing = oldSeries.get(i);
				// Each carried drawing is marked clean before it is handed to the new panel.
				drawing.dirty = false;
				series.add(drawing);
			}
		}
		
		publishProgressAsync((byte)2);
		return null;
	}

	public abstract void applyChart(ChartPanel change);
	
	@Override
	public final String getExceptionMessageToLog() {
		return "Exception while changing the instrument chart time scale.";
	}

	@Override
	public final void onPostExecute(Exception exception, Void result) {
		// timeScaleFrom is used only in this report.
		timeScaleListener.afterChangeTimeScale(view, timeScaleFrom, timeScaleTo, exception);
	}

	@Override
	public void onProgressUpdate(Byte progress) {
		if(progress == 1) {
			applyChart(newChart);
		} else if(progress == 2) {
			HashMap<Integer, ArrayList<Drawing>> drawings = this.seriesByIndex;
			if(drawings != null) {
				newChart.setPaneDrawings(drawings);	
			}
		}
	}
}
