/*
 * Turns an array of data entries into an unmodifiable list of AnalysisHeadline objects, each built
 * from the entry's id, data and index plus the shared string s. An entry whose constructor throws
 * JSONException is printed and skipped, so the list can be shorter than the array; a null array
 * throws NullPointerException.
 */
package app.response.analysis;

import com.veldefen.nfta.client.responses.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import app.data.DataEntry;
import app.model.analysis.AnalysisHeadline;

public class AnalysesHeadlinesResponse extends Response {
    public final List<AnalysisHeadline> headlines;

    public AnalysesHeadlinesResponse(final Type type, final DataEntry[] array, final String s) {
        super(type);
        final List<AnalysisHeadline> list = new ArrayList<>();
        for (final DataEntry entry : array)
            try {
                list.add(new AnalysisHeadline(entry.getId(), entry.getData(), s, entry.getIndex()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        this.headlines = Collections.unmodifiableList(list);
    }

    public List<AnalysisHeadline> getHeadlines() {
        return this.headlines;
    }
}
