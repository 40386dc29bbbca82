/*
 * Serializable Gson holder for five integers: start and end values for two sessions and a
 * current-session value, with plain getters and setters.
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgeTimeTable implements Serializable {

    @Expose
    @SerializedName("Session1Start")
    private int session1Start;

    @Expose
    @SerializedName("Session1End")
    private int session1End;

    @Expose
    @SerializedName("Session2Start")
    private int session2Start;

    @Expose
    @SerializedName("Session2End")
    private int session2End;

    @Expose
    @SerializedName("CurrentSession")
    private int currentSession;

    public int getCurrentSession() {
        return currentSession;
    }

    public int getSession1End() {
        return session1End;
    }

    public int getSession1Start() {
        return session1Start;
    }

    public int getSession2End() {
        return session2End;
    }

    public int getSession2Start() {
        return session2Start;
    }

    public void setCurrentSession(int currentSession) {
        this.currentSession = currentSession;
    }

    public void setSession1End(int session1End) {
        this.session1End = session1End;
    }

    public void setSession1Start(int session1Start) {
        this.session1Start = session1Start;
    }

    public void setSession2End(int session2End) {
        this.session2End = session2End;
    }

    public void setSession2Start(int session2Start) {
        this.session2Start = session2Start;
    }
}
