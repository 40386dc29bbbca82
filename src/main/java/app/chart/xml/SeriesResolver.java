package app.chart.xml;

import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * The running studies of a chart being loaded, by the entry id they were saved under, so that
 * later studies find their input series.
 */
public class SeriesResolver {
	public final Map<String, Study<?>> studies = new HashMap<String, Study<?>>();

	public void register(Object entryId, Study<?> study) {
		studies.put(String.valueOf(entryId), study);
	}

	/**
	 * The output of that name of the study registered under the id, null while none is.
	 */
	public Series find(Object entryId, String output) {
		Study<?> study = studies.get(String.valueOf(entryId));
		return study == null ? null : study.getOutputSeries(output);
	}
}
