/*
 * Holds one area-code entry read from JSON: a description, a numeric ID and a type string. It is
 * carried inside the country-or-city list response.
 */
package com.belmenex.bridgemodule.data.models.countorcitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AreaCodeList implements Serializable {

    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * The JSON key "ID" maps to the field iD. Renaming the field does not change the wire format,
     * but changing this annotation does.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Type")
    @Expose
    private String type;

    public String getDescription() {
        return description;
    }

    /**
     * Returns the boxed value, which is null when the response had no "ID" key. Unboxing it into
     * an int without a check would throw.
     */
    public Integer getID() {
        return iD;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setType(String type) {
        this.type = type;
    }

}
