/*
 * Retrofit callback for risk-message requests: responses are handed to
 * ResponseHandler.handleResponse with RiskMessageMapper.INSTANCE as the converter, and failures go
 * to ResponseHandler.notifyFailure. Both reach the listener captured at construction.
 */
package app.network.api;

import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;

import app.bridge.BridgeSession;
import h.e.a.dispatch.ResponseHandler;
import app.request.ResultListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RiskMessageCallback implements Callback<RiskMessageResponseItem> {

    final ResultListener listener;

    RiskMessageCallback(RiskMessageService riskMessageService, ResultListener listener) {
        this.listener = listener;
    }

    /** Keeps the session key returned with the response. */
    static RiskMessageResponseItem storeSessionKey(RiskMessageResponseItem item) {
        // Copies the session key from the item's result into the shared BridgeSession, overwriting
        // the previous key, and returns the item so the method can be chained as a conversion.
        BridgeSession.getInstance().setSessionKey(item.getResult().getSessionKey());
        return item;
    }

    @Override
    public void onResponse(Call<RiskMessageResponseItem> call, Response<RiskMessageResponseItem> response) {
        ResponseHandler.<RiskMessageResponseItem, RiskMessageResponseItem>handleResponse(response, listener,
                RiskMessageMapper.INSTANCE);
    }

    @Override
    public void onFailure(Call<RiskMessageResponseItem> call, Throwable t) {
        ResponseHandler.notifyFailure(t, listener);
    }
}
