package com.belmenex.bridgemodule.models;

/**
 * The bridge's login type: HAVUZ is the pool session, KURUM a broker (company) session.
 */
public enum LoginType {
    HAVUZ,
    KURUM
}
