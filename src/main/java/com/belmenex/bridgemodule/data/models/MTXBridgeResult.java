/*
 * Holds the status that Gson reads from a result object: a boolean state, an integer code, a
 * description, a session key, a duration and a message type. Each field has a plain getter and
 * setter. toString prints every field except reserved.
 */
package com.belmenex.bridgemodule.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgeResult implements Serializable {

    @Expose
    @SerializedName("Duration")
    private int duration;
    @Expose
    @SerializedName("SessionKey")
    private String sessionKey;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("Code")
    private int code;
    @Expose
    @SerializedName("State")
    private boolean state;
    @Expose
    @SerializedName("MsgType")
    private String msgType;
    @SerializedName("Reserved")
    private String reserved;

    public int getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public String getReserved() {
        return this.reserved;
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    public boolean getState() {
        return this.state;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "MTXBridgeResult{state=" + this.state + ", code=" + this.code + ", description='" + this.description + "', sessionKey='" + this.sessionKey + "', duration=" + this.duration + ", msgType='" + this.msgType + "'}";
    }
}
