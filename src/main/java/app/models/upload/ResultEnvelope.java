/*
 * Unwraps a reply whose JSON holds an id and a result object. Gson decodes result as
 * UploadResponse, and getResult returns that object, or null when the key is absent.
 */
package app.models.upload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultEnvelope implements Serializable {
    @SerializedName("id")
    @com.google.gson.annotations.Expose
    private Integer id;

    @SerializedName("result")
    @com.google.gson.annotations.Expose
    private UploadResponse result;

    public UploadResponse getResult() {
        return result;
    }
}
