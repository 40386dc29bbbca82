/*
 * Holds four integer timeouts that Gson reads from the keys "analyst", "bridge", "cms" and
 * "default", while the Java field names add a Timeout suffix. A key missing from the JSON leaves
 * its field at 0.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.SerializedName;

public class Timeout {
    @SerializedName("analyst")
    private int analystTimeout;
    @SerializedName("bridge")
    private int bridgeTimeout;
    @SerializedName("cms")
    private int cmsTimeout;
    /**
     * "default" is a Java keyword, so this JSON key has to map to a field with a different name.
     */
    @SerializedName("default")
    private int defaultTimeout;

    public int getAnalystTimeout() {
        return analystTimeout;
    }

    public int getBridgeTimeout() {
        return bridgeTimeout;
    }

    public int getCmsTimeout() {
        return cmsTimeout;
    }

    public int getDefaultTimeout() {
        return defaultTimeout;
    }

    public void setAnalystTimeout(int analystTimeout) {
        this.analystTimeout = analystTimeout;
    }

    public void setBridgeTimeout(int bridgeTimeout) {
        this.bridgeTimeout = bridgeTimeout;
    }

    public void setCmsTimeout(int cmsTimeout) {
        this.cmsTimeout = cmsTimeout;
    }

    public void setDefaultTimeout(int defaultTimeout) {
        this.defaultTimeout = defaultTimeout;
    }
}
