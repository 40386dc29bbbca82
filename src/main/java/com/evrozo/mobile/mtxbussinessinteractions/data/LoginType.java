package com.evrozo.mobile.mtxbussinessinteractions.data;

/**
 * The config's login type: HAVUZ is the pool (app-wide) session, KURUM a broker (company) session.
 */
public enum LoginType {
    HAVUZ,
    KURUM
}
