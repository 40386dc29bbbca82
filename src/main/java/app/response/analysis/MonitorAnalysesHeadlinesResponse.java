/*
 * Headlines response fixed to type MONITOR_ANALYSES_HEADLINES; AnalysesHeadlinesResponse converts
 * the entries and skips the failing ones.
 */
package app.response.analysis;

import org.json.JSONException;

import app.data.DataEntry;

public class MonitorAnalysesHeadlinesResponse extends AnalysesHeadlinesResponse {
    public MonitorAnalysesHeadlinesResponse(final DataEntry[] array, final String s) throws JSONException {
        super(Type.MONITOR_ANALYSES_HEADLINES, array, s);
    }
}
