package com.google.android.gms.auth.api.phone;

import android.content.Context;

/**
 * Stand-in for play-services-auth-api-phone's SmsRetriever (not served): the broadcast action and
 * extras the app's SmsBroadcastReceiver reads, and the client that starts listening.
 */
public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }
}
