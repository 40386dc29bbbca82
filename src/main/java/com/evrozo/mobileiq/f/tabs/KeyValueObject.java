/*
 * Serializable pair of strings with read-only accessors; the no-argument constructor leaves both
 * key and value null, and toString prints both quoted.
 */
package com.evrozo.mobileiq.f.tabs;

import java.io.Serializable;

public class KeyValueObject implements Serializable {

    private String key, value;

    public KeyValueObject(){}

    public KeyValueObject(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "KeyValueObject{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
