/*
 * Retrofit callback for order requests: a received response goes to ResponseHandler.handleResponse
 * with PassThroughMapper.INSTANCE as the converter, and a transport failure goes to
 * ResponseHandler.notifyFailure. Both paths deliver to the listener given at construction.
 */
package app.network.api;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.BridgeSession;
import h.e.a.dispatch.ResponseHandler;
import app.request.ResultListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderCallback implements Callback<BaseResponse> {
    final ResultListener listener;

    OrderCallback(OrderService orderService, ResultListener listener) {
        this.listener = listener;
    }

    /** Keeps the session key returned with the response. */
    static BaseResponse storeSessionKey(BaseResponse response) {
        // Reads the key from the response's result object and writes it into the BridgeSession
        // singleton, replacing any earlier key; returning the argument lets the method serve as a
        // mapping step.
        BridgeSession.getInstance().setSessionKey(response.getResult().getSessionKey());
        return response;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ResponseHandler.<BaseResponse, BaseResponse>handleResponse(response, listener,
                PassThroughMapper.INSTANCE);
    }
    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHandler.notifyFailure(t, listener);
    }
}
