package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for play-services-auth-api-phone's SmsRetrieverClient (not served): starting succeeds at
 * once; a message then arrives only as an SMS_RETRIEVED_ACTION broadcast sent to the app.
 */
public class SmsRetrieverClient {
    SmsRetrieverClient(Context context) {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
