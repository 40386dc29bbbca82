package app.request2;

import h.b.b.x.c_2;
import java.io.Serializable;

public class RequestEnvelope implements Serializable {
    @c_2("requestData")
    private AuthorizedRequest body;

    /**
     * Keeps the given AuthorizedRequest as is; null is accepted.
     */
    public RequestEnvelope(AuthorizedRequest request){
        this.body = request;
    }

} // End of Request Envelope
