/*
 * Keeps the registries of chart items, study holders and Fibonacci line items, together with one
 * default parameter object per plot kind, and builds plots, XML chart items and study settings
 * from them. Callers register items with the add methods and set defaults with the setters.
 * addMissingPlots and recreateChartPlotParameters then pass this object, as PlotDefaults, into
 * each registered item. Lookups scan a list in order, compare study codes exactly and return the
 * first match or null. The dummy builders open a service, a market data feed and a chart request
 * through the no-op provider's dispatcher, and close all three once the chart data is taken.
 */
package com.veldefen.ui.chart.xml;

import app.chart.plot.CandleSpec;
import app.chart.plot.PlotSpec;
import app.chart.plot.HlcSpec;
import app.chart.plot.LineSpec;
import app.chart.plot.PlotStyle;
import app.chart.plot.StudyPlot;
import app.chart.series.ChartPanel;
import app.chart.series2.CandlestickSeries;
import app.chart.series2.ChartPlotBase;
import app.chart.series2.LineAreaStudy;
import app.chart.series2.LineDotStudy;
import app.chart.series2.LineStudy;
import app.chart.series2.OhlcChartStudy;
import app.chart.series2.OhlcPlot;
import app.chart.series2.PlotBase;
import app.chart.series2.VolumeBarSeries;
import app.chart.series2.symbol.CircleSymbolParams;
import app.chart.util.ChartUtils;
import app.chart.xml.ChartContext;
import app.chart.xml.ChartEvent;
import app.chart.xml.ChartIndicator;
import app.chart.xml.ChartItemHolder;
import app.chart.xml.FiboLineItem;
import app.chart.xml.PlotDefaults;
import app.chart.xml.StudyChartIndicator;
import app.chart.xml.StudyNameIndex;
import app.chart.feed.NoOpChartProvider;
import app.chart2.HeikinAshiOutputSeries;
import app.chart2.ChartOutputSeries;
import app.chart2.StudyInfo;
import app.chart.key.ChartKey;
import app.chart2.plotparams.AreaPlotParams;
import app.chart2.plotparams.BarPlotParams;
import app.chart2.plotparams.CandlePlotParams;
import app.chart2.plotparams.DotPlotParams;
import app.chart2.plotparams.HlcPlotParams;
import app.chart2.plotparams.OhlcPlotParams;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.atas.framework.markets.MarketData;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.MarketDataService;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.atas.framework.markets.properties.StudyInputSeriesProperty;
import com.veldefen.atas.framework.markets.properties.StudyParameterProperty;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A collection of chart items. Includes charts, studies and Fibonacci lines,
 * together with the default plot parameters.
 */
public class ApplicationChartDatabase implements PlotDefaults {
	/**
	 * Chart items searched by study code, by chart type and by name. The field is public and not
	 * final, so the whole list can be replaced from outside.
	 */
	public List<ChartIndicator> availableChartItems = new ArrayList<ChartIndicator>();
	/**
	 * Study holders kept in registration order. When two holders share a study code, the earlier
	 * one wins in buildChartPlots and getAvailableStudy.
	 */
	public final List<ChartItemHolder> availableStudyItems = new ArrayList<ChartItemHolder>();
	public List<FiboLineItem> availableFiboLineItems = new ArrayList<FiboLineItem>();
	/**
	 * Source of the dispatcher used only by the dummy-data builders and getDummyMarketData.
	 */
	public final NoOpChartProvider dummyFeedsClientsRepository = new NoOpChartProvider();
	public StudyNameIndex defaultChart;
	public LineSpec defaultLinePlotParameters;
	public CandlePlotParams defaultCandleStickPlotParameters;
	public HlcPlotParams defaultHLCPlotParameters;
	public OhlcPlotParams defaultOHLCPlotParameters;
	public BarPlotParams defaultBarPlotParameters;
	public AreaPlotParams defaultAreaPlotParameters;
	public PlotStyle defaultPatternPlotParameters;

	/**
	 * Adds opens, highs, lows, closes and volumes in that order, so consumers that index the
	 * output series by position see open at 0 and volume at 4.
	 */
	public static ChartOutputSeries buildDefaultChartOutputSeries(ChartData data) {
		final ChartOutputSeries os = new ChartOutputSeries();
		os.addSeries(data.getOpens());
		os.addSeries(data.getHighs());
		os.addSeries(data.getLows());
		os.addSeries(data.getCloses());
		os.addSeries(data.getVolumes());
		return os;
	}

	/**
	 * The first five names follow the order in which buildDefaultChartOutputSeries adds series.
	 * The last two, times and openInterests, have no series added there.
	 */
	public static String[] buildDefaultChartOutputSeriesCodes() {
		return new String[]{"opens", "highs", "lows", "closes", "volumes", "times", "openInterests"};
	}

	/**
	 * Build a set of series to compose an HA Chart from the series of a study running on top of another
	 */
	public static HeikinAshiOutputSeries buildHeikinAshiChartOutputSeries(Study<?> study) {
		// Takes the four price outputs of the given study by name, in the same open, high, low,
		// close order as the default output series.
		final HeikinAshiOutputSeries os = new HeikinAshiOutputSeries();
		os.addSeries(study.getOutputSeries("opens"));
		os.addSeries(study.getOutputSeries("highs"));
		os.addSeries(study.getOutputSeries("lows"));
		os.addSeries(study.getOutputSeries("closes"));
		return os;
	}

	/**
	 * Build the settings for a new instance of a requested study, set with default values for parameters and connected
	 * to the data provided in an already existing study
	 */
	public static StudySettings buildNewStudySettings(final StudyProperty sp, final ChartData chartData) throws MarketDataException {
		// Each parameter starts at its property's current value, keyed by the property name. If
		// two properties share a name, the later one overwrites the earlier one in the map.
		Map<String, Object> parameters = new HashMap<String, Object>();
		final StudyParameterProperty[] spp = sp.getParametersProperties();
		for (int i = 0; i < spp.length; i++) {
			Object val = spp[i].getValue();
			parameters.put(spp[i].getName(), val);
		}
		//We have to connect to chartData output series
		Map<String, Series> os = new HashMap<String, Series>();
		// Each declared input is bound to the chart data output series of the same name, for
		// example an input named "closes" gets chartData.getOutputSeries("closes").
		final StudyInputSeriesProperty[] isp = sp.getInputSeriesProperties();
		for (int i = 0; i < isp.length; i++) {
			String name = isp[i].getName();
			Series outputSeries = chartData.getOutputSeries(name);
			os.put(name, outputSeries);
		}
		// The repository combines the study code, the parameter values and the bound inputs into
		// the settings that are returned.
		final StudySettings settings = StudiesRepository.getInstance().getStudySettings(sp.getStudyCode(), parameters, os);
		return settings;
	}

	public void addChartItem(ChartIndicator i) {
		availableChartItems.add(i);
	}

	public void addFiboLineItem(FiboLineItem i) {
		availableFiboLineItems.add(i);
	}

	/**
	 * Check if all the missing items for all the study charts are there
	 * if not are added
	 */
	public void addMissingPlots() {
		// For each holder the order is: hand over the defaults, reset, then build missing plots.
		// This way the missing plots are rebuilt from the current defaults after the reset.
		for (ChartItemHolder c : getAvailableStudies()) {
			c.setDefaults(this);
			c.reset();
			c.buildMissingPlots(this);
		}
	}

	public void addStudyItem(final ChartItemHolder s) {
		availableStudyItems.add(s);
	}

	/**
	 * Iterate through the available study charts and scans all the studies inside them.
	 * Get a list of all the series available, sorted by label
	 */
	public List<StudyInfo> buildAllStudiesOutputSeries() {
		// The capacity is only a starting size. Each holder adds one entry per output series
		// property, so the list can grow beyond the number of holders.
		final List<StudyInfo> studies = new ArrayList<StudyInfo>(availableStudyItems.size());
		for (int i = 0; i < availableStudyItems.size(); i++) {
			final ChartItemHolder s = availableStudyItems.get(i);
			final StudyProperty p = s.getStudyProperty();
			final com.veldefen.atas.framework.markets.properties.OutputProperty[] ops = p.getOutputSeriesProperties();
			for (int j = 0; j < ops.length; j++) {
				studies.add(new StudyInfo(p, ops[j]));
			}
		}
		// The order ignores case in the localized labels, so "ema" and "EMA" compare equal.
		// Collections.sort is stable, so entries with equal labels keep their holder and output
		// order.
		Collections.sort(studies, new Comparator<StudyInfo>() {
			@Override
			public int compare(StudyInfo o1, StudyInfo o2) {
				return o1.getLocalizedLabel().compareToIgnoreCase(o2.getLocalizedLabel());
			}
		});
		return studies;
	}

	/**
	 * Build a list of plots, related to studies, which have to be calculated and plotted with
	 * a plot range between rightIndex and leftIndex.
	 */
	public List<PlotBase> buildChartPlots(final int leftIndex, final int rightIndex, final HashMap<String, Double> feedsBars, final ChartContext context, final Study<?> originStudy) {
		// Delegates to the first holder whose study code equals the origin study's code, passing
		// the index range, the bar map and the context unchanged.
		for (int i = 0; i < availableStudyItems.size(); i++) {
			final ChartItemHolder h = availableStudyItems.get(i);
			if (h.getStudyCode().equals(originStudy.getStudyCode())) {
				return h.buildPlots(leftIndex, rightIndex, feedsBars, context, originStudy);
			}
		}
		// When no holder matches, the result is the immutable empty list, so callers must not add
		// to it.
		return Collections.emptyList();
	}

	public ChartData buildDummyChartData(String symbol, String feed, int periodicity) throws MarketDataException {
		MarketDataService client = null;
		MarketData symbolFeed = null;
		ChartInterest chartInterest = null;
		// Runs in three steps: open the named feed service, open the symbol, then request 100 bars
		// of the given periodicity. The variables start as null so the finally block closes only
		// what was opened.
		try {
			client = dummyFeedsClientsRepository.getDispatcher().openService(feed);
			symbolFeed = client.openMarketData(symbol);
			chartInterest = symbolFeed.requestChart(periodicity, 100, null);
			return chartInterest.getChartData();
		} finally {
			// Closes in the order market data, service, chart interest. A failure while closing is
			// ignored, so it cannot replace the returned data or an exception already thrown.
			if (symbolFeed != null) {
				try {
					symbolFeed.close();
				} catch (MarketDataException e) {
				}
			}
			if (client != null) {
				try {
					client.close();
				} catch (MarketDataException e) {
				}
			}
			if (chartInterest != null) {
				try {
					chartInterest.close();
				} catch (MarketDataException e) {
				}
			}
		}
	}

	public ChartOutputSeries buildDummyDefaultChartOutputSeries(String symbol, String feed, int periodicity) throws MarketDataException {
		// Builds the default five-series output set over freshly requested dummy chart data.
		return buildDefaultChartOutputSeries(buildDummyChartData(symbol, feed, periodicity));
	}

	public HeikinAshiOutputSeries buildDummyHeikinAshiChartOutputSeries(String symbol, String feed, int periodicity) throws MarketDataException {
		// Needs a chart item registered under the Heikin-Ashi study code that is a
		// StudyChartIndicator. Its study property supplies the parameters and inputs for the
		// settings.
		ChartData chartData = buildDummyChartData(symbol, feed, periodicity);
		final StudySettings ss = buildHeikinAshiStudySettings(chartData);
		// Runs the settings through the dummy dispatcher with a request of 100 and reads the four
		// price outputs from the resulting study.
		return buildHeikinAshiChartOutputSeries(dummyFeedsClientsRepository.getDispatcher().requestInterest(ss, 100).getStudy());
	}

	public StudySettings buildHeikinAshiStudySettings(final ChartData chartData) throws MarketDataException {
		// getAvailableHeikinAshiChart must find the Heikin-Ashi item, because its study property
		// is read directly.
		return buildNewStudySettings(getAvailableHeikinAshiChart().getStudyProperty(), chartData);
	}

	/**
	 * Build a new instance of VolumeBarSeries
	 */
	public VolumeBarSeries buildNewBarChartPlot(double[] xCoordinates, ChartKey key, ChartData chartData, int desiredResolutionInPixels) {
		// Volume bars use the default bar parameters and are bound to the "closes" series through
		// the shared OHLC index map.
		return new VolumeBarSeries(xCoordinates, defaultBarPlotParameters, key, chartData, "closes", ChartPlotBase.ohlcIndexMap, desiredResolutionInPixels);
	}

	/**
	 * Build a new instance of {@link app.chart.series2.CandlestickSeries}
	 */
	public CandlestickSeries buildNewCandleStickChartPlot(double[] xCoordinates, ChartKey key, ChartData chartData, int desiredResolutionInPixels) {
		// Passes the four price series names in open, high, low, close order, matching the order
		// of CandleSpec in buildNewCandleStickChartXMLItem.
		return new CandlestickSeries(xCoordinates, defaultCandleStickPlotParameters, key, chartData, ChartPlotBase.ohlcIndexMap, "opens", "highs", "lows", "closes", desiredResolutionInPixels);
	}

	public ChartIndicator buildNewCandleStickChartXMLItem() {
		// Registers the candle spec under the code "CHART", as the HLC, line, line-dot and OHLC
		// item builders also do.
		CandleSpec p = new CandleSpec(defaultCandleStickPlotParameters, "opens", "highs", "lows", "closes");
		return new ChartIndicator("CHART", p, false);
	}

	/**
	 * Build a new instance of {@link app.chart.series2.OhlcChartStudy} for an HLC chart
	 */
	public OhlcChartStudy buildNewHLCChartPlot(double[] xCoordinates, ChartKey key, ChartData chartData, int desiredResolutionInPixels) {
		// An HLC chart reuses OhlcChartStudy with only the high, low and close series and the HLC
		// defaults.
		return new OhlcChartStudy(xCoordinates, defaultHLCPlotParameters, key, chartData, ChartPlotBase.ohlcIndexMap, "highs", "lows", "closes", desiredResolutionInPixels);
	}

	public ChartIndicator buildNewHLCChartXMLItem() {
		HlcSpec p = new HlcSpec(defaultHLCPlotParameters, "highs", "lows", "closes");
		return new ChartIndicator("CHART", p, false);
	}

	/**
	 * Build a new instance of {@link app.chart.series2.LineAreaStudy} which plots the line using the parameters
	 * specified in the {@link com.veldefen.common.NDChartType#LINE_AREA_CHART} configuration.<br>
	 * Otherwise the default LineSpec is being used
	 */
	public LineAreaStudy buildNewLineAreaChartPlot(double[] xCoordinates, ChartKey key, ChartData chartData, int desiredResolutionInPixels) {
		// When a LINE_AREA_CHART item exists, its plot definition must be a StudyPlot. Its own
		// parameters are used after unset values are filled from the default line parameters,
		// which changes the stored item's parameters in place.
		final ChartIndicator lineStudy = getAvailableChartByType(NDChartType.LINE_AREA_CHART);
		LineSpec plotParameters = null;
		if (lineStudy != null) {
			plotParameters = ((StudyPlot) lineStudy.getPlotDefinition()).getParameters();
			plotParameters.applyDefaults(defaultLinePlotParameters);
		}
		// Falls back to the shared default line parameters when no such item exists or its
		// parameters are null.
		if (plotParameters == null) {
			plotParameters = defaultLinePlotParameters;
		}
		return new LineAreaStudy(xCoordinates, plotParameters, key, chartData, "closes", ChartPlotBase.ohlcIndexMap, desiredResolutionInPixels);
	}

	/**
	 * Build a new instance of {@link app.chart.series2.LineStudy}
	 */
	public LineStudy buildNewLineChartPlot(double[] xCoordinates, ChartKey key, ChartData chartData, int desiredResolutionInPixels) {
		return new LineStudy(xCoordinates, defaultLinePlotParameters, key, chartData, "closes", ChartPlotBase.ohlcIndexMap, desiredResolutionInPixels);
	}

	public ChartIndicator buildNewLineChartXMLItem() {
		return buildNewLineChartXMLItem(defaultLinePlotParameters);
	}

	public LineDotStudy buildNewLineDotChartPlot(double[] xCoordinates, ChartKey key, ChartData chartData, int desiredResolutionInPixels) {
		// The dot styling comes from the default line parameters' plot settings, so
		// defaultLinePlotParameters must be set before this is called.
		final DotPlotParams dotPlotParameters = defaultLinePlotParameters.getPlotSettings().getDotParameters();
		return new LineDotStudy(xCoordinates, dotPlotParameters, defaultLinePlotParameters, key, chartData, "closes", ChartPlotBase.ohlcIndexMap, desiredResolutionInPixels);
	}

	public ChartIndicator buildNewLineDotChartXMLItem() {
		// Builds a line item over "closes" and then adds circle symbols.
		StudyPlot p = new StudyPlot(defaultLinePlotParameters, "closes");
		int fontColor = ChartPanel.getInstance().getNormalFontColor();
		// Both circle colors are the panel's normal font color and the symbol size is 3.0.
		p.setSeriesData(new CircleSymbolParams(fontColor, fontColor, 3.0F, null), true);
		return new ChartIndicator("CHART", p, false);
	}

	/**
	 * Build a new instance of {@link app.chart.series2.OhlcPlot}
	 */
	public OhlcPlot buildNewOHLCChartPlot(double[] xCoordinates, ChartKey key, ChartData chartData, int desiredResolutionInPixels) {
		return new OhlcPlot(xCoordinates, defaultOHLCPlotParameters, key, chartData, ChartPlotBase.ohlcIndexMap, "opens", "highs", "lows", "closes", desiredResolutionInPixels);
	}

	public ChartIndicator buildNewOHLCChartXMLItem() {
		// The OHLC item wraps the OHLC defaults in a ChartEvent over the four price series.
		ChartEvent p = new ChartEvent(defaultOHLCPlotParameters, "opens", "highs", "lows", "closes");
		return new ChartIndicator("CHART", p, false);
	}

	public ChartIndicator getAvailableChart(final String uniqueStudyCode) {
		for (int i = 0; i < availableChartItems.size(); i++) {
			final ChartIndicator c = availableChartItems.get(i);
			// The match is exact and case-sensitive, and the first item in registration order is
			// returned.
			if (c.getStudyCode().equals(uniqueStudyCode)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Try to find a plot definition for a particular chart type
	 */
	public ChartIndicator getAvailableChartByType(NDChartType type) {
		return ChartUtils.findStudyByType(availableChartItems, type);
	}

	public StudyChartIndicator getAvailableHeikinAshiChart() {
		// The cast needs the item under the Heikin-Ashi code to be a StudyChartIndicator. It
		// returns null when no item has that code.
		return (StudyChartIndicator) getAvailableChart(HeikinAshiProperty.STUDY_CODE);
	}

	/**
	 * Return all the study holders
	 */
	public Collection<ChartItemHolder> getAvailableStudies() {
		// Returns the backing list itself, so a caller that changes it changes this registry.
		return availableStudyItems;
	}

	/**
	 * Try to find a particular study holder with a study which has the code specified by uniqueStudyName.
	 * Search through the {@link #availableStudyItems}
	 */
	public ChartItemHolder getAvailableStudy(String uniqueStudyName) {
		for (int i = 0; i < availableStudyItems.size(); i++) {
			final ChartItemHolder c = availableStudyItems.get(i);
			if (c.getStudyCode().equals(uniqueStudyName)) {
				return c;
			}
		}
		return null;
	}

	public ChartIndicator getChartItem(String uniqueStudyName, String name) {
		for (int i = 0; i < availableChartItems.size(); i++) {
			final ChartIndicator c = availableChartItems.get(i);
			// A null name returns the first item with the code. Otherwise, items with the code but
			// another name are skipped and the scan goes on. For example, with code "MA" and name
			// "fast", items MA/slow and MA/Fast give MA/Fast.
			if (c.getStudyCode().equals(uniqueStudyName)) {
				if (name == null) {
					return c;
				}
				if (name.equalsIgnoreCase(c.getName())) {
					return c;
				}
			}
		}
		return null;
	}

	@Override
	public AreaPlotParams getDefaultAreaPlotParameters() {
		return defaultAreaPlotParameters;
	}

	@Override
	public BarPlotParams getDefaultBarPlotParameters() {
		return defaultBarPlotParameters;
	}

	@Override
	public CandlePlotParams getDefaultCandleStickPlotParameters() {
		return defaultCandleStickPlotParameters;
	}

	public StudyNameIndex getDefaultChartPerInstrumentType() {
		return defaultChart;
	}

	@Override
	public HlcPlotParams getDefaultHLCPlotParameters() {
		return defaultHLCPlotParameters;
	}

	@Override
	public LineSpec getDefaultLinePlotParameters() {
		return defaultLinePlotParameters;
	}

	@Override
	public OhlcPlotParams getDefaultOHLCPlotParameters() {
		return defaultOHLCPlotParameters;
	}

	public PlotStyle getDefaultPatternPlotParameters() {
		return defaultPatternPlotParameters;
	}

	public MarketDataManager getDummyMarketData() {
		// The same dispatcher serves buildDummyChartData and the Heikin-Ashi interest request.
		return dummyFeedsClientsRepository.getDispatcher();
	}

	public FiboLineItem getFiboLineItem(String name) {
		for (int i = 0; i < availableFiboLineItems.size(); i++) {
			final FiboLineItem c = availableFiboLineItems.get(i);
			// Names are compared exactly, case included, and the first match is returned.
			if (c.getName().equals(name)) {
				return c;
			}
		}
		return null;
	}

	public List<FiboLineItem> getFiboLines() {
		// The live backing list, as with getAvailableStudies.
		return availableFiboLineItems;
	}

	/**
	 * Send default application values to all the available plot parameters to
	 * be applied to each plot (to unset values) and the style used by each one of the series in the plot
	 */
	public void recreateChartPlotParameters() {
		// For each chart item the unset plot values are filled from these defaults first, and then
		// the styles are applied with this object as the source. The styles therefore see the
		// completed parameters.
		for (int i = 0; i < availableChartItems.size(); i++) {
			final ChartIndicator bi = availableChartItems.get(i);
			final PlotSpec p = bi.getPlotDefinition();
			p.applyDefaults(this);
			//AND FROM THE APPLICATION LAYER
			p.applyStyles(null, null, this);
		}
	}

	public void setDefaultAreaPlotParameters(AreaPlotParams params) {
		this.defaultAreaPlotParameters = params;
	}

	public void setDefaultBarPlotParameters(BarPlotParams params) {
		this.defaultBarPlotParameters = params;
	}

	public void setDefaultCandleStickPlotParameters(CandlePlotParams params) {
		this.defaultCandleStickPlotParameters = params;
	}

	public void setDefaultChartPerInstrument(StudyNameIndex defaultChart) {
		this.defaultChart = defaultChart;
	}

	public void setDefaultHLCPlotParameters(HlcPlotParams defaultHLCPlotParameters) {
		this.defaultHLCPlotParameters = defaultHLCPlotParameters;
	}

	public void setDefaultLinePlotParameters(LineSpec defaultLinePlotParameters) {
		this.defaultLinePlotParameters = defaultLinePlotParameters;
	}

	public void setDefaultOHLCPlotParameters(OhlcPlotParams params) {
		this.defaultOHLCPlotParameters = params;
	}

	public void setDefaultPatternPlotParameters(PlotStyle defaultPatternPlotParameters) {
		this.defaultPatternPlotParameters = defaultPatternPlotParameters;
	}

	/**
	 * The parameter hides the field of the same name, so the given spec is used. The no-argument
	 * overload passes the field.
	 */
	public ChartIndicator buildNewLineChartXMLItem(LineSpec defaultLinePlotParameters) {
		StudyPlot p = new StudyPlot(defaultLinePlotParameters, "closes");
		return new ChartIndicator("CHART", p, false);
	}
}
