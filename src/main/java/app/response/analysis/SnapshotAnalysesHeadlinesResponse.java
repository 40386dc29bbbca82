/*
 * Headlines response fixed to type SNAPSHOT_ANALYSES_HEADLINES; AnalysesHeadlinesResponse converts
 * the entries and skips the failing ones.
 */
package app.response.analysis;

import org.json.JSONException;

import app.data.DataEntry;

public class SnapshotAnalysesHeadlinesResponse extends AnalysesHeadlinesResponse {
    public SnapshotAnalysesHeadlinesResponse(final DataEntry[] array, final String s) throws JSONException {
        super(Type.SNAPSHOT_ANALYSES_HEADLINES, array, s);
    }
}
