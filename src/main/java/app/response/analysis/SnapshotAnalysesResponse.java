/*
 * Analyses response fixed to type SNAPSHOT_ANALYSES; AnalysesResponse performs all entry
 * conversion and skipping.
 */
package app.response.analysis;

import org.json.JSONException;

import app.data.DataEntry;

public class SnapshotAnalysesResponse extends AnalysesResponse {
    public SnapshotAnalysesResponse(final DataEntry[] array, final String s) throws JSONException {
        super(Type.SNAPSHOT_ANALYSES, array, s);
    }
}
