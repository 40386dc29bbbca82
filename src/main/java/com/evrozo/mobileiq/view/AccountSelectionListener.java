/*
 * Callback that receives the session key of the account the user has just chosen.
 */
package com.evrozo.mobileiq.view;

public interface AccountSelectionListener {

    void onAccountChanged(String sessionKey);
}
