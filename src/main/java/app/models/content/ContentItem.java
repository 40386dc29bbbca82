/*
 * Holds one content record that Gson decodes from JSON. Each field is filled from the key in its
 * SerializedName annotation, so a Java field can be renamed without changing the wire format, but
 * the annotation string must match the JSON key exactly, including case such as contentID. Only
 * the name, type and value have getters, and the boxed Integer fields stay null when their key is
 * absent.
 */
package app.models.content;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentItem implements Serializable {
    @SerializedName("contentID")
    @com.google.gson.annotations.Expose
    private Integer contentId;

    @SerializedName("contentName")
    @com.google.gson.annotations.Expose
    private String contentName;

    @SerializedName("contentValue")
    @com.google.gson.annotations.Expose
    private String contentValue;

    @SerializedName("contentType")
    @com.google.gson.annotations.Expose
    private Integer contentType;

    @SerializedName("nextContentID")
    @com.google.gson.annotations.Expose
    private Integer nextContentId;

    @SerializedName("previousContentID")
    @com.google.gson.annotations.Expose
    private Integer previousContentId;

    public ContentItem() {}

    public String getContentName() {
        return contentName;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getContentValue() {
        return contentValue;
    }
}
