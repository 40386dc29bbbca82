/*
 * Response converter that forwards login data to LoginResultCallback.handleLoginData, together
 * with the callback and login type fixed at construction, and then returns the same data.
 */
package app.bridge.login;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.request.ResponseConverter;

public final class LoginCallbackMapper implements ResponseConverter {
    public final LoginResultCallback callback;
    public final LoginType loginType;

    public LoginCallbackMapper(LoginResultCallback callback, LoginType loginType) {
        this.callback = callback;
        this.loginType = loginType;
    }

    @Override
    public final Object convert(Object data) {
        LoginResultCallback responseCallback= callback;
        LoginType loginType= this.loginType;
        // A value that is not MTXBridgeLoginData fails here with ClassCastException before the
        // callback runs.
        MTXBridgeLoginData mtxBridgeLoginData=(MTXBridgeLoginData)data;

        responseCallback.handleLoginData(loginType,mtxBridgeLoginData);
        return mtxBridgeLoginData;
    }
}
