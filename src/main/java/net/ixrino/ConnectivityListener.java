/*
 * Callback interface that is handed a single boolean each time connectivity is re-evaluated.
 */
package net.ixrino;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean online);
}
