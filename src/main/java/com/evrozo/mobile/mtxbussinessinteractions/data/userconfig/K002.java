package com.evrozo.mobile.mtxbussinessinteractions.data.userconfig;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K010;

/** User config section k002: the user's preferences (same shape as the app config's defaults, k010). */
public class K002 {
    private K010 data;

    public K002(K010 data) {
        this.data = data;
    }

    public K010 getData() {
        return data;
    }
}
