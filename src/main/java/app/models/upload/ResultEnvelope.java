package app.models.upload;

import h.b.b.x.c_2;

import java.io.Serializable;

public class ResultEnvelope implements Serializable {
    @c_2("id")
    @h.b.b.x.a_2
    private Integer id;

    @c_2("result")
    @h.b.b.x.a_2
    private UploadResponse result;

    /**
     * Null until a result is assigned; check before dereferencing.
     */
    public UploadResponse getResult() {
        return result;
    }
}
