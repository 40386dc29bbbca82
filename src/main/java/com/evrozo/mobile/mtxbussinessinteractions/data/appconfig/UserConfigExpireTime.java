package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.SerializedName;

/**
 * UserConfigExpireTime class
 * Holds an expire time for a user name
 */

public class UserConfigExpireTime {
    /**
     * userName may be null and expireTime reads as 0 when their keys are missing. The code gives
     * no unit for expireTime.
     */
    @SerializedName(value = "userName")
    private String userName;
    @SerializedName(value = "expireTime")
    private long expireTime;

    /**
     * Get expireTime
     * @return the expire time  as long
     */
    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Get Username
     * @return the user name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Set expire time
     * @param expireTime
     */
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Set user name
     * @param userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
