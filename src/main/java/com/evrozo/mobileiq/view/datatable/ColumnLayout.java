/*
 * Maps a stored layout number (0, 1 or 2) to one of three column layouts, each with a field name
 * and a label from string resources. fromValue and getLabel branch on the same integers as the
 * constructor values, so they must stay in step.
 */
package com.evrozo.mobileiq.view.datatable;

import android.content.Context;

import com.evrozo.mobileiq.R;

public enum  ColumnLayout {
    COLUMN_2("symbolDesc", 0),
    COLUMN_3("description", 1),
    COLUMN_4("description", 2);

    private String fieldName;
    private Integer value;

    ColumnLayout(String fieldName, Integer value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    /**
     * Returns null for any value outside 0–2. A null argument throws NullPointerException from
     * value.equals.
     */
    public static ColumnLayout fromValue(Integer value){
        if (value.equals(0)){
            return COLUMN_2;
        } else if (value.equals(1)) {
            return COLUMN_3;
        } else if (value.equals(2)) {
            return COLUMN_4;
        } else return null;
    }

    public String getLabel(Context context) {
        if (value.equals(0))
            return context.getResources().getString(R.string.str_list_type_2_column);
        else if (value.equals(1))
            return context.getResources().getString(R.string.str_list_type_3_column);
        else if (value.equals(2))
            return context.getResources().getString(R.string.str_list_type_4_column);
        else return "";
    }

    public String getFieldName() {
        return this.fieldName;
    }

    public Integer getValue() {
        return value;
    }
}
