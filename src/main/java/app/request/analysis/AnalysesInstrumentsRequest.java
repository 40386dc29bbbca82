/*
 * Builds a paged GET_ANALYSES_INSTRUMENTS request for one partner, where the index and count
 * fields mark a single page of entries. Callers move to the next page with advanceIndex, and the
 * copy constructor rebuilds a request from another request's n, partner, index and count.
 */
package app.request.analysis;

import com.veldefen.nfta.client.requests.Field;

public class AnalysesInstrumentsRequest extends RangeRequest {
    @Override
    public Integer getCount() {
        return (Integer) this.a(Field.COUNT);
    }

    // moves the index past the current page of entries
    public void advanceIndex() {
        // Example: index 0 with count 20 moves to 20.
        this.setIndex(this.getIndex() + this.getCount());
    }

    public Integer getIndex() {
        return (Integer) this.a(Field.INDEX);
    }

    public String getPartner() {
        return (String) this.a(Field.PARTNER);
    }

    public final void setIndex(final int n) {
        this.a(Field.INDEX, n);
    }

    /**
     * Sets index n2 and count n3 after the superclass has stored the type, n and partner s, then
     * passes Field.LANG with null to a.
     */
    public AnalysesInstrumentsRequest(int n, String s, int n2, int n3) {
        super(Type.GET_ANALYSES_INSTRUMENTS, n, s);
        this.setIndex(n2);
        this.setCount(n3);
        this.a(Field.LANG, null);
    }

    /**
     * Unboxes the source's index and count, so the source must have both values set or a
     * NullPointerException is thrown.
     */
    public AnalysesInstrumentsRequest(final AnalysesInstrumentsRequest analysesInstrumentsRequest) {
        this(analysesInstrumentsRequest.a_7(), (String) (analysesInstrumentsRequest.a(Field.PARTNER)), ((Integer) analysesInstrumentsRequest.a(Field.INDEX)), (((Integer) analysesInstrumentsRequest.a(Field.COUNT))));
    }
}
