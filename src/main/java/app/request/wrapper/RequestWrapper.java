/*
 * Pairs an NftaRequest with the instrument it targets, plus a listener, an app-level request id,
 * an active flag and a label that callers may set later. Equality and hashing use only the wrapped
 * request, so two wrappers around equal requests count as the same key in hash-based collections
 * even when their instrument or listener differ. An app request id that was never set stays null.
 */
package app.request.wrapper;

import com.veldefen.nfta.client.requests.NftaRequest;

import app.cache.RequestListener;

public class RequestWrapper {
    public final NftaRequest request;
    public Integer appReqId;
    public final String instrumentId;
    public RequestListener listener;
    public Boolean active;
    public String label;

    public RequestWrapper(NftaRequest request, String instrumentId, RequestListener listener) {
        // The request must be non-null because equals and hashCode dereference it; the listener
        // may be null and can be replaced later through setListener.
        if(request == null || instrumentId == null) {
            throw new NullPointerException("Reqeust and instrument id cannot be null");
        }

        this.request = request;
        this.instrumentId = instrumentId;
        this.listener = listener;
    }

    /**
     * Example: before setAppReqId is called, this returns -1, so use hasAppReqId to tell that case
     * apart from a real id of -1.
     */
    public int getAppReqId() {
        return this.appReqId == null ? -1 : this.appReqId.intValue();
    }

    public RequestListener getListener() {
        return this.listener;
    }

    public NftaRequest getRequest() {
        return this.request;
    }

    public Boolean getActive() {
        return this.active;
    }

    public String getInstrumentId() {
        return this.instrumentId;
    }

    public boolean equals(final Object o) {
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a plain RequestWrapper.
        return this == o || (o != null && RequestWrapper.class == o.getClass() && this.request.equals(((RequestWrapper)o).request));
    }

    public void setAppReqId(final int appReqId) {
        this.appReqId = Integer.valueOf(appReqId);
    }

    public void setListener(final RequestListener listener) {
        this.listener = listener;
    }

    public void setActive(final Boolean active) {
        this.active = active;
    }

    public int hashCode() {
        return this.request.hashCode();
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public final boolean hasAppReqId() {
        return this.appReqId != null;
    }

    public String getLabel() {
        return this.label;
    }

    public String toString() {
        return "RequestWrapper{nftaRequest=" + this.request + ", instrumentId='" + this.instrumentId + "', appReqId=" + this.appReqId + ", listener=" + this.listener + '}';
    }
}
