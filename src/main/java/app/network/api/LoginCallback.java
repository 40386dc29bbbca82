/*
 * Retrofit callback for the login call that sends transport failures to
 * ResponseHandler.notifyFailure and each HTTP response to ResponseHandler.handleResponse, with a
 * SessionSaveMapper that saves session data when the result state is true.
 */
package app.network.api;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import h.e.a.dispatch.ResponseHandler;
import app.request.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginCallback implements Callback<BaseResponse> {

    /**
     * These values are fixed at construction and handed to a fresh SessionSaveMapper each time
     * onResponse runs.
     */
    final ResultListener<BaseResponse> callback;
    final LoginType loginType;
    final String userId;

    LoginCallback(LoginService ignored, ResultListener<BaseResponse> callback, LoginType loginType, String userId) {
        this.callback = callback;
        this.loginType = loginType;
        this.userId = userId;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
        ResponseHandler.notifyFailure(throwable, callback);
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // Retrofit calls this for error statuses too, so checkResponseError inside handleResponse
        // sorts out 404, 500 and other failures.
        ResponseHandler.handleResponse(response, callback, new SessionSaveMapper(loginType, userId));
    }
}
