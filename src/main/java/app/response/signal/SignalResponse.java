/*
 * Wraps one GET_SIGNAL Signal built with s first, data second, index -1 and the label. A
 * JSONException from Signal propagates to the caller.
 */
package app.response.signal;

import com.veldefen.nfta.client.responses.Response;

import org.json.JSONException;

import app.model.signal.Signal;

public class SignalResponse extends Response {
    public final Signal signal;

    public SignalResponse(String data, String s, String label) throws JSONException {
        super(Type.GET_SIGNAL);
        signal = new Signal(s, data, -1, label);
    }

    public Signal getSignal() {
        return signal;
    }
}
