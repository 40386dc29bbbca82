/*
 * Gson-mapped pair of long values from "appear" and "refresh", used as the news entry of the
 * package-level CachePeriod. Unlike CachePeriod.Period it has setters.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data;

import com.google.gson.annotations.SerializedName;

public class News {

    @SerializedName("appear")
    private long appear;

    @SerializedName("refresh")
    private long refresh;

    public long getAppear() {
        return appear;
    }

    public long getRefresh() {
        return refresh;
    }

    public void setAppear(long appear) {
        this.appear = appear;
    }

    public void setRefresh(long refresh) {
        this.refresh = refresh;
    }

}
