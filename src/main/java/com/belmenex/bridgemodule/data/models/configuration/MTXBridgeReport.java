/*
 * Serializable description of one report entry, bound by Gson: a title, a command string, a type,
 * three boolean flags under the keys Symbol, StartDate and EndDate, a list of column names and an
 * integer ColumnNo.
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MTXBridgeReport implements Serializable {

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Command")
    private String command;

    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("Symbol")
    private boolean symbol;

    @Expose
    @SerializedName("StartDate")
    private boolean startDate;

    @Expose
    @SerializedName("EndDate")
    private boolean endDate;

    @Expose
    @SerializedName("ColumnName")
    private ArrayList<String> columnName = new ArrayList<>();

    @Expose
    @SerializedName("ColumnNo")
    private int columnNo;


    public ArrayList<String> getColumnName() {
        return columnName;
    }

    public int getColumnNo() {
        return columnNo;
    }

    public String getCommand() {
        return command;
    }

    public boolean getEndDate() {
        return endDate;
    }

    public boolean getStartDate() {
        return startDate;
    }

    public boolean getSymbol() {
        return symbol;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setColumnName(ArrayList<String> columnName) {
        this.columnName = columnName;
    }

    public void setColumnNo(int columnNo) {
        this.columnNo = columnNo;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setEndDate(boolean endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(boolean startDate) {
        this.startDate = startDate;
    }

    public void setSymbol(boolean symbol) {
        this.symbol = symbol;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
