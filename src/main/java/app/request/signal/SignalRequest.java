/*
 * Signal request base that exposes the signal id (SID) as an int; its protected constructor passes
 * a null type and 0 to NftaRequest.
 */
package app.request.signal;

import com.veldefen.nfta.client.requests.Field;
import com.veldefen.nfta.client.requests.NftaRequest;

public class SignalRequest extends NftaRequest {
    public int getSid() {
        return (Integer)this.a(Field.SID);
    }

    protected SignalRequest() {
        super(null, 0);
    }
}
