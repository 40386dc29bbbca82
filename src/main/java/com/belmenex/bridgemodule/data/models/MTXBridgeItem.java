/*
 * Models one entry of a Gson-read list: a code, a key, a value, display texts, an int type and
 * timestamp, a pipe-separated field list and a Title with tr and en strings. The static lookups
 * scan an ArrayList of these entries and return the first whose chosen string field equals the
 * given text, or null. The class and its nested Title implement Serializable, so an entry can go
 * through Java serialization together with its title.
 */
package com.belmenex.bridgemodule.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class MTXBridgeItem implements Serializable {

    @SerializedName("Timestamp")
    @Expose
    private int timestamp;
    /**
     * Kept as one raw string; getSupportedFieldsArray splits it into parts each time it is called.
     */
    @SerializedName("SupportedFields")
    @Expose
    private String supportedFields;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Key")
    @Expose
    private String key;
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("DataType")
    @Expose
    private int dataType;
    @SerializedName("ReqFields")
    @Expose
    private String reqFields;
    @SerializedName("Side")
    @Expose
    private String side;
    @SerializedName("ShortText")
    @Expose
    private String shortText;
    @SerializedName("LongText")
    @Expose
    private String longText;
    /**
     * Uses a lowercase JSON key, unlike every other field in this class.
     */
    @SerializedName("title")
    @Expose
    private Title title;

    /**
     * Linear scan that returns the first item whose code equals the argument. It returns null when
     * code is null or nothing matches. The list must not be null, and each item scanned needs a
     * non-null code, since equals is called on it.
     */
    public static MTXBridgeItem getMTXBridgeItemByCode(ArrayList<MTXBridgeItem> items, String code) {
        MTXBridgeItem itemToReturn = null;
        if(code == null) return null;
        for (MTXBridgeItem item : items) {
            if (item.getCode().equals(code)) {
                itemToReturn = item;
                // Stopping here keeps the earliest match when several items share a code.
                break;
            }
        }
        return itemToReturn;
    }

    /**
     * Same first-match scan as the code lookup, comparing keys instead; each item scanned needs a
     * non-null key.
     */
    public static MTXBridgeItem getMTXBridgeItemByKey(ArrayList<MTXBridgeItem> items, String key) {
        MTXBridgeItem itemToReturn = null;
        if(key == null) return null;
        for (MTXBridgeItem item : items) {
            if (item.getKey().equals(key)) {
                itemToReturn = item;
                break;
            }
        }
        return itemToReturn;
    }

    /**
     * Same first-match scan, comparing longText; each item scanned needs a non-null longText.
     */
    public static MTXBridgeItem getMTXBridgeItemByLongText(ArrayList<MTXBridgeItem> items, String longText) {
        MTXBridgeItem itemToReturn = null;
        if(longText == null) return null;
        for (MTXBridgeItem item : items) {
            if (item.getLongText().equals(longText)) {
                itemToReturn = item;
                break;
            }
        }
        return itemToReturn;
    }

    /**
     * Same first-match scan, comparing shortText; each item scanned needs a non-null shortText.
     */
    public static MTXBridgeItem getMTXBridgeItemByShortText(ArrayList<MTXBridgeItem> items, String shortText) {
        MTXBridgeItem itemToReturn = null;
        if(shortText == null) return null;
        for (MTXBridgeItem item : items) {
            if (item.getShortText().equals(shortText)) {
                itemToReturn = item;
                break;
            }
        }
        return itemToReturn;
    }

    /**
     * Same first-match scan, comparing value; each item scanned needs a non-null value.
     */
    public static MTXBridgeItem getMTXBridgeItemByValue(ArrayList<MTXBridgeItem> items, String value) {
        MTXBridgeItem itemToReturn = null;
        if(value == null) return null;
        for (MTXBridgeItem item : items) {
            if (item.getValue().equals(value)) {
                itemToReturn = item;
                break;
            }
        }
        return itemToReturn;
    }

    public String getCode() {
        return this.code;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getKey() {
        return this.key;
    }

    public String getLongText() {
        return this.longText;
    }

    public String getReqFields() {
        return this.reqFields;
    }

    public String getShortText() {
        return this.shortText;
    }

    public String getSide() {
        return this.side;
    }

    public String getSupportedFields() {
        return this.supportedFields;
    }

    /**
     * Splits supportedFields on a literal pipe, which is escaped because an unescaped | means
     * alternation in a regex. For example, "A|B|C" gives [A, B, C] and "A||B" gives [A, , B].
     * Trailing empty parts are dropped by split, so "A||" gives [A]. A null or empty string yields
     * an empty list, and a new list is built on every call.
     */
    public ArrayList<String> getSupportedFieldsArray() {
        ArrayList<String> array = new ArrayList<String>();
        if (this.supportedFields != null && this.supportedFields.length() > 0)
            Collections.addAll(array, this.supportedFields.split("\\|"));
        return array;
    }

    public int getTimestamp() {
        return this.timestamp;
    }

    public Title getTitle() {
        return this.title;
    }

    public String getValue() {
        return this.value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLongText(String longText) {
        this.longText = longText;
    }

    public void setReqFields(String reqFields) {
        this.reqFields = reqFields;
    }

    public void setShortText(String shortText) {
        this.shortText = shortText;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public void setSupportedFields(String supportedFields) {
        this.supportedFields = supportedFields;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Leaves out dataType and title, so two items that differ only in those fields print the
        // same.
        return "MTXBridgeItem{code='" + this.code + "', key='" + this.key + "', value='" + this.value + "', reqFields='" + this.reqFields + "', side='" + this.side + "', shortText='" + this.shortText + "', longText='" + this.longText + "', timestamp=" + this.timestamp + ", supportedFields='" + this.supportedFields + "'}";
    }

    public static class Title implements Serializable {

        @SerializedName("tr")
        private String tr;
        @SerializedName("en")
        private String en;

        /**
         * The explicit no-argument constructor lets callers create an empty Title and fill it
         * through the setters.
         */
        public Title() {
        }

        public String getEn() {
            return this.en;
        }

        public String getTr() {
            return this.tr;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setTr(String tr) {
            this.tr = tr;
        }
    }
}
