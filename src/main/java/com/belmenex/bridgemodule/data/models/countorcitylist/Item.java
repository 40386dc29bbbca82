/*
 * One country or city entry parsed from JSON, with a dial code, an id and a name. All three are
 * boxed or reference types, so any of them can be null when its key is absent.
 */
package com.belmenex.bridgemodule.data.models.countorcitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Item implements Serializable {

    /**
     * A dial code stored as an Integer loses any leading zeros. For example, a value sent as 0090
     * would read back as 90.
     */
    @SerializedName("DialCode")
    @Expose
    private Integer dialCode;
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;

    public Integer getDialCode() {
        return dialCode;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDialCode(Integer dialCode) {
        this.dialCode = dialCode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
