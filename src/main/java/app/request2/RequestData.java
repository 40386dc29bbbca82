package app.request2;

import h.b.b.x.a_2;
import h.b.b.x.c_2;
import java.io.Serializable;

/**
 * Json request data object
 */
public class RequestData implements Serializable {
    /**
     * Request data
     */
    @a_2
    @c_2("requestData")
    private Object data;

    /**
     * Wraps any object as the single data field; null is accepted.
     */
    public RequestData(Object data) {
        this.setData(data);
    }

    public void setData(Object data) {
        this.data = data;
    }

}
