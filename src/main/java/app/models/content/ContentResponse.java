/*
 * Wraps one ContentItem together with the image path and upload root path sent beside it. Gson
 * builds the object through the no-argument constructor. The boxed Boolean error and exception
 * flags stay null, not false, when the reply omits them.
 */
package app.models.content;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentResponse implements Serializable {
    @SerializedName("item")
    @com.google.gson.annotations.Expose
    private ContentItem item;

    @SerializedName("imagePath")
    @com.google.gson.annotations.Expose
    private String imagePath;

    @SerializedName("uploadRootPath")
    @com.google.gson.annotations.Expose
    private String uploadRootPath;

    @SerializedName("errFlag")
    @com.google.gson.annotations.Expose
    private Boolean errFlag;

    /**
     * Reads the JSON key isException into a field named without the is prefix.
     */
    @SerializedName("isException")
    @com.google.gson.annotations.Expose
    private Boolean exception;

    public ContentResponse() {

    }

    public String getImagePath() {
        return imagePath;
    }

    public ContentItem getItem() {
        return item;
    }

    public String getUploadRootPath() {
        return uploadRootPath;
    }
}
