/*
 * Holds app-wide constants: the source id string taken from the SourceChannel enum and the default
 * login type HAVUZ.
 */
package com.evrozo.mobileiq.common;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;

import app.trading.codes.SourceChannel;

public final class AppConstants {

    public static final String sourceId = SourceChannel.MTKBRSourceIDMatriksMobilIQAndroid.getStringValue();
    public static final LoginType defaultLoginType = LoginType.HAVUZ;
}
