/*
 * Holds the body of an upload reply: image path, upload root path, a message, an error message and
 * two flags, each decoded by Gson from its SerializedName key. Only msg has a getter. The Boolean
 * flags are boxed and stay null when the reply omits them.
 */
package app.models.upload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadResponse implements Serializable {
    @SerializedName("imagePath")
    @com.google.gson.annotations.Expose
    private String imagePath;

    @SerializedName("uploadRootPath")
    @com.google.gson.annotations.Expose
    private String uploadRootPath;

    @SerializedName("msg")
    @com.google.gson.annotations.Expose
    private String msg;

    @SerializedName("errMsg")
    @com.google.gson.annotations.Expose
    private String errMsg;

    @SerializedName("errFlag")
    @com.google.gson.annotations.Expose
    private Boolean errFlag;

    @SerializedName("isException")
    @com.google.gson.annotations.Expose
    private Boolean exception;

    public UploadResponse() {}

    public String getMsg() {
        return msg;
    }
}
