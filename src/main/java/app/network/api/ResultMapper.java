/*
 * Stateless shared converter that saves the result's session key in BridgeSession and hands the
 * same BaseResponse back as the success value.
 */
package app.network.api;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.BridgeSession;
import app.request.ResponseConverter;

public final class ResultMapper implements ResponseConverter {
    public static final ResultMapper INSTANCE = new ResultMapper();

    private ResultMapper() {
    }

    @Override
    public final Object convert(Object o) {
        // A non-BaseResponse input throws ClassCastException; handleResponse fills a missing
        // result with the body before this runs.
        BaseResponse response = (BaseResponse) o;
        BridgeSession.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }
}
