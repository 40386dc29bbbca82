/*
 * Top-level Gson model of a content response: an integer id plus a ContentResult carrying the
 * error flags and the item list. @Expose keeps both fields readable even by a Gson instance that
 * excludes unannotated fields.
 */
package com.belmenex.cmsconnection.vo.response.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Content implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("result")
    @Expose
    private ContentResult result;

    public Integer getId() {
        return id;
    }

    public ContentResult getResult() {
        return result;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setResult(ContentResult result) {
        this.result = result;
    }
}
