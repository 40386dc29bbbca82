/*
 * Wraps one Analysis built from an id string, data and label, using index -1, whereas the list
 * responses pass each entry's index. A JSONException propagates to the caller.
 */
package app.response.analysis;

import com.veldefen.nfta.client.responses.Response;

import org.json.JSONException;

import app.model.analysis.Analysis;

public class AnalysisResponse extends Response {
    public final Analysis analysis;

    public AnalysisResponse(String idStr, String data, String label) throws JSONException {
        super(Type.GET_ANALYSIS);
        analysis = new Analysis(idStr, data, -1, label);
    }

    public Analysis getAnalysis() {
        return analysis;
    }
}
