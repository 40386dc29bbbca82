/*
 * Describes one content entry as read by Gson: its numeric id, type code, name and value string,
 * and the ids of the entries before and after it. Every field is a boxed Integer or a String, so a
 * key missing from the JSON leaves null rather than zero. Callers that unbox the integers must
 * check for null first.
 */
package com.belmenex.cmsconnection.vo.response.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentItem implements Serializable {
    @SerializedName("contentID")
    @Expose
    private Integer contentID;
    /**
     * Neighbours are linked by id only, not as nested objects, so following a link means finding
     * or fetching that entry separately.
     */
    @SerializedName("nextContentID")
    @Expose
    private Integer nextContentID;
    @SerializedName("previousContentID")
    @Expose
    private Integer previousContentID;
    @SerializedName("contentType")
    @Expose
    private Integer contentType;
    @SerializedName("contentValue")
    @Expose
    private String contentValue;
    @SerializedName("contentName")
    @Expose
    private String contentName;


    public Integer getContentID() {
        return contentID;
    }

    public String getContentName() {
        return contentName;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getContentValue() {
        return contentValue;
    }

    public Integer getNextContentID() {
        return nextContentID;
    }

    public Integer getPreviousContentID() {
        return previousContentID;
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

    public void setContentValue(String contentValue) {
        this.contentValue = contentValue;
    }

    public void setNextContentID(Integer nextContentID) {
        this.nextContentID = nextContentID;
    }

    public void setPreviousContentID(Integer previousContentID) {
        this.previousContentID = previousContentID;
    }
}
