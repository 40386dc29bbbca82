/*
 * Builds an unmodifiable list of SignalHeadline objects from data entries, using each entry's id
 * and data with the shared string s. Unlike the analysis headlines, the entry index is not passed.
 * An entry whose constructor throws JSONException is printed and left out, so the list can be
 * shorter than the array.
 */
package app.response.signal;

import com.veldefen.nfta.client.responses.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import app.data.DataEntry;
import app.model.signal.SignalHeadline;

public class SignalsHeadlinesResponse extends Response {
    public final List<SignalHeadline> headlines;

    public SignalsHeadlinesResponse(final Type type, final DataEntry[] array, final String s) {
        super(type);
        final List<SignalHeadline> list = new ArrayList<>();
        for (final DataEntry entry : array) {
            try {
                list.add(new SignalHeadline(entry.getId(), entry.getData(), s));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.headlines = Collections.unmodifiableList(list);
    }

    public List<SignalHeadline> getHeadlines() {
        return this.headlines;
    }
}
