/*
 * Request that carries an analysis id (aid) on top of NftaRequest. The two-argument constructor
 * fixes the type to GET_ANALYSIS, while subclasses pass their own type through the three-argument
 * constructor.
 */
package app.request.analysis;

import com.veldefen.nfta.client.requests.Field;
import com.veldefen.nfta.client.requests.NftaRequest;

public class AnalysisRequest extends NftaRequest {
    public AnalysisRequest(int n, int n2) {
        this(Type.GET_ANALYSIS, n, n2);
    }

    public void setAid(final int n) {
        this.a(Field.AID, n);
    }

    public int getAid() {
        return (Integer) this.a(Field.AID);
    }

    public AnalysisRequest(Type type, int n, int n2) {
        super(type, n);
        this.setAid(n2);
    }
}
