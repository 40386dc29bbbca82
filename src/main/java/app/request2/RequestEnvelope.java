/*
 * Nests an AuthorizedRequest under "requestData", giving JSON of the form {"requestData":{...}}
 * with only the fields set on it.
 */
package app.request2;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RequestEnvelope implements Serializable {
    @SerializedName("requestData")
    private AuthorizedRequest body;

    public RequestEnvelope(AuthorizedRequest request){
        this.body = request;
    }

} // End of Request Envelope
