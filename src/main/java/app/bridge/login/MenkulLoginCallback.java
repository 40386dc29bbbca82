/*
 * Handles the reply to requestGalOn and requestGalOff. It stores the returned session key, then
 * parses each account item's extended-id JSON string with Gson into an AccountIdExtended, attaches
 * it to the item and flags the item with on. The balance and available balance values are
 * exchanged only when on is true. Failures go to the listener.
 */
package app.bridge.login;

import com.google.gson.Gson;
import com.belmenex.bridgemodule.data.models.login.MTXBridgeAccountItem;
import com.belmenex.bridgemodule.data.models.login.account.AccountIdExtended;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.bridge.BridgeSession;
import h.e.a.dispatch.ResponseHandler;
import app.request.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MenkulLoginCallback implements Callback<MTXBridgeLoginData> {
    final ResultListener<MTXBridgeLoginData> listener;
    /**
     * Copied from isOn in requestGalSession; it decides whether balances are swapped and what
     * setMenkul records.
     */
    final boolean on;

    MenkulLoginCallback( ResultListener<MTXBridgeLoginData> listener, boolean on) {
        this.listener = listener;
        this.on = on;
    }
    @Override
    public void onResponse(Call<MTXBridgeLoginData> call, Response<MTXBridgeLoginData> response) {
        ResponseHandler.handleResponse(response, listener, data -> {
            BridgeSession.getInstance().setSessionKey(data.getResult().getSessionKey());
            Gson gson = new Gson();
            for (MTXBridgeAccountItem item : data.getAccountItems()) {
                AccountIdExtended extended = gson.fromJson(item.getAccountIdExtendedStr(), AccountIdExtended.class);
                // For example, balance 100 and available 80 become balance 80 and available 100.
                // Each reply is parsed fresh from the item's string, so repeated calls do not swap
                // back and forth.
                if (on) {
                    // swap balance and available balance
                    double balance = extended.getBalance().getValue();
                    double availableBalance = extended.getAvailableBalance().getValue();
                    extended.getBalance().setValue(availableBalance);
                    extended.getAvailableBalance().setValue(balance);
                }
                item.setAccountIdExtended(extended);
                item.setMenkul(on);
            }
            return data;
        });
    }

    @Override
    public void onFailure(Call<MTXBridgeLoginData> call, Throwable e) {
        ResponseHandler.notifyFailure(e, listener);
    }
}
