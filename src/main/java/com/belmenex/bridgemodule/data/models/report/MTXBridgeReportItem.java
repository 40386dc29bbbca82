/*
 * Holds one report row read from JSON by Gson: a symbol, two integer codes from RecordType and
 * SubType, and an ordered list of string fields. Gson writes the private fields directly, so the
 * setters run only when other code calls them.
 */
package com.belmenex.bridgemodule.data.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeReportItem {

    @Expose
    @SerializedName("Symbol")
    private String Symbol;
    @Expose
    @SerializedName("RecordType")
    private int recordType;
    @Expose
    @SerializedName("SubType")
    private int subType;
    @Expose
    @SerializedName("Fields")
    private ArrayList<String> fields = new ArrayList<>();

    public ArrayList<String> getFields() {
        return fields;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getSubType() {
        return subType;
    }

    public String getSymbol() {
        return Symbol;
    }

    public void setFields(ArrayList<String> fields) {
        this.fields = fields;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setSymbol(String symbol) {
        Symbol = symbol;
    }
}
