/*
 * Shared stateless converter that hands each MTXBridgeLoginData to
 * TcknLoginCallback.storeSessionKey and returns it unchanged; a non-matching input type fails the
 * cast.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.request.ResponseConverter;

public final class SessionKeyMapper implements ResponseConverter {
    public static final SessionKeyMapper INSTANCE = new SessionKeyMapper();

    private SessionKeyMapper() {
    }

    @Override
    public final Object convert(Object data) {
        MTXBridgeLoginData mtxBridgeLoginData=(MTXBridgeLoginData)data;
        TcknLoginCallback.storeSessionKey(mtxBridgeLoginData);
        return mtxBridgeLoginData;
    }
}
