/*
 * Holds one user setting as three strings that Gson fills from the JSON fields named in
 * @SerializedName; all three can be changed through setters.
 */
package com.belmenex.bridgemodule.models.response.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One stored user setting: Code, Key, Value. */
public class SettingItem implements Serializable {
    @Expose
    @SerializedName("Code")
    private String code;

    @Expose
    @SerializedName("Key")
    private String key;

    @Expose
    @SerializedName("Value")
    private String value;

    /**
     * Leaves all three fields null; Gson can use it and then set the fields by reflection.
     */
    public SettingItem() {
    }

    /**
     * Stores the values as given, null included, with no validation.
     */
    public SettingItem(String code, String key, String value) {
        this.code = code;
        this.key = key;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
