/*
 * Shared stateless converter that passes each MTXBridgeLoginData to VotpCallback.clearLoginData
 * and returns the same instance; any other input type fails the cast with ClassCastException.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.request.ResponseConverter;

public final class LoginDataLogoutMapper implements ResponseConverter {
    public static final LoginDataLogoutMapper INSTANCE = new LoginDataLogoutMapper();

    private LoginDataLogoutMapper() {
    }

    @Override
    public final Object convert(Object data) {
        MTXBridgeLoginData mtxBridgeLoginData=(MTXBridgeLoginData)data;
        VotpCallback.clearLoginData(mtxBridgeLoginData);
        return mtxBridgeLoginData;
    }
}
