package com.belmenex.bridgemodule.data.models.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Help text of an exchange's order types or time-in-force types, in both languages. */
public class Info implements Serializable {
    @Expose
    @SerializedName("TurkishInfo")
    private String turkishInfo;

    @Expose
    @SerializedName("EnglishInfo")
    private String englishInfo;

    public String getTurkishInfo() {
        return turkishInfo;
    }

    public String getEnglishInfo() {
        return englishInfo;
    }
}
