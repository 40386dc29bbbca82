/*
 * Stateless shared converter that stores the session key carried in a BaseResponse's result in
 * BridgeSession and returns the response it was given.
 */
package app.network.api;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.BridgeSession;
import app.request.ResponseConverter;

public final class ResponseMapper implements ResponseConverter {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    private ResponseMapper() {
    }

    @Override
    public final Object convert(Object o) {
        // Inputs that are not a BaseResponse throw ClassCastException; handleResponse fills a
        // missing result with the body before convert runs.
        BaseResponse response = (BaseResponse) o;
        BridgeSession.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }
}
