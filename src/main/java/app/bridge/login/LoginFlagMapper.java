/*
 * Converter that applies the boolean captured at construction to each MTXBridgeLoginData through
 * MenkulLoginCallback.applyLoginFlag, then returns that data.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.request.ResponseConverter;

public final class LoginFlagMapper implements ResponseConverter {
    public final boolean flag;

    public LoginFlagMapper(boolean loginFlag) {
        flag = loginFlag;
    }

    @Override
    public final Object convert(Object data) {
        // Because the flag is final, one instance applies the same value on every call.
        boolean loginFlag= flag;
        MTXBridgeLoginData mtxBridgeLoginData=(MTXBridgeLoginData)data;
        MenkulLoginCallback.applyLoginFlag(loginFlag,mtxBridgeLoginData);
        return mtxBridgeLoginData;
    }
}
