/*
 * Carries the same four Gson-bound fields as F and V, and is where UnderlyingMainCategory puts
 * each entry found under its O key.
 */
package com.belmenex.dumrul.rest.models.underlying;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class O {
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
     * value keeps null if the key is absent, so getValue can return null; setValue stores the
     * given list itself rather than a copy, so later changes by the caller are seen here.
     */
    @Expose
    @SerializedName("value")
    private List<String> value = null;

    public String getDescription() {
        return this.description;
    }

    public String getDescriptionEn() {
        return this.descriptionEn;
    }

    public String getUid() {
        return this.uid;
    }

    public List<String> getValue() {
        return this.value;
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
