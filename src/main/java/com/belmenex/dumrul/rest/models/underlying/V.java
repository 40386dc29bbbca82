/*
 * Holds one Gson-bound entry with a description, an English description, a uid and a string list,
 * and is where UnderlyingMainCategory puts each element of its V key.
 */
package com.belmenex.dumrul.rest.models.underlying;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class V {

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("description_en")
    private String descriptionEn;

    @Expose
    @SerializedName("uid")
    private String uid;

    /**
     * Null until Gson finds a value key; getValue hands back the stored list itself, so a caller
     * that adds to it also changes this object, and a missing key means a null check is needed.
     */
    @Expose
    @SerializedName("value")
    private List<String> value = null;

    public String getDescription() {
        return description;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getUid() {
        return uid;
    }

    public List<String> getValue() {
        return value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

}
