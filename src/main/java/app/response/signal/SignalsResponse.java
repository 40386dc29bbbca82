/*
 * Converts data entries into Signal objects from each entry's id, data and index plus s, printing
 * and skipping any entry that throws JSONException. The list is presized to the array length and,
 * unlike the other list responses, is left as a modifiable public field.
 */
package app.response.signal;

import com.veldefen.nfta.client.responses.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import app.data.DataEntry;
import app.model.signal.Signal;

public class SignalsResponse extends Response {
    public List<Signal> signals;

    public SignalsResponse(final Type type, final DataEntry[] array, final String s) {
        super(type);
        this.signals = new ArrayList<>(array.length);
        for (final DataEntry entry : array) {
            try {
                this.signals.add(new Signal(entry.getId(), entry.getData(), entry.getIndex(), s));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
