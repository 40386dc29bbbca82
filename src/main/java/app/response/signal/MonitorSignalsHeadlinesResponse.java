/*
 * Signal headlines response fixed to type MONITOR_SIGNALS_HEADLINES; SignalsHeadlinesResponse
 * builds the list.
 */
package app.response.signal;

import org.json.JSONException;

import app.data.DataEntry;

public class MonitorSignalsHeadlinesResponse extends SignalsHeadlinesResponse {
    public MonitorSignalsHeadlinesResponse(final DataEntry[] array, final String s) throws JSONException {
        super(Type.MONITOR_SIGNALS_HEADLINES, array, s);
    }
}
