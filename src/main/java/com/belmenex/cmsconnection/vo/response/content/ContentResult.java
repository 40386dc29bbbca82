/*
 * Gson model of the result part of a content response: error flag and message, an exception flag,
 * two path strings and the list of ContentItem entries. The flags are boxed Booleans that stay
 * null when absent, so unboxing them directly in a condition throws. errMsg has no setter and is
 * filled only by deserialization.
 */
package com.belmenex.cmsconnection.vo.response.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ContentResult implements Serializable {
    @SerializedName("errFlag")
    @Expose
    private Boolean errFlag;
    @SerializedName("errMsg")
    @Expose
    private String errMsg;
    @SerializedName("imagePath")
    @Expose
    private String imagePath;
    @SerializedName("isException")
    @Expose
    private Boolean isException;
    /**
     * Starts as null, and Gson replaces it only when the key holds an array. An absent or null
     * "items" key therefore yields a null list, not an empty one, and callers must check before
     * iterating.
     */
    @SerializedName("items")
    @Expose
    private List<ContentItem> items = null;

    @SerializedName("uploadRootPath")
    @Expose
    private String uploadRootPath;

    public Boolean getErrFlag() {
        return errFlag;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Boolean getIsException() {
        return isException;
    }

    public List<ContentItem> getItems() {
        return items;
    }

    public String getUploadRootPath() {
        return uploadRootPath;
    }

    public void setErrFlag(Boolean errFlag) {
        this.errFlag = errFlag;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsException(Boolean isException) {
        this.isException = isException;
    }

    public void setItems(List<ContentItem> items) {
        this.items = items;
    }

    public void setUploadRootPath(String uploadRootPath) {
        this.uploadRootPath = uploadRootPath;
    }
}
