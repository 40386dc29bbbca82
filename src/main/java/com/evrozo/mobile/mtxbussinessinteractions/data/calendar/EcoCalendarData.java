/*
 * Holds one row of a JSON response as read by Gson. Each private field is bound to the JSON key
 * named in its @SerializedName, and @Expose keeps it included when Gson is set to handle only
 * exposed fields. Instances reach callers inside the rows list of EcoCalendarResult, which in turn
 * sits under EcoCalendarMain. The class has no logic of its own: getters and setters only read and
 * write the fields, and nothing checks or converts the values.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EcoCalendarData {

    @Expose
    @SerializedName("indCntry")
    private String indCntry;
    @Expose
    @SerializedName("indCntryDesc")
    private String indCntryDesc;
    @Expose
    @SerializedName("indDesc")
    private String indDesc;
    /**
     * Integer, not int, so an absent or null key leaves null here. Unboxing getIndID() into an int
     * without a check would then throw NullPointerException.
     */
    @Expose
    @SerializedName("indID")
    private Integer indID;
    @Expose
    @SerializedName("indName")
    private String indName;
    @Expose
    @SerializedName("indPri")
    private Integer indPri;
    /**
     * Value fields like this one keep the raw strings from the JSON, so callers must parse them
     * themselves if they need numbers.
     */
    @Expose
    @SerializedName("valAct")
    private String valAct;
    @Expose
    @SerializedName("valCom")
    private String valCom;
    @Expose
    @SerializedName("valCons")
    private String valCons;
    @Expose
    @SerializedName("valDStr")
    private String valDStr;
    @Expose
    @SerializedName("valID")
    private Integer valID;
    @Expose
    @SerializedName("valPer")
    private String valPer;
    @Expose
    @SerializedName("valPrev")
    private String valPrev;
    /**
     * The Boolean wrapper gives three states: true, false, or null when the key is missing.
     */
    @Expose
    @SerializedName("valRev")
    private Boolean valRev;
    @Expose
    @SerializedName("valTStr")
    private String valTStr;

    public String getIndCntry() {
        return indCntry;
    }

    public String getIndCntryDesc() {
        return indCntryDesc;
    }

    public String getIndDesc() {
        return indDesc;
    }

    public Integer getIndID() {
        return indID;
    }

    public String getIndName() {
        return indName;
    }

    public Integer getIndPri() {
        return indPri;
    }

    public String getValAct() {
        return valAct;
    }

    public String getValCom() {
        return valCom;
    }

    public String getValCons() {
        return valCons;
    }

    public String getValDStr() {
        return valDStr;
    }

    public Integer getValID() {
        return valID;
    }

    public String getValPer() {
        return valPer;
    }

    public String getValPrev() {
        return valPrev;
    }

    public Boolean getValRev() {
        return valRev;
    }

    public String getValTStr() {
        return valTStr;
    }

    /**
     * Gson fills fields by reflection and does not call these setters; they serve code that builds
     * or edits a row by hand.
     */
    public void setIndCntry(String indCntry) {
        this.indCntry = indCntry;
    }

    public void setIndCntryDesc(String indCntryDesc) {
        this.indCntryDesc = indCntryDesc;
    }

    public void setIndDesc(String indDesc) {
        this.indDesc = indDesc;
    }

    public void setIndID(Integer indID) {
        this.indID = indID;
    }

    public void setIndName(String indName) {
        this.indName = indName;
    }

    public void setIndPri(Integer indPri) {
        this.indPri = indPri;
    }

    public void setValAct(String valAct) {
        this.valAct = valAct;
    }

    public void setValCom(String valCom) {
        this.valCom = valCom;
    }

    public void setValCons(String valCons) {
        this.valCons = valCons;
    }

    public void setValDStr(String valDStr) {
        this.valDStr = valDStr;
    }

    public void setValID(Integer valID) {
        this.valID = valID;
    }

    public void setValPer(String valPer) {
        this.valPer = valPer;
    }

    public void setValPrev(String valPrev) {
        this.valPrev = valPrev;
    }

    public void setValRev(Boolean valRev) {
        this.valRev = valRev;
    }

    public void setValTStr(String valTStr) {
        this.valTStr = valTStr;
    }
}
