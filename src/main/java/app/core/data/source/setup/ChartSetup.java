package app.core.data.source.setup;

import com.veldefen.common.NDChartInstrument;

/**
 * The instrument and data source of the chart whose XML was last started (ChartXmlWriter.startChart).
 */
public class ChartSetup {
	public static NDChartInstrument instrument;
	public static String dataSource;

	public static synchronized void apply(NDChartInstrument chartInstrument, String chartDataSource) {
		instrument = chartInstrument;
		dataSource = chartDataSource;
	}
}
