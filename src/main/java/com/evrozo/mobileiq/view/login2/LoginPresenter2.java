/*
 * Drives the login screen: it checks fingerprint support, restores the saved checkbox and username
 * state, and runs credential, biometric and device-activation logins. A biometric login reads the
 * stored username and stored password, shows a system prompt, and on success feeds them back into
 * the normal password login. A successful login writes the checkbox choices and password into the
 * session store, registers the device, promotes the pending bridge token to client id and then
 * navigates. The fields fingerprintManager and cancellationSignal are shared between
 * checkBiometric, the pre-P fingerprint path and onViewPaused, so checkBiometric has to run before
 * the pre-P branch of applyCheckboxState.
 */
package com.evrozo.mobileiq.view.login2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.core.content.ContextCompat;

import com.evrozo.mobileiq.data.property.DemoLoginProperty;
import com.evrozo.mobileiq.data.property.IntroTourProperty;
import com.evrozo.mobileiq.data.property.WidgetCredentialsProperty;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.settings.DeviceManager;
import com.belmenex.bridgemodule.models.LoginType;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.biometric.BiometricHelper;
import app.bridge.BridgeSession;
import app.fingerprint.FingerprintHelper;
import app.logging.LogLevel;
import app.logging.Logger;
import app.nav.BasePresenter;
import app.nav.ClientIdentity;
import app.storage.StorageLocations;
import app.support.AesGcmCipher;
import app.task.ResultException;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class LoginPresenter2 extends BasePresenter<LoginView> implements LoginPresenter {

    private final Logger logger;
    private final ConfigManager appConfig;
    private final LoginManager loginManager;
    private final StorageLocations preferences;
    private final ClientIdentity deviceInfo;
    private final DeviceManager deviceManager;
    private final WidgetCredentialsProperty widgetCredentialsProperty;
    private final IntroTourProperty introTourFlag;
    DemoLoginProperty demoLoginProperty;
    private final AnalyticsTracker analyticsTracker;

    /**
     * Set only by checkBiometric on API 23+ devices that report the fingerprint feature; it stays
     * null otherwise, and the pre-P branch of applyCheckboxState dereferences it.
     */
    private FingerprintManager fingerprintManager;
    /**
     * Holds the signal returned for the pre-P fingerprint scan so onViewPaused can cancel it; the
     * API 28+ path uses its own local signal, which this field does not track.
     */
    private CancellationSignal cancellationSignal;

    public LoginPresenter2(WidgetCredentialsProperty widgetCredentialsProperty, IntroTourProperty introTourFlag, LoginManager loginManager,
                           StorageLocations preferences, DeviceManager deviceManager, ClientIdentity deviceInfo,
                           Logger logger, ConfigManager appConfig,
                           DemoLoginProperty demoLoginProperty, AnalyticsTracker analyticsTracker) {
        this.logger = logger;
        this.appConfig = appConfig;
        this.loginManager = loginManager;
        this.preferences = preferences;
        this.deviceInfo = deviceInfo;
        this.deviceManager = deviceManager;
        this.widgetCredentialsProperty = widgetCredentialsProperty;
        this.introTourFlag = introTourFlag;
        this.demoLoginProperty = demoLoginProperty;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    /**
     * Shows the biometric checkbox only on API 23+ with the fingerprint feature present, and
     * caches the system FingerprintManager for the later pre-P scan.
     */
    @Override
    public void checkBiometric(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && BiometricHelper.hasFingerprintFeature(context)) {

            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);

            getView().setBiometricCheckVisible(Boolean.TRUE);

        } else {
            getView().setBiometricCheckVisible(Boolean.FALSE);
        }
    }

    /**
     * Despite its name, this returns AesGcmCipher.decrypt of the stored value, keyed by a fixed
     * prefix joined to the client id, so the same device client id must be in place as when the
     * value was written. Any GeneralSecurityException is logged and yields an empty string, which
     * the caller then uses as the password.
     */
    private String encryptPassword(String encryptedPassword) {
        try {
            final String secretKey = "ENCRYPTION_KEY_PREFIX" + deviceInfo.getClientId();
            return AesGcmCipher.decrypt(encryptedPassword, secretKey);

        } catch (GeneralSecurityException e) {

            logger.logWithThrowable(LogLevel.ERROR, "LoginPresenter", e.getMessage(), e);
            return "";
        }
    }

    /**
     * Returns AesGcmCipher.encrypt of the plain password under the same prefix-plus-client-id key
     * that encryptPassword uses to reverse it; failure is logged and gives an empty string, which
     * login treats as "do not store".
     */
    private String decryptPassword(String password) {
        try {
            final String secretKey = "ENCRYPTION_KEY_PREFIX" + deviceInfo.getClientId();
            return AesGcmCipher.encrypt(password, secretKey);
        } catch (GeneralSecurityException e) {

            logger.logWithThrowable(LogLevel.ERROR, "LoginPresenter", e.getMessage(), e);
            return "";
        }
    }

    /**
     * Defaults to biometric off, remember-me on and an empty username when nothing has been saved
     * yet.
     */
    @Override
    public void loadSavedCredentials() {
        final boolean biometricEnabled = preferences.getSessionStore().getBoolean("BIOMETRIC_LOGIN", Boolean.FALSE);
        final boolean rememberMe = preferences.getSessionStore().getBoolean("REMEMBER_ME", Boolean.TRUE);
        final String lastSavedUsername = preferences.getSessionStore().getString("USERNAME", "");

        getView().setCredentialsState(biometricEnabled, rememberMe, lastSavedUsername);
    }

    /**
     * Cancelling here makes the fingerprint callback report FINGERPRINT_ERROR_CANCELED, which
     * startFingerprintAuth deliberately keeps silent.
     */
    @Override
    public void onViewPaused() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    /**
     * The loader shown here is hidden only on error or after navigation in navigateAfterLogin; the
     * success path stays on the loader through device registration and onLogin.
     */
    @Override
    public void login(final String username, final String password, final boolean rememberParam, final boolean biometricParam) {

        getView().showLoader();

        loginManager.loginWithDefault(username, password, new LoginManager.StepCallback() {
            @Override
            public void onSuccess() {
                // Despite the name, this holds the encrypted form of the password, produced by
                // decryptPassword.
                final String encryptedPassword = decryptPassword(password);
                // The three blocks run in order and later writes win. biometric=true,
                // remember=false gives BIOMETRIC true and REMEMBER false. biometric=false,
                // remember=true gives BIOMETRIC false and REMEMBER true. With both true the first
                // two else branches write false, and then the third block sets both to true. With
                // both false both flags become false, but the previously stored USERNAME and
                // ENCRYPTED_PASSWORD are left untouched.
                if (biometricParam && !rememberParam) {
                    // Parmak izi ile giriş
                    preferences.getSessionStore().putBoolean("BIOMETRIC_LOGIN", Boolean.TRUE);
                    preferences.getSessionStore().putBoolean("REMEMBER_ME", Boolean.FALSE);
                    if (!encryptedPassword.isEmpty()) {
                        preferences.getSessionStore().putString("ENCRYPTED_PASSWORD", encryptedPassword);
                        preferences.getSessionStore().putString("USERNAME", username);
                    }
                } else {
                    preferences.getSessionStore().putBoolean("BIOMETRIC_LOGIN", Boolean.FALSE);
                }
                if (!biometricParam && rememberParam) {
                    //Beni hatırla
                    preferences.getSessionStore().putBoolean("REMEMBER_ME", Boolean.TRUE);
                    preferences.getSessionStore().putBoolean("BIOMETRIC_LOGIN", Boolean.FALSE);
                    if (!encryptedPassword.isEmpty()) {
                        preferences.getSessionStore().putString("ENCRYPTED_PASSWORD", encryptedPassword);
                        preferences.getSessionStore().putString("USERNAME", username);
                    }
                } else {
                    preferences.getSessionStore().putBoolean("REMEMBER_ME", Boolean.FALSE);
                }
                // This block has to come after the second block, because that block's else branch
                // has just cleared REMEMBER_ME for this case.
                if (biometricParam && rememberParam) {
                    //Beni hatırla ve parmak izi ile giriş
                    preferences.getSessionStore().putBoolean("REMEMBER_ME", Boolean.TRUE);
                    preferences.getSessionStore().putBoolean("BIOMETRIC_LOGIN", Boolean.TRUE);
                    if (!encryptedPassword.isEmpty()) {
                        preferences.getSessionStore().putString("ENCRYPTED_PASSWORD", encryptedPassword);
                        preferences.getSessionStore().putString("USERNAME", username);
                    }
                }
                // The widget receives the plain password, not the encrypted one.
                widgetCredentialsProperty.setValue(new WidgetCredentialsProperty.Credentials(username, password));

                // loginSuccess(false) runs only once device registration calls back, so a
                // registration that never completes leaves the loader showing.
                deviceManager.registerDevice( () -> {
                    loginSuccess(false);
                });
                analyticsTracker.logCustomerFlag(false);
            }

            @Override
            public void onError(ResultException e) {
                // The view may already be detached when the network callback arrives, so it is
                // null-checked before the dialog is shown.
                if (getView() != null) {
                    getView().hideLoader();
                    getView().showErrorDialog(e);
                }
            }
        });
    }

    /**
     * On each call this generates the keystore AES key under the alias "AndroidKey", replacing any
     * existing one. The key requires user authentication, so the cipher it initialises is usable
     * only through the fingerprint scan. Any failure is logged, and no prompt is started.
     */
    private void prepareFingerprintCipher(String username, String password, boolean rememberMe, boolean biometricEnabled) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");

            // The keystore must be loaded before getKey; the null argument means no load
            // parameters.
            keyStore.load(null);

            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder("AndroidKey",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build();

            keyGenerator.init(keyGenParameterSpec);
            keyGenerator.generateKey();

            // The transformation has to match the block mode and padding declared in the key spec,
            // or init rejects the key.
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);

            SecretKey secretKey = (SecretKey) keyStore.getKey("AndroidKey", null);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            startFingerprintAuth(username, password, rememberMe, biometricEnabled, cipher);
        } catch (Exception e) {
            logger.logWithThrowable(LogLevel.ERROR, "LoginPresenter", e.getMessage(), e);
        }
    }

    /**
     * The delayed flag separates the device-activation login (true) from the password login
     * (false).
     */
    private void loginSuccess(final boolean delayed) {
        logger.logMessage(LogLevel.INFO, "LoginPresenter", "loginSuccess. Delayed: " + delayed);
        // The pending token becomes the client id. On the delayed path the pending token is then
        // cleared; on the password path it is kept.
        BridgeSession.getInstance().setClientId(BridgeSession.getInstance().getPendingToken());

        if(delayed) {
            BridgeSession.getInstance().setPendingToken("");
        }
        deviceManager.onLogin(LoginType.HAVUZ, () -> navigateAfterLogin(delayed));
    }

    /**
     * Does nothing if the view has gone, so the delayed demo flag and analytics are then skipped
     * as well.
     */
    private void navigateAfterLogin(boolean delayed) {
        if(getView() != null) {
            getView().hideLoader();

            if(delayed) {
                demoLoginProperty.setValue(true);
                analyticsTracker.logCustomerFlag(true);
            }

            // Home is chosen only when the K001 config exists, has the intro tour enabled and the
            // intro flag is true; for example, a missing K001 always leads to the banner.
            if ((appConfig.getAppConfig().getK001() != null) && appConfig.getAppConfig().getK001().isShowIntroTour() && introTourFlag.getValue()) {
                getView().navigateToHome();
            } else {
                getView().navigateToBanner();
            }
        }

    }

    /**
     * Stores the returned signal so a pause can abort the scan, then shows the sensor prompt.
     * Success replays the password login with the saved credentials and the original checkbox
     * values, which rewrites the stored flags.
     */
    private void startFingerprintAuth(String username, String password, boolean rememberMe, boolean biometricEnabled, Cipher cipher) {
        cancellationSignal = FingerprintHelper.authenticate(fingerprintManager, cipher, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancellation, whether from onViewPaused or otherwise, is not shown to the user;
                // every other error string is shown in a toast.
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    getView().showToast(errString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                getView().fillCredentials(username, password);
                login(username, password, rememberMe, biometricEnabled);
            }


            @Override
            public void onAuthenticationFailed() {
                getView().showBiometricLoginError();
            }
        });

        getView().showTouchSensorPrompt();

    }

    /**
     * Reads the saved username and decrypted password before any prompt, so an empty store
     * produces a login attempt with empty credentials after a successful scan.
     */
    @Override
    public void applyCheckboxState(final boolean rememberParam, final boolean biometricParam, final Context context) {
        final String username = preferences.getSessionStore().getString("USERNAME", "");
        final String password = encryptPassword(preferences.getSessionStore().getString("ENCRYPTED_PASSWORD", ""));
        // API versiyonu 28+ ise BiometricPrompt kullanalım.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!BiometricHelper.hasFingerprintFeature(context)) {
                return;
            }
            // This uses the framework BiometricPrompt with empty subtitle and description
            // arguments; callbacks are delivered on the context's main executor.
            BiometricPrompt biometricPrompt = BiometricHelper.buildBiometricPrompt(context, getView().getBiometricTitle(), "","");

            CancellationSignal cancellationSignal = BiometricHelper.createCancellationSignal();

            Executor executor = context.getMainExecutor();

            BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Only the no-enrolled-biometrics error gets a response, a settings dialog;
                    // other errors, including user cancellation, are ignored.
                    if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS ) {
                        getView().showFingerprintSettingsDialog();
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    getView().showToast(helpString);
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    getView().showBiometricLoginError();
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    getView().fillCredentials(username, password);
                    login(username, password, rememberParam, biometricParam);
                }
            };

            biometricPrompt.authenticate(cancellationSignal, executor, authenticationCallback);
        } else {
            // The pre-P checks run in a fixed order: hardware first, then the USE_FINGERPRINT
            // permission, then enrolment; only when all three pass is the cipher built and the
            // scan started.
            if (!fingerprintManager.isHardwareDetected()) {
                getView().showFingerprintNotDetected();
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                getView().showFingerprintNotGranted();
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                getView().showFingerprintSettingsDialog();
            } else {
                getView().setFingerprintIconVisible(Boolean.TRUE);
                prepareFingerprintCipher(username, password, rememberParam, biometricParam);
            }
        }
    }

    /**
     * Activates the device without credentials, registers it, and then takes the delayed login
     * path, which marks demo login and logs the customer flag as true.
     */
    @Override
    public void onDelayedButtonClicked() {
        getView().showLoader();
        loginManager.activateDevice(new LoginManager.StepCallback() {
            @Override
            public void onSuccess() {
                deviceManager.registerDevice(() -> {
                    loginSuccess(true);
                });
            }

            @Override
            public void onError(ResultException error) {
                if (getView() != null) {
                    getView().hideLoader();
                    getView().showErrorDialog(error);
                }
            }
        });
    }
}
