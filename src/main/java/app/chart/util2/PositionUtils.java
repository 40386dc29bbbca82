/*
 * Two positions match only when neither is null and both the instrument symbol and the position id
 * are equal.
 */
package app.chart.util2;

import com.veldefen.common.NDChartPosition;

public class PositionUtils {
	public static boolean isSamePosition(NDChartPosition p1, NDChartPosition p2) {
		return p1!=null && p2!=null &&
				p1.getInstrumentInformation().getSymbol().equals(
						p2.getInstrumentInformation().getSymbol()) &&
				p1.getPositionId().equals(p2.getPositionId());
	}
}
