package com.evrozo.mobile.mtxbussinessinteractions.data.calendar;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.util.List;

public class EcoCalendarResult {

    @a_2
    @c_2("errCode")
    private String errCode;
    /**
     * Boxed Boolean, so null is a third state besides true and false.
     */
    @a_2
    @c_2("errFlag")
    private Boolean errFlag;
    @a_2
    @c_2("errMsg")
    private String errMsg;
    @a_2
    @c_2("errType")
    private String errType;
    /**
     * Starts as null, not an empty list, and stays null unless setRows is called. Callers must
     * treat null as no rows.
     */
    @a_2
    @c_2("rows")
    private List<EcoCalendarData> rows = null;

    public String getErrCode() {
        return errCode;
    }

    public Boolean getErrFlag() {
        return errFlag;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrType() {
        return errType;
    }

    public List<EcoCalendarData> getRows() {
        return rows;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrFlag(Boolean errFlag) {
        this.errFlag = errFlag;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setErrType(String errType) {
        this.errType = errType;
    }

    public void setRows(List<EcoCalendarData> rows) {
        this.rows = rows;
    }
}
