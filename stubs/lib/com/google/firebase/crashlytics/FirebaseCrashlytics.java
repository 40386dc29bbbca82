package com.google.firebase.crashlytics;

/**
 * Stand-in for the Firebase Crashlytics entry point (firebase-crashlytics is not served here): a
 * plain crash-reporting stand-in that keeps the user id the app hands it and reports nothing.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        this.userId = identifier;
    }
}
