/*
 * Signals response fixed to type SNAPSHOT_SIGNALS; SignalsResponse performs all entry conversion
 * and skipping.
 */
package app.response.signal;

import org.json.JSONException;

import app.data.DataEntry;

public class SnapshotSignalsResponse extends SignalsResponse {
    public SnapshotSignalsResponse(final DataEntry[] array, final String s) throws JSONException {
        super(Type.SNAPSHOT_SIGNALS, array, s);
    }
}
