package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Stand-in for the crash reporter's CommonUtils (firebase-crashlytics is not served here), with the
 * one member the app calls: the root check. A test-keys build, or a su binary or Superuser app, on a
 * device that is not an emulator.
 */
public class CommonUtils {

    public static boolean isRooted(Context context) {
        boolean emulator = "sdk".equals(Build.PRODUCT) || "google_sdk".equals(Build.PRODUCT);
        String tags = Build.TAGS;
        if (!emulator && tags != null && tags.contains("test-keys")) {
            return true;
        }
        if (new File("/system/app/Superuser.apk").exists()) {
            return true;
        }
        return !emulator && new File("/system/xbin/su").exists();
    }
}
