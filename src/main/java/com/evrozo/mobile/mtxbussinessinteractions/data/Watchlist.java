/*
 * Gson-mapped watchlist: an id, a title, an array of list entries, an editable flag, one field
 * name and a per-column field list of SelectedColumn entries. Every member is a plain getter or
 * setter with no validation.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Watchlist {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("list")
    private String[] list;

    /**
     * Starts true, and Gson keeps that when "editable" is missing because the class has an
     * implicit no-arg constructor. Only an explicit false in the JSON or setEditable(false)
     * changes it.
     */
    @SerializedName("editable")
    private boolean editable = true;

    @SerializedName("field")
    private String field;

    /**
     * Declared as ArrayList, so Gson creates an ArrayList for it; it stays null when the key is
     * absent.
     */
    @SerializedName("fieldList")
    private ArrayList<SelectedColumn> fieldList;

    public String getField() {
        return field;
    }

    public ArrayList<SelectedColumn> getFieldList() {
        return fieldList;
    }

    public String getId() {
        return id;
    }

    public String[] getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setFieldList(ArrayList<SelectedColumn> fieldList) {
        this.fieldList = fieldList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(String[] list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
