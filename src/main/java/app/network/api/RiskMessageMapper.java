/*
 * Stateless shared converter that casts the body to RiskMessageResponseItem, stores its result's
 * session key in BridgeSession, and returns the same object.
 */
package app.network.api;

import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;

import app.bridge.BridgeSession;
import app.request.ResponseConverter;

public final class RiskMessageMapper implements ResponseConverter {
    public static final RiskMessageMapper INSTANCE = new RiskMessageMapper();

    private RiskMessageMapper() {
    }

    @Override
    public final Object convert(Object o) {
        RiskMessageResponseItem response = (RiskMessageResponseItem) o;
        // Any other input type throws ClassCastException at the cast above; a null result makes
        // this line throw NullPointerException.
        BridgeSession.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }
}
