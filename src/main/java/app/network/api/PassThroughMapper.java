/*
 * Stateless shared converter that copies the session key from a BaseResponse's result into
 * BridgeSession and returns the same response object.
 */
package app.network.api;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.BridgeSession;
import app.request.ResponseConverter;

public final class PassThroughMapper implements ResponseConverter {
    public static final PassThroughMapper INSTANCE = new PassThroughMapper();

    private PassThroughMapper() {
    }

    @Override
    public final Object convert(Object o) {
        BaseResponse response = (BaseResponse) o;
        // handleResponse sets a missing result to the body itself before calling convert; called
        // directly with a null result, this line throws NullPointerException.
        BridgeSession.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }
}
