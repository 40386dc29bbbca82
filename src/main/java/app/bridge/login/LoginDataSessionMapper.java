/*
 * Shared stateless converter that passes each MTXBridgeLoginData to
 * TimestampLoginCallback.storeSessionData and then returns it unchanged, so a response handler can
 * chain this side effect into its normal result.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.request.ResponseConverter;

public final class LoginDataSessionMapper implements ResponseConverter {
    public static final LoginDataSessionMapper INSTANCE = new LoginDataSessionMapper();

    private LoginDataSessionMapper() {
    }

    @Override
    public final Object convert(Object data) {
        MTXBridgeLoginData mtxBridgeLoginData=(MTXBridgeLoginData)data;
        TimestampLoginCallback.storeSessionData(mtxBridgeLoginData);
        return mtxBridgeLoginData;
    }
}
