/*
 * Signals response fixed to type MONITOR_SIGNALS; SignalsResponse performs all entry conversion
 * and skipping.
 */
package app.response.signal;

import org.json.JSONException;

import app.data.DataEntry;

public class MonitorSignalsResponse extends SignalsResponse {
    public MonitorSignalsResponse(final DataEntry[] array, final String s) throws JSONException {
        super(Type.MONITOR_SIGNALS, array, s);
    }
}
