/*
 * Generic Gson envelope that pairs a payload of type T with code and key strings from the "data",
 * "code" and "key" JSON keys.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data;

import com.google.gson.annotations.SerializedName;

public class ConfigData <T> {

    @SerializedName("data")
    private T data;

    @SerializedName("code")
    private String code;

    @SerializedName("key")
    private String key;

    public ConfigData(T data, String code, String key) {
        this.data = data;
        this.code = code;
        this.key = key;
    }

    /**
     * Sets only data; code and key stay null.
     */
    public ConfigData(T data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getKey() {
        return key;
    }
}
