/*
 * Continuation that LoginManager2.prepareLogin uses after a user-config sync, when the stored
 * config was not fresh. On success it closes the MQTT connections with closeAllConnections(false).
 * It then starts DumrulManager.initWithOutDisco with the market-data token and an
 * InitWithoutDiscoListener, which reports back to the original LoginCallback. If the sync fails,
 * its error goes straight to that callback.
 */
package app.auth.session;

import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.task.ResultException;

class InitWithoutDiscoStep implements LoginManager2.SyncCallback {
    final LoginManager2.LoginCallback callback;
    final LoginManager2 loginManager;
    final MTXBridgeLoginData data;

    InitWithoutDiscoStep(LoginManager2 loginManager,
                         LoginManager2.LoginCallback callback,
                         MTXBridgeLoginData data) {
        this.loginManager = loginManager;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void onSuccess() {
        loginManager.mqttConnections.closeAllConnections(false);
        InitWithoutDiscoListener l = new InitWithoutDiscoListener(this);

        loginManager.dumrul.initWithOutDisco(data.getMarketDataToken(), l);
    }

    @Override
    public void onError(ResultException error) {
        callback.onError(error);
    }

}
