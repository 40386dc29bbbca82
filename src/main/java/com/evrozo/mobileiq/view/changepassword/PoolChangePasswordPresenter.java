/*
 * Pool (HAVUZ) variant of the password presenter. It shows the session's pending token as the user
 * name. After a successful change, it saves the encrypted new password in the session store when
 * either remember-me or biometric login is on. Its transforms pass values through unchanged.
 */
package com.evrozo.mobileiq.view.changepassword;

import com.belmenex.bridgemodule.models.LoginType;

import app.bridge.BridgeSession;
import app.storage.StorageLocations;
import app.nav.ClientIdentity;
import app.logging.LogLevel;
import app.logging.Logger;
import app.support.AesGcmCipher;
import app.auth.session.LoginManager;

import java.security.GeneralSecurityException;

public class PoolChangePasswordPresenter extends BasePasswordPresenter {

    Logger logger;

    StorageLocations preferenceStore;

    ClientIdentity keyProvider;

    /**
     * Package-private constructor, reached through the factory in this package. The three fields
     * are set afterwards by the members injector.
     */
    PoolChangePasswordPresenter(LoginManager interactor) {
        super(interactor);
    }

    @Override
    protected LoginType getLoginType() {
        return LoginType.HAVUZ;
    }

    @Override
    protected String transformPassword(String pass) {
        return pass;
    }

    @Override
    protected String transformUserName(String pass) {
        return pass;
    }

    /**
     * Uses the same prefix-plus-client-id key as the login and splash screens. Returns "" on failure,
     * which rememberPassword treats as "store nothing".
     */
    private String encryptStoredPassword(String password) {
        try {
            return AesGcmCipher.encrypt(password,
                    "ENCRYPTION_KEY_PREFIX"
                            + keyProvider.getClientId());
        } catch (GeneralSecurityException securityException) {
            logger.logWithThrowable(LogLevel.ERROR, "ChangePasswordMatriksPresenter",
                    securityException.getMessage(), securityException);
        }
        return "";
    }

    @Override
    public String getUserName() {
        return BridgeSession.getInstance().getPendingToken();
    }

    @Override
    public void rememberPassword(String password) {
        // Both flags default to false when absent, so a store with neither key saves nothing.
        boolean remember = preferenceStore.getSessionStore().getBoolean("REMEMBER_ME", false);
        boolean biometric = preferenceStore.getSessionStore().getBoolean("BIOMETRIC_LOGIN", false);
        if (remember || biometric) {
            String encryptedPassword = encryptStoredPassword(password);
            // Skips the write when encryption fails, leaving any previously stored value in place.
            if (!encryptedPassword.isEmpty()) {
                preferenceStore.getSessionStore().putString("ENCRYPTED_PASSWORD", encryptedPassword);
            }
        }
    }
}
