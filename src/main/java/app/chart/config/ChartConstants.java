/*
 * Fixed chart settings: the chart types offered, the period lengths in seconds, the default line
 * type and the placeholder text for unknown values.
 */
package app.chart.config;

import com.veldefen.common.NDChartType;
import com.veldefen.ui.chart.line.LinesDialog;

public final class ChartConstants {
	public static final NDChartType[] CHART_TYPES;
	public static final long[] PERIODS_SECONDS;
	public static final LinesDialog.LINE_TYPE DEFAULT_LINE_TYPE;
	/** Shown for a value that is not known (a legend value before the study's first bar, a position's profit/loss). */
	public static final String EMPTY_VALUE = "-";
	public static final String DEFAULT_PROFIT_LOSS = EMPTY_VALUE;

	static {
		CHART_TYPES = new NDChartType[]{NDChartType.CANDLE_STICK,
				NDChartType.OHLC,
				NDChartType.HEIKIN_ASHI,
				NDChartType.LINE_CHART,
				NDChartType.LINE_AREA_CHART, NDChartType.LINE_DOT,
				NDChartType.HLC,
				NDChartType.BAR_CHART};

		// Each entry is a period length in seconds, rising from 0; for example 4 * 60 is 240 for
		// four minutes, and the last entry, 365 days, is 31,536,000 seconds, which still fits in
		// int arithmetic.
		PERIODS_SECONDS = new long[]{0, 1, 2, 3, 4, 5, 10, 15, 30,
				60, 120, 3 * 60, 4 * 60, 5 * 60, 10 * 60, 15 * 60, 30 * 60,
				60 * 60, 2 * 60 * 60, 3 * 60 * 60, 4 * 60 * 60,
				6 * 60 * 60, 8 * 60 * 60, 12 * 60 * 60, 24 * 60 * 60,
				7 * 24 * 60 * 60, 30 * 24 * 60 * 60, 365 * 24 * 60 * 60};

		DEFAULT_LINE_TYPE = LinesDialog.LINE_TYPE.ALL;
	}
}
