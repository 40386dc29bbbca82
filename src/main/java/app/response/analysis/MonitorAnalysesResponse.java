/*
 * Analyses response fixed to type MONITOR_ANALYSES; AnalysesResponse performs all entry conversion
 * and skipping.
 */
package app.response.analysis;

import org.json.JSONException;

import app.data.DataEntry;

public class MonitorAnalysesResponse extends AnalysesResponse {
    public MonitorAnalysesResponse(final DataEntry[] array, final String s) throws JSONException {
        super(Type.MONITOR_ANALYSES, array, s);
    }
}
