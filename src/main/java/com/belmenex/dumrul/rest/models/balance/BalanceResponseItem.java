/*
 * Gson model for one balance row: an item string, a description, and a list of column-name and
 * value pairs read from the JSON key "val". The outer class has setters, but Value has only
 * getters, so its pairs come from Gson.
 */
package com.belmenex.dumrul.rest.models.balance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BalanceResponseItem implements Serializable {

    @SerializedName("item")
    private String item;
    @SerializedName("description")
    private String description;
    /**
     * The SerializedName string "val" differs from the field name values; keep both when renaming.
     */
    @SerializedName("val")
    private List<Value> values;

    public String getDescription() {
        return description;
    }

    public String getItem() {
        return item;
    }

    public List<Value> getValues() {
        return values;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "BalanceResponseItem{" +
                "item='" + item + '\'' +
                ", description='" + description + '\'' +
                ", values=" + values +
                '}';
    }

    /**
     * Static nested class, so Gson can create it without an enclosing BalanceResponseItem.
     */
    public static class Value implements Serializable {

        @SerializedName("columnName")
        private String columnName;
        /**
         * A primitive double, so a missing "value" key leaves 0.0 rather than null, and a missing
         * value cannot be told apart from a real zero.
         */
        @SerializedName("value")
        private double value;

        public String getColumnName() {
            return columnName;
        }

        public double getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "Value{" +
                    "columnName='" + columnName + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

}
