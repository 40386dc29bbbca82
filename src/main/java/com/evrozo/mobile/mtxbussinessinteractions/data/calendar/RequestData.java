/*
 * Builds the date range sent in a request; Gson writes the fields under the capitalised keys
 * BegDt, EndDt and SrcLang.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestData {

    @Expose
    @SerializedName("BegDt")
    private String begDt;
    @Expose
    @SerializedName("EndDt")
    private String endDt;
    @Expose
    @SerializedName("SrcLang")
    private String srcLang;

    /**
     * Dates are stored as given, with no format check, so callers must pass the form the server
     * expects. Each construction sets srcLang to the fixed value below, and setSrcLang can change
     * it afterwards.
     */
    public RequestData(String begDt, String endDt) {
        setBegDt(begDt);
        setEndDt(endDt);
        setSrcLang("2.0");
    }

    public String getBegDt() {
        return begDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public void setBegDt(String begDt) {
        this.begDt = begDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public void setSrcLang(String srcLang) {
        this.srcLang = srcLang;
    }

}
