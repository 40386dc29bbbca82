/*
 * Ends a pool or corporate login by sending a status request built for that login type and then
 * clearing the matching BridgeSession state. Both public methods go through one private logout,
 * which builds the request and its callback and enqueues the call.
 */
package app.network.api;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.BridgeSession;
import h.e.a.api.StatusApi;
import h.e.a.dispatch.ResponseHandler;
import h.e.a.dispatch.params.RequestData;
import h.e.a.dispatch.params.RequestFactory;
import app.request.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutApi extends BaseService{

    private static LogoutApi instance;
    private LogoutApi(){}

    /**
     * Created on the first call and reused afterwards.
     */
    public static LogoutApi getInstance(){
        if(instance==null){
            instance=new LogoutApi();
        }
        return instance;
    }

    private void logout(final LoginType loginType,final ResultListener<Boolean> listener){
        final RequestData requestData = RequestFactory.buildRequest(loginType,"");
        Callback<BaseResponse> callback=new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                ResponseHandler.handleResponse(response,listener,baseResponse -> {
                    // The session is cleared only after ResponseHandler accepts the response, and
                    // the listener is then given true.
                    BridgeSession.getInstance().reset(loginType);
                   return true;
                });
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport failure still clears the local session and reports true, so on this
                // path the caller sees a completed logout even when the server was never reached.
                BridgeSession.getInstance().reset(loginType);
                listener.onSuccess(true);
            }
        };
        this.createService(StatusApi.class,requestData.getEndpoint()).fetchBase(requestData.getParams()).enqueue(callback);
    }

    public void logoutPool(final ResultListener<Boolean> listener){
        logout(LoginType.HAVUZ, listener);
    }

    public void logoutCorporate(final ResultListener<Boolean> listener){

        logout(LoginType.KURUM, listener);
    }
}
