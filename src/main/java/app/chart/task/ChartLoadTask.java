/*
 * Builds a trading chart in the background from an XML description and hands its parts to the UI
 * in three published progress steps. executeInBackground takes the settings' own XML when no
 * instrument type is set, and otherwise the database default for that type. It parses the XML and
 * creates mainChart, then adds the plot series and studies, and finally fills linesPerPanel and
 * lineTradingAnalysisDTOList. Each field is assigned before its progress code is published,
 * because onProgressUpdate reads these fields rather than receiving values with the code.
 * Subclasses receive the chart through onSetMainChart and the outcome through onFinishLoading.
 */
package app.chart.task;

import android.graphics.Rect;

import app.chart2.ChartApi;
import app.chart.xml.AnalysisInfo;
import app.chart.xml.ChartIndicator;
import app.chart.xml.ChartXmlParser2;
import app.chart.xml.ValueSeries;
import app.chart.util.ChartUtils;
import app.chart.ChartHost;
import app.chart.drawing.Drawing;
import app.chart.series.ChartPanel;
import app.chart.series.ChartSeriesController;

import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartSettings;
import com.veldefen.common.NDChartTitleVisibility;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.task.AbstractAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Loads the default chart settings and loads main chart with indicators and drawings.
 *
 **/

public abstract class ChartLoadTask extends AbstractAsyncTask<Byte, Void> {
	
	/**
	 * Progress codes are published by executeInBackground in this order and dispatched by
	 * onProgressUpdate. They must stay distinct because the dispatch compares them by value.
	 */
	public static final byte SET_MAIN_CHART = 1;
	public static final byte SET_MAIN_CHART_COMPONENTS = 2;
	public static final byte SET_TRADING_ANALYSIS_LINES = 3;
	
	public final NDChartInstrument instrument;
	public final NDChartSettings chartSettings;
	public final ChartHost graphicalChartInputs;
	public final ChartApi frameworkConfiguration;
	public final NDChartListener chartListener;
	public final Rect chartMargins, chartPaddings;
	public final NDChartTitleVisibility chartTitleVisibility;
	public final float overscrollRight;

	/**
	 * Written on the background path and read in onProgressUpdate; it is still null until the
	 * first progress code is published.
	 */
	public ChartPanel mainChart;
	/**
	 * Drawings keyed by panel index, as returned by groupItems. When this is null, the second
	 * progress step does nothing.
	 */
	public HashMap<Integer, ArrayList<Drawing>> linesPerPanel;
	/**
	 * Study lines from the parsed chart. When this list is null, the third progress step does
	 * nothing.
	 */
	public List<AnalysisInfo> lineTradingAnalysisDTOList;
	
	public ChartLoadTask(ChartApi frameworkConfiguration, NDChartInstrument instrument, NDChartSettings chartSettings, ChartHost graphicalChartInputs, NDChartListener chartListener, NDChartTitleVisibility chartTitleVisibility, Rect chartPadding, Rect chartMargins, float overscrollRight) {
		
		this.chartListener = chartListener;
		this.frameworkConfiguration = frameworkConfiguration;
		this.graphicalChartInputs = graphicalChartInputs;
		this.instrument = instrument;
		this.chartSettings = chartSettings;
		this.chartTitleVisibility = chartTitleVisibility;
		this.chartPaddings = chartPadding;
		this.chartMargins = chartMargins;
		this.overscrollRight = overscrollRight;
	}
	
	@Override
	public final Void executeInBackground(CheckThread checkThread) throws Exception {

		//Take the chart XML from the settings, or the default one for the instrument type.
		ApplicationChartDatabase chartDatabase = frameworkConfiguration.getApplicationChartDatabase();
		String xml;
		NDChartInstrumentType instrumentType = this.chartSettings.getInstrumentType();
		
		// With no instrument type, the settings must carry their own XML. Otherwise that XML is
		// ignored and the database default for the type is used.
		if (instrumentType == null) {
			xml = this.chartSettings.getXML();
		}
		else {
			// Any type not matched below keeps the key "any", and findByItem is then looked up
			// with that key.
			String type = "any";
			if (instrumentType == NDChartInstrumentType.FOREX) {
				type = "currency";
			}
            else if (instrumentType == NDChartInstrumentType.INDEX) {
                type = "index";
            }
			else if (instrumentType == NDChartInstrumentType.STOCK) {
				type = "stock";
			}
			else if (instrumentType == NDChartInstrumentType.LOSER) {
				type = "loser";
			}
			else if (instrumentType == NDChartInstrumentType.WINNER) {
				type = "winner";
			}
			else if (instrumentType == NDChartInstrumentType.BOND) {
				type = "bond";
			}
			else if (instrumentType == NDChartInstrumentType.FUND) {
				type = "fund";
			}
			else if (instrumentType == NDChartInstrumentType.FUTURE) {
				type = "future";
			}
			else if (instrumentType == NDChartInstrumentType.OPTION) {
				type = "option";
			}
			else if (instrumentType == NDChartInstrumentType.WARRANT) {
				type = "warrant";
			}
			else if (instrumentType == NDChartInstrumentType.FORWARD) {
				type = "forward";
			}
			// Example: a STOCK instrument looks up the item named "stock" and uses its text as the
			// chart XML.
			xml = chartDatabase.getDefaultChartPerInstrumentType().findByItem(type).getText();
		}

		//Parse the underlying data model and then handle the chart visual aspects.
        ChartXmlParser2 parser = new ChartXmlParser2(null, null, chartDatabase);
		ValueSeries chart = parser.parseChart(xml); //Parse underlying data model from XML data.

		ChartIndicator mainSerie = chart.getMainIndicator();
		// The chart's "period" (bars shown) and "ts" (time scale): createChartConfig and the chart's
		// period take the first, the chart's time scale the second (ChartTimeScaleTask passes its
		// period in the same place).
		int timeFrame = chart.getPriority();
		int pane = chart.getLayerIndex();

		// The same timeFrame value goes both into the panel config and in as its own argument, and
		// pane comes from the parsed layer index.
		this.mainChart = ChartUtils.createTradingChart(checkThread, ChartPanel.createChartConfig(null, timeFrame, frameworkConfiguration.getTheme(), chartTitleVisibility, chartMargins, chartPaddings, overscrollRight), chartListener, frameworkConfiguration, instrument, pane, graphicalChartInputs, timeFrame, mainSerie);
		
		double defaultValues[] = chart.getValues();
		
		// The weights are set while holding the chart's own lock, so the change cannot interleave
		// with other code synchronizing on that lock.
		synchronized(mainChart.getLock()) {
			mainChart.getLayout().setWeights(defaultValues);
		}
		
		// A layout holding the volume study ("VOL") shows the volume band.
		if (chart.isEnabled()) {
			mainChart.finishLoading();
		}

		// Published once the chart exists and its weights are set, but before any series, studies
		// or drawings are added, so onSetMainChart sees a chart that is still being filled.
		publishProgressAsync(SET_MAIN_CHART); //#1
		
		ChartSeriesController seriesController = mainChart.getSeriesController();
		Executor threadPool = frameworkConfiguration.getThreadPool();
		List<ChartIndicator> indicators = chart.getPlots();

		// Only plots carrying an instrument key become series here; plots with a null key are
		// passed over.
		for (int i = 0; i < indicators.size(); i++) {

                ChartIndicator serieWrapper = indicators.get(i);
	
				//The key holds the symbol and its provider separated by "|", as ChartXmlWriter writes it.
				String instrumentKey = serieWrapper.getInstrumentKey();
				if (instrumentKey != null) {
					// Example: key "AAA|M1" gives instrumentId "AAA" and marketId "M1". Text after
					// the first "|" is kept whole, so "AAA|M1|X" gives marketId "M1|X".
					int separatorIndex = instrumentKey.indexOf("|");
					
					String instrumentId = instrumentKey.substring(0, separatorIndex);
					String marketId = instrumentKey.substring(separatorIndex+1);
					
					// Declared order: symbol, name, provider (the key's market), type, priced field, decimals.
					NDChartInstrument serieInstrument = new NDChartInstrument(instrumentId, serieWrapper.getDisplayName(), marketId, null, serieWrapper.getField(), 5, 5);
					seriesController.addSeries(serieInstrument, serieWrapper, threadPool);
				}
		}
		
		// Studies are loaded only after the loop has added the plot series, so they are attached
		// to a chart that already holds those series.
		mainChart.getStudyManager().loadStudies(checkThread, mainSerie, chart.getSeries(), chart.getGroups());
		
		//Add chart drawings (lines etc).
		this.linesPerPanel = chart.groupItems();
		publishProgressAsync(SET_MAIN_CHART_COMPONENTS); //#2
		
		//Add chart trading analysis study lines.
		this.lineTradingAnalysisDTOList = chart.getOverlays();
		publishProgressAsync(SET_TRADING_ANALYSIS_LINES); //#3
		
		return null;
	}

	@Override
	public final String getExceptionMessageToLog() {
		return "Exception while loading the chart.";
	}

	@Override
	public final void onProgressUpdate(Byte action) {
		
		// The Byte is unboxed and compared with the byte constants by value. setLines and
		// setStudies run here in the progress callback, not on the background path.
		if (action == SET_MAIN_CHART) {
			onSetMainChart(mainChart);
		} 
		else if (action == SET_MAIN_CHART_COMPONENTS) {
			if (linesPerPanel != null) {
				mainChart.setLines(linesPerPanel);
			}
		}
		else if (action == SET_TRADING_ANALYSIS_LINES) {
			if (lineTradingAnalysisDTOList != null) {
				ChartUtils.setStudies(lineTradingAnalysisDTOList, mainChart);
			}
		}
	}
	

	@Override
	public final void onPostExecute(Exception exception, Void result) {
		// The exception is forwarded as received. The Void result is not passed on, because
		// executeInBackground returns null.
		onFinishLoading(exception);
	}
	
	/**
	 * Receives mainChart at the first progress step, before its series, studies, drawings and
	 * study lines are added.
	 */
	public abstract void onSetMainChart(ChartPanel chart); //#1.
	public abstract void onFinishLoading(Exception exception);
}
