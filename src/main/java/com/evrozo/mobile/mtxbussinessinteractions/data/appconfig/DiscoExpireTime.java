/*
 * Holds a configuration URL, a version code and an expiry instant in epoch milliseconds, and
 * reports whether that instant is still in the future.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

/**
 * Konfigürasyon url adresini ve geçerlilik süresini içerir.
 */
public class DiscoExpireTime {


    @SerializedName("versionCode")
    private int versionCode;

    @SerializedName("expireTime")
    private long expireTime;

    @SerializedName("configUrl")
    private String configUrl;

    public String getConfigUrl() {
        return configUrl;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isValid() {
        // The test is strictly greater than the current time. An expiry 1000 ms ahead is valid,
        // one equal to now is not, and the default 0 is never valid.
        return getExpireTime() > Calendar.getInstance().getTimeInMillis();
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
