/*
 * Singleton, created on first use, that sends the login request. It takes the session-based
 * parameters and endpoint from RequestFactory, adds the password fields and exchange id, and
 * enqueues the call asynchronously with a LoginCallback that reports to the caller's listener.
 */
package app.network.api;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import h.e.a.api.BaseApi;
import h.e.a.dispatch.params.RequestData;
import h.e.a.dispatch.params.RequestFactory;
import app.request.RequestKeys;
import app.request.ResultListener;

public class LoginService extends BaseService {
    private static LoginService instance;

    private LoginService() {
        //restrict
    }

    public static LoginService getInstance() {
        if (instance == null) {
            instance = new LoginService();
        }
        return instance;
    }

    public void login(String newPassword, final String password, final LoginType loginType, ResultListener<BaseResponse> callback) {
        // An empty msgType is not in requiresAuth's list, so the map already holds the session
        // SessionKey (when long enough), CustomerNo, Username, Password and AccountID entries.
        RequestData data = RequestFactory.buildRequest(loginType, "");
        data.getParams().put(RequestKeys.newPassword, password);
        // This replaces the session Password put by RequestFactory with the newPassword argument,
        // keeping its place in the map.
        data.getParams().put("Password", newPassword);
        data.getParams().put("ExchangeID", "4");

        // The password argument becomes the userId that SessionSaveMapper stores in BridgeSession
        // after a successful login.
        LoginCallback loginCallback = new LoginCallback(this, callback, loginType, password);
        createService(BaseApi.class, data.getEndpoint()).fetchBase(data.getParams()).enqueue(loginCallback);
    }
}
