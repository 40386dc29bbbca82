/*
 * Base for partner-scoped requests: the constructor hands the type and n to NftaRequest and then
 * records the partner. Optional setters add instrument identifiers (ISIN, MIC, RIC, ticker) as
 * further fields, and each one goes into its own Field key.
 */
package app.request.analysis;

import com.veldefen.nfta.client.requests.Field;
import com.veldefen.nfta.client.requests.NftaRequest;

public class PartnerRequest extends NftaRequest {
    public PartnerRequest(final Type e, final int n, final String s) {
        super(e, n);
        this.setPartner(s);
    }

    public void setIsin(final String s) {
        this.a(Field.ISIN, s);
    }

    public void setMic(final String s) {
        this.a(Field.MIC, s);
    }

    public void setPartner(final String s) {
        this.a(Field.PARTNER, s);
    }

    public void setRic(final String s) {
        this.a(Field.RIC, s);
    }

    public void setTicker(final String s) {
        this.a(Field.TICKER, s);
    }
}
