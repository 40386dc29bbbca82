/*
 * Converter built per login that stores the returned session key and then saves the user id in
 * BridgeSession, as the customer name for KURUM logins and as the market session id for all other
 * login types.
 */
package app.network.api;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.BridgeSession;
import app.request.ResponseConverter;

public final class SessionSaveMapper implements ResponseConverter {
    public final LoginType loginType;
    public final String userId;

    public SessionSaveMapper(LoginType loginType, String userId) {
        this.loginType = loginType;
        this.userId = userId;
    }

    @Override
    public final Object convert(Object o) {
        BaseResponse response = (BaseResponse) o;
        BridgeSession.getInstance().setSessionKey(response.getResult().getSessionKey());
        // A null loginType throws NullPointerException here; RequestFactory later sends the
        // customer name as Password for non-HAVUZ requests and the market session id for HAVUZ
        // ones.
        if (this.loginType.equals(LoginType.KURUM)) {
            BridgeSession.getInstance().setCustomerName(this.userId);
        } else {
            BridgeSession.getInstance().setMarketSessionId(this.userId);
        }
        return response;
    }
}
