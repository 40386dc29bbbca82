/*
 * Top-level wrapper of the same Gson-read response: an id next to the result object, whose error
 * fields and rows hold the actual payload.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EcoCalendarMain {

    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Stays null when the JSON has no result key, so check it before calling getRows().
     */
    @Expose
    @SerializedName("result")
    private EcoCalendarResult result;

    public Integer getId() {
        return id;
    }

    public EcoCalendarResult getResult() {
        return result;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setResult(EcoCalendarResult result) {
        this.result = result;
    }
}
