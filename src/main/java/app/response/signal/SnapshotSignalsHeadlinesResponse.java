/*
 * Signal headlines response fixed to type SNAPSHOT_SIGNALS_HEADLINES; SignalsHeadlinesResponse
 * converts and filters the entries.
 */
package app.response.signal;

import org.json.JSONException;

import app.data.DataEntry;

public class SnapshotSignalsHeadlinesResponse extends SignalsHeadlinesResponse {
    public SnapshotSignalsHeadlinesResponse(final DataEntry[] array, final String s) throws JSONException {
        super(Type.SNAPSHOT_SIGNALS_HEADLINES, array, s);
    }
}
