/*
 * Static helpers for the platform biometric API: one builds a cancellation signal, one builds a
 * prompt with a title, subtitle, description and negative button, and one reports whether the
 * device declares fingerprint hardware.
 */
package app.biometric;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import h.d.d.resourceids.StringIds;

public class BiometricHelper {

    public static CancellationSignal createCancellationSignal() {
        CancellationSignal cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        return cancellationSignal;
    }

    /**
     * The negative button label comes from a string resource, and its click is delivered on the
     * context's main executor.
     */
    public static BiometricPrompt buildBiometricPrompt(Context context, String title, String subTitle, String description) {
        return new BiometricPrompt.Builder(context)
                .setTitle(title)
                .setSubtitle(subTitle)
                .setDescription(description)
                .setNegativeButton(context.getString(StringIds.biometricNegativeButton), context.getMainExecutor(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .build();
    }

    /**
     * Checks only the declared system feature, not whether any fingerprint is enrolled.
     */
    public static boolean hasFingerprintFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

}
