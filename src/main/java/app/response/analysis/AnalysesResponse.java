/*
 * Converts data entries into an unmodifiable list of Analysis objects, passing each entry's id,
 * data and index with s as the last argument. An entry whose Analysis constructor throws
 * JSONException is printed and dropped, and the rest of the response is still built.
 */
package app.response.analysis;

import com.veldefen.nfta.client.responses.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import app.data.DataEntry;
import app.model.analysis.Analysis;

public class AnalysesResponse extends Response {
    public final List<Analysis> analyses;

    public AnalysesResponse(final Type type, final DataEntry[] array, final String s) {
        super(type);
        final List<Analysis> list = new ArrayList<>();
        for (final DataEntry entry : array)
            try {
                list.add(new Analysis(entry.getId(), entry.getData(), entry.getIndex(), s));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        this.analyses = Collections.unmodifiableList(list);
    }

    public List<Analysis> getAnalyses() {
        return this.analyses;
    }
}
