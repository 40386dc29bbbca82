/*
 * Handles the reply to requestUserInfo: the UserResult's session key is written into BridgeSession
 * before the result reaches the listener, so later requests use this key. Failures go to the
 * listener.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.data.models.newuser.UserResult;

import app.bridge.BridgeSession;
import h.e.a.dispatch.ResponseHandler;
import app.request.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserInfoCallback implements Callback<UserResult> {
    final ResultListener<UserResult> listener;

    UserInfoCallback( ResultListener<UserResult> listener) {
        this.listener = listener;
    }
    @Override
    public void onResponse(Call<UserResult> call, Response<UserResult> response) {
        ResponseHandler.handleResponse(response, listener, userResult -> {
            BridgeSession.getInstance().setSessionKey(userResult.getResult().getSessionKey());
            return userResult;
        });
    }

    @Override
    public void onFailure(Call<UserResult> call, Throwable e) {
        ResponseHandler.notifyFailure(e, listener);
    }
}
