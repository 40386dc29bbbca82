/*
 * Gson model of one row in a content listing: id, name, type code, thumbnail, a second value
 * string and a publish date. The thumbnail, second value and date have getters but no setters, so
 * only deserialization can fill them. The date stays the raw JSON string, and nothing here parses
 * it.
 */
package com.belmenex.cmsconnection.vo.response.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentListItem implements Serializable {
    @SerializedName("contentID")
    @Expose
    private Integer contentID;

    @SerializedName("contentName")
    @Expose
    private String contentName;

    @SerializedName("contentType")
    @Expose
    private Integer contentType;

    @SerializedName("contentThumb")
    @Expose
    private String contentThumb;

    @SerializedName("contentValue2")
    @Expose
    private String contentValue2;

    @SerializedName("publishDate")
    @Expose
    private String publishDate;


    public Integer getContentID() {
        return contentID;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentThumb() {
        return contentThumb;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getContentValue2() {
        return contentValue2;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setContentID(Integer contentID) {
        this.contentID = contentID;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }
}
