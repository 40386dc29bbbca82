/*
 * Gson-mapped pairing of a column position with the field name shown there; Watchlist keeps these
 * in its fieldList.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data;

import com.google.gson.annotations.SerializedName;

public class SelectedColumn {

    @SerializedName("columnIndex")
    private int columnIndex;

    @SerializedName("field")
    private String field;

    public SelectedColumn(int columnIndex, String field) {
        this.columnIndex = columnIndex;
        this.field = field;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    /**
     * Returns "" in place of null, so callers need no null check; the stored field itself stays
     * null.
     */
    public String getField() {
        return field != null ? field : "";
    }


    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setField(String field) {
        this.field = field;
    }
}
