package app.network.api;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import h.e.a.dispatch.ResponseHandler;
import app.request.ResultListener;

import q.d_2;
import q.f_2;
import q.t;

class LoginCallback implements f_2<BaseResponse> {

    final ResultListener<BaseResponse> callback;
    final LoginType loginType;
    final String userId;

    LoginCallback(LoginService ignored, ResultListener<BaseResponse> callback, LoginType loginType, String userId) {
        this.callback = callback;
        this.loginType = loginType;
        this.userId = userId;
    }

    @Override
    public void onFailure(d_2<BaseResponse> call, Throwable throwable) {
        ResponseHandler.notifyFailure(throwable, callback);
    }

    @Override
    public void onResponse(d_2<BaseResponse> call, t<BaseResponse> response) {
        ResponseHandler.handleResponse(response, callback, new SessionSaveMapper(loginType, userId));
    }
}
