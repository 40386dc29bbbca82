/*
 * Starts fingerprint authentication bound to the given cipher and returns the signal the caller
 * uses to cancel it.
 */
package app.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import javax.crypto.Cipher;

public class FingerprintHelper {

    public static CancellationSignal authenticate(FingerprintManager fingerprintManager, Cipher decChipherauth, FingerprintManager.AuthenticationCallback fingerprintCallback) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Flags are 0 and the handler is null, so callbacks arrive on the main looper.
        fingerprintManager.authenticate(new FingerprintManager.CryptoObject(decChipherauth), cancellationSignal, 0, fingerprintCallback, null);
        return cancellationSignal;
    }
}
