/*
 * Carries the outcome of the request as read by Gson: four error fields describing whether and how
 * it failed, plus the list of EcoCalendarData rows.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcoCalendarResult {

    @Expose
    @SerializedName("errCode")
    private String errCode;
    /**
     * Boolean wrapper, so a missing errFlag is null rather than false. Test it with
     * Boolean.TRUE.equals(...) to avoid an unboxing NullPointerException.
     */
    @Expose
    @SerializedName("errFlag")
    private Boolean errFlag;
    @Expose
    @SerializedName("errMsg")
    private String errMsg;
    @Expose
    @SerializedName("errType")
    private String errType;
    /**
     * Starting at null means a response without rows leaves this null, not an empty list, so
     * callers should guard before iterating.
     */
    @Expose
    @SerializedName("rows")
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
