package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

/** App config section k017: kept with the config; nothing in the app reads its fields. */
public class K017 {
}
