/*
 * Converter bound at construction to an AccountLoginCallback, an account id and a login type; each
 * conversion casts the input to MTXBridgeLoginData, passes all three values plus that data to
 * handleAccountLoginData, and returns the data unchanged.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.request.ResponseConverter;

public final class LoginTypeMapper implements ResponseConverter {
    public final AccountLoginCallback callback;
    public final String accountId;
    public final LoginType loginType;

    public LoginTypeMapper(AccountLoginCallback callback, String accountId, LoginType loginType) {
        this.callback = callback;
        this.accountId = accountId;
        this.loginType = loginType;
    }

    @Override
    public final Object convert(Object data) {
        AccountLoginCallback responseCallback= callback;
        String accountId1= accountId;
        LoginType loginType1= loginType;
        // Input of any other type throws ClassCastException here, so the callback is not reached.
        MTXBridgeLoginData mtxBridgeLoginData=(MTXBridgeLoginData)data;
        responseCallback.handleAccountLoginData(accountId1,loginType1,mtxBridgeLoginData);
        return mtxBridgeLoginData;
    }
}
