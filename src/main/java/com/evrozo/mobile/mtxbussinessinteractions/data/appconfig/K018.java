package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

/** App config section k018: kept with the config; nothing in the app reads its fields. */
public class K018 {
}
