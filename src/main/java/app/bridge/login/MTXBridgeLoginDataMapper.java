/*
 * Shared stateless converter that hands each MTXBridgeLoginData to NstCallback.storeLoginData and
 * then returns that same object as the conversion result.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.request.ResponseConverter;

public final class MTXBridgeLoginDataMapper implements ResponseConverter {
    public static final MTXBridgeLoginDataMapper INSTANCE = new MTXBridgeLoginDataMapper();

    private MTXBridgeLoginDataMapper() {
    }

    @Override
    public final Object convert(Object data) {
        MTXBridgeLoginData mtxBridgeLoginData=(MTXBridgeLoginData)data;
        NstCallback.storeLoginData(mtxBridgeLoginData);
        return mtxBridgeLoginData;
    }
}
