/*
 * Declares what a chart plot must provide: loading its market data, computing study outputs into
 * named series maps, applying live values, and saving itself as XML. Implementers expose their
 * renderer through getSeries and their style through getSettings. They also expose the input and
 * output series maps that calculate and fillInputs work with. loadData reads from an
 * ApplicationChartDatabase and toDataSeries converts ChartData; both return a StudyDataSource.
 */
package app.chart.series2;

import app.chart.drawing.PriceSeries;
import app.chart.render.AbstractChartRenderer;
import app.chart.style.SeriesStyle;
import app.chart.xml.PlotDefaults;
import app.chart2.StudyDataSource;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartType;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public interface ChartSeries {
	PriceSeries getBaseSeries();
	Map<String, Series> getInputs();
	boolean isApplicable(ChartLoader loader);
	/**
	 * initialize and loadData declare MarketDataException, so callers must handle failures from
	 * the market data layer.
	 */
	void initialize() throws MarketDataException;
	int getIconResource();
	SeriesStyle getSettings();
	String getLabel();
	void calculate(double[] outputs, Map<String, Series> study, Map<String, Series> createdOutputs);
	void writeXml(XmlSerializer serializer, PlotDefaults defaultDecimal) throws IllegalArgumentException, IllegalStateException, IOException;
	AbstractChartRenderer getSeries();
	String[] getOutputNames();
	Map<String, Series> getOutputs();
	Map<String, Double> getValues();
	void fillInputs(double[] inputs, Map<String, Series> study);
	void applyValues(boolean addLine, double annualPct, double delayedPrice, double dividendYield, double eps, double marketCap, double totalShares, Map<String, Double> extraValues);
	NDChartType getChartType();
	StudyDataSource loadData(ApplicationChartDatabase appChartDb, String pid, String tid, int numRateLimit) throws MarketDataException;
	StudyDataSource toDataSeries(ChartData data);
}
