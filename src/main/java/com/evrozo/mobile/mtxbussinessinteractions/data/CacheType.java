package com.evrozo.mobile.mtxbussinessinteractions.data;

/**
 * APPPEAR: a screen appears and may use the cached answer; REFRESH: the user asked for fresh data.
 */
public enum CacheType {
    APPPEAR,
    REFRESH
}
