package com.evrozo.mobile.mtxbussinessinteractions.data.calendar;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

/**
 * Both fields may be null, so check getResult() before reading its rows or error fields.
 */
public class EcoCalendarMain {

    @a_2
    @c_2("id")
    private Integer id;
    @a_2
    @c_2("result")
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
