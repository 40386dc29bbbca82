/*
 * Handles the reply to requestNst. The session key in BridgeSession is replaced only when the
 * reply's key is non-empty, so an empty one keeps the key from an earlier login, whereas
 * IhcNotificationCallback and UserInfoCallback store theirs unconditionally. Failures go to the
 * listener.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.bridge.BridgeSession;
import h.e.a.dispatch.ResponseHandler;
import app.request.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NstCallback implements Callback<MTXBridgeLoginData> {
    final ResultListener<MTXBridgeLoginData> listener;

    NstCallback( ResultListener<MTXBridgeLoginData> listener) {
        this.listener = listener;
    }
    @Override
    public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response) {
        ResponseHandler.handleResponse(response, listener, data -> {
            String sessionKey = data.getResult().getSessionKey();
            if (!sessionKey.isEmpty()) {
                BridgeSession.getInstance().setSessionKey(sessionKey);
            }
            return data;
        });
    }

    @Override
    public void onFailure(Call<MTXBridgeLoginData> call, Throwable e) {
        ResponseHandler.notifyFailure(e, listener);
    }
}
