/*
 * Column plot of one study output named by valueKey. The constructor passes the values to
 * initSeries, then copies the bar parameters' thickness and each colour value into the style as
 * labelled primary points. writeXml saves those points through writeBarXml under valueKey, and
 * getPlotIndices resolves that one key in the end-point map.
 */
package app.chart.series2;

import app.chart.render.AbstractChartRenderer;
import app.chart.series.ColumnRenderer;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;
import app.chart.xml.PlotDefaults;
import app.chart2.plotparams.BarPlotParams;
import app.chart2.params.ColorValueList;
import app.chart.params.StudyColorValue;

import app.chart.key.ChartKey;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.common.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

public class VolumeBarSeries extends ChartPlotBase {
	public final String valueKey;

	public VolumeBarSeries(double[] vals, BarPlotParams params, ChartKey key, ChartData data, String valueKey, Map<String, Integer> endPoints, int size) {
		this.valueKey = valueKey;
		initSeries(vals, data, endPoints, key, size);

		SeriesStyle settings = getSettings();
		settings.setThickness(params.getThickness());

		ColorValueList v = params.getColorValues();
		{
			// Example: a list of two colour values makes two labelled points in the same order,
			// each keeping its value and label.
			int count = v.size();
			LabeledValue[] points = new LabeledValue[count];
			for (int i = 0; i < count; i++) {
				StudyColorValue b = v.get(i);
				points[i] = new LabeledValue(b.getValue(), b.getLabel());
			}
			settings.setPrimaryPoints(points);
		}
	}

	@Override
	public int getIconResource() {
		return R.drawable.ic_tb_volume_normal;
	}

	@Override
	public void writeXml(XmlSerializer serializer, PlotDefaults defaultDecimal) throws IllegalArgumentException, IllegalStateException, IOException {
		// The cast requires chartSeries to be a ColumnRenderer, as createSeries builds.
		ColumnRenderer column = (ColumnRenderer) chartSeries;
		SeriesStyle settings = column.getChart().getStyle(0);

		LabeledValue[] points = settings.getPrimaryPoints();
		// When the primary points are null or empty, the legend points are written instead.
		if (points == null || points.length == 0) {
			points = settings.getLegendPoints();
		}

		PlotBase.writeBarXml(points, serializer, valueKey);
	}

	@Override
	public NDChartType getChartType() {
		return NDChartType.BAR_CHART;
	}

	@Override
	public AbstractChartRenderer createSeries(ChartContext pos, ChartLayout pi) {
		return new ColumnRenderer(pos, pi);
	}

	@Override
	public int[] getPlotIndices(Map<String, Integer> endPoints) {
		// Unboxing throws NullPointerException when valueKey has no entry in endPoints.
		return new int[]{endPoints.get(valueKey)};
	}
}
