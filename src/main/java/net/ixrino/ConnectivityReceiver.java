/*
 * A broadcast receiver that, on every broadcast, asks the NetworkStateChecker whether a network is
 * available and passes that boolean to the registered ConnectivityListener.
 */
package net.ixrino;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.logging.Logger;
import app.support.NetworkStateChecker;

public class ConnectivityReceiver extends BroadcastReceiver {
    private ConnectivityListener listener;
    private Logger logger;
    private NetworkStateChecker connectivity;

    public ConnectivityReceiver(final NetworkStateChecker connectivity, Logger logger) {
        this.connectivity = connectivity;
        this.logger = logger;
    }

    public void setListener(final ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean hasNetworkConnection = connectivity.isNetworkAvailable();
        // The listener stays null until setListener is called, so broadcasts that arrive earlier
        // are dropped.
        if (listener != null) {
            listener.onConnectivityChanged(hasNetworkConnection);
        }
    }
}
