/*
 * Handles the reply to requestIhcNotification: it copies the result's session key into
 * BridgeSession before the response reaches the listener, and it forwards network failures to the
 * same listener.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.BridgeSession;
import h.e.a.dispatch.ResponseHandler;
import app.request.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IhcNotificationCallback implements Callback<BaseResponse> {
    final ResultListener<BaseResponse> listener;

    IhcNotificationCallback( ResultListener<BaseResponse> listener) {
        this.listener = listener;
    }
    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ResponseHandler.handleResponse(response, listener, baseResponse -> {
            BridgeSession.getInstance().setSessionKey(baseResponse.getResult().getSessionKey());
            return baseResponse;
        });
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable e) {
        ResponseHandler.notifyFailure(e, listener);
    }
}
