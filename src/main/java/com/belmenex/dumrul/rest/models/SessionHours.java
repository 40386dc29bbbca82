/*
 * Holds a JSON object of named session-hour string lists, one list field per key, filled and
 * written by Gson. Each field is a plain reference with one getter and one setter and no derived
 * state or checks, so callers read and replace whole lists. Keys with a slash such as
 * "BISTVIOP/CMF" cannot be Java identifiers, so SerializedName maps each one to a field name
 * without the slash. A key missing from the JSON leaves its field at the null initializer, so
 * callers get null rather than an empty list.
 */
package com.belmenex.dumrul.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SessionHours implements Serializable {

    /**
     * Expose on every field keeps the class fully serialized when the Gson instance is built to
     * exclude fields that lack the annotation; such a builder would silently drop any field added
     * here without it.
     */
    @Expose
    @SerializedName("BISTPP")
    private List<String> bISTPP = null;
    @Expose
    @SerializedName("BISTEX")
    private List<String> bISTEX = null;
    @Expose
    @SerializedName("BISTVIOP/CMF")
    private List<String> bISTVIOPCMF = null;
    @Expose
    @SerializedName("BISTVIOP/CRF")
    private List<String> bISTVIOPCRF = null;
    @Expose
    @SerializedName("BISTVIOP/INF")
    private List<String> bISTVIOPINF = null;
    @Expose
    @SerializedName("BISTVIOP/INO")
    private List<String> bISTVIOPINO = null;
    @Expose
    @SerializedName("BISTVIOP/ENF")
    private List<String> bISTVIOPENF = null;
    @Expose
    @SerializedName("BISTVIOP/SSF")
    private List<String> bISTVIOPSSF = null;
    @Expose
    @SerializedName("BISTVIOP/PMF")
    private List<String> bISTVIOPPMF = null;
    @Expose
    @SerializedName("BISTVIOP/SSO")
    private List<String> bISTVIOPSSO = null;
    @Expose
    @SerializedName("BISTVIOP/CRO")
    private List<String> bISTVIOPCRO = null;
    @Expose
    @SerializedName("BISTVIOP/FIF")
    private List<String> bISTVIOPFIF = null;
    @Expose
    @SerializedName("BISTVIOP/MTF")
    private List<String> bISTVIOPMTF = null;
    @Expose
    @SerializedName("BISTVIOP/ETF")
    private List<String> bISTVIOPETF = null;
    @Expose
    @SerializedName("BISTVIOP/ONF")
    private List<String> bISTVIOPONF = null;
    /**
     * CRFU and CRF are separate keys with separate fields, so a payload holding only one of them
     * leaves the other null.
     */
    @Expose
    @SerializedName("BISTVIOP/CRFU")
    private List<String> bISTVIOPCRFU = null;
    @Expose
    @SerializedName("BISTVIOP/PMFU")
    private List<String> bISTVIOPPMFU = null;

    /**
     * Getters and setters are ordered alphabetically, not in field order. Each getter returns the
     * stored list itself, so a caller that mutates the returned list mutates this object's state.
     */
    public List<String> getBISTEX() {
        return bISTEX;
    }

    public List<String> getBISTPP() {
        return bISTPP;
    }

    public List<String> getBISTVIOPCMF() {
        return bISTVIOPCMF;
    }

    public List<String> getBISTVIOPCRF() {
        return bISTVIOPCRF;
    }

    public List<String> getBISTVIOPCRFU() {
        return bISTVIOPCRFU;
    }

    public List<String> getBISTVIOPCRO() {
        return bISTVIOPCRO;
    }

    public List<String> getBISTVIOPENF() {
        return bISTVIOPENF;
    }

    public List<String> getBISTVIOPETF() {
        return bISTVIOPETF;
    }

    public List<String> getBISTVIOPFIF() {
        return bISTVIOPFIF;
    }

    public List<String> getBISTVIOPINF() {
        return bISTVIOPINF;
    }

    public List<String> getBISTVIOPINO() {
        return bISTVIOPINO;
    }

    public List<String> getBISTVIOPMTF() {
        return bISTVIOPMTF;
    }

    public List<String> getBISTVIOPONF() {
        return bISTVIOPONF;
    }

    public List<String> getBISTVIOPPMF() {
        return bISTVIOPPMF;
    }

    public List<String> getBISTVIOPPMFU() {
        return bISTVIOPPMFU;
    }

    public List<String> getBISTVIOPSSF() {
        return bISTVIOPSSF;
    }

    public List<String> getBISTVIOPSSO() {
        return bISTVIOPSSO;
    }

    /**
     * Setters store the given reference as is, including null, so after a null set the matching
     * getter returns null.
     */
    public void setBISTEX(List<String> bISTEX) {
        this.bISTEX = bISTEX;
    }

    public void setBISTPP(List<String> bISTPP) {
        this.bISTPP = bISTPP;
    }

    public void setBISTVIOPCMF(List<String> bISTVIOPCMF) {
        this.bISTVIOPCMF = bISTVIOPCMF;
    }

    public void setBISTVIOPCRF(List<String> bISTVIOPCRF) {
        this.bISTVIOPCRF = bISTVIOPCRF;
    }

    public void setBISTVIOPCRFU(List<String> bISTVIOPCRFU) {
        this.bISTVIOPCRFU = bISTVIOPCRFU;
    }

    public void setBISTVIOPCRO(List<String> bISTVIOPCRO) {
        this.bISTVIOPCRO = bISTVIOPCRO;
    }

    public void setBISTVIOPENF(List<String> bISTVIOPENF) {
        this.bISTVIOPENF = bISTVIOPENF;
    }

    public void setBISTVIOPETF(List<String> bISTVIOPETF) {
        this.bISTVIOPETF = bISTVIOPETF;
    }

    public void setBISTVIOPFIF(List<String> bISTVIOPFIF) {
        this.bISTVIOPFIF = bISTVIOPFIF;
    }

    public void setBISTVIOPINF(List<String> bISTVIOPINF) {
        this.bISTVIOPINF = bISTVIOPINF;
    }

    public void setBISTVIOPINO(List<String> bISTVIOPINO) {
        this.bISTVIOPINO = bISTVIOPINO;
    }

    public void setBISTVIOPMTF(List<String> bISTVIOPMTF) {
        this.bISTVIOPMTF = bISTVIOPMTF;
    }

    public void setBISTVIOPONF(List<String> bISTVIOPONF) {
        this.bISTVIOPONF = bISTVIOPONF;
    }

    public void setBISTVIOPPMF(List<String> bISTVIOPPMF) {
        this.bISTVIOPPMF = bISTVIOPPMF;
    }

    public void setBISTVIOPPMFU(List<String> bISTVIOPPMFU) {
        this.bISTVIOPPMFU = bISTVIOPPMFU;
    }

    public void setBISTVIOPSSF(List<String> bISTVIOPSSF) {
        this.bISTVIOPSSF = bISTVIOPSSF;
    }

    public void setBISTVIOPSSO(List<String> bISTVIOPSSO) {
        this.bISTVIOPSSO = bISTVIOPSSO;
    }
}
