/*
 * Handles the reply to requestTcknVerification by passing the data to the listener through an
 * identity transform. Unlike the session-updating callbacks, it writes nothing to BridgeSession,
 * and failures go to the listener.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import h.e.a.dispatch.ResponseHandler;
import app.request.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TcknLoginCallback implements Callback<MTXBridgeLoginData> {
    final ResultListener<MTXBridgeLoginData> listener;

    TcknLoginCallback( ResultListener<MTXBridgeLoginData> listener) {
        this.listener = listener;
    }
    @Override
    public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response) {
        ResponseHandler.handleResponse(response, listener, data -> data);
    }

    @Override
    public void onFailure(Call<MTXBridgeLoginData> call, Throwable e) {
        ResponseHandler.notifyFailure(e, listener);
    }
}
