package com.belmenex.bridgemodule.data.models.configuration;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.util.ArrayList;

/**
 * title, command and type start null. Only columnName starts as an empty list.
 */
public class MTXBridgeReport {

    @a_2
    @c_2("Title")
    private String title;

    @a_2
    @c_2("Command")
    private String command;

    @a_2
    @c_2("Type")
    private String type;

    /**
     * Symbol, StartDate and EndDate are held as booleans, not as a symbol or dates. When unset
     * they read false.
     */
    @a_2
    @c_2("Symbol")
    private boolean symbol;

    @a_2
    @c_2("StartDate")
    private boolean startDate;

    @a_2
    @c_2("EndDate")
    private boolean endDate;

    @a_2
    @c_2("ColumnName")
    private ArrayList<String> columnName = new ArrayList<>();

    /**
     * columnNo is stored apart from columnName, and nothing keeps it equal to the list's size.
     */
    @a_2
    @c_2("ColumnNo")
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
