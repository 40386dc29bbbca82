/*
 * Relays the result of an order action call. Errors go to ResponseHandler, and an accepted body
 * updates the BridgeSession session key before it is passed to the listener unchanged.
 */
package app.network.api;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.BridgeSession;
import h.e.a.dispatch.ResponseHandler;
import app.request.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderActionCallback implements Callback<BaseResponse> {
    final ResultListener<BaseResponse> listener;

    OrderActionCallback(NotificationApi api, ResultListener<BaseResponse> listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHandler.notifyFailure(t,listener);
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ResponseHandler.handleResponse(response,listener,baseResponse -> {
            // The key is saved before the listener runs, so follow-up requests carry the key just
            // issued.
            BridgeSession.getInstance().setSessionKey(baseResponse.getResult().getSessionKey());
            return baseResponse;
        });
    }

}
