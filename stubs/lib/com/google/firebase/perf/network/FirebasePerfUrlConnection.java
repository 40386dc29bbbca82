package com.google.firebase.perf.network;

/**
 * Stand-in for firebase-perf's FirebasePerfUrlConnection (not served): returns the connection it is
 * given, un-instrumented.
 */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object wrapped) {
        return wrapped;
    }
}
