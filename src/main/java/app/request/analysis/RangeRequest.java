/*
 * Adds a count and a start/end time window to a partner request. Count is stored as an int under
 * COUNT, and both times are passed as long values under START_TIME and END_TIME.
 */
package app.request.analysis;

import com.veldefen.nfta.client.requests.Field;

public class RangeRequest extends PartnerRequest {
    public Integer getCount() {
        return (Integer) this.a(Field.COUNT);
    }

    public void setCount(final int n) {
        this.a(Field.COUNT, n);
    }

    public void setEndTime(long n) {
        this.a(Field.END_TIME, n);
    }

    public void setStartTime(long n) {
        this.a(Field.START_TIME, n);
    }

    public RangeRequest(final Type e, final int n, final String s) {
        super(e, n, s);
    }
}
