/*
 * Receives SMS Retriever broadcasts and passes the outcome to one listener: on success the message
 * text goes to onSmsReceived, and on timeout onTimeout is called. If no listener is set, results
 * are dropped.
 */
package com.evrozo.mobile.framework.infrastructure.receiver.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SmsBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Holds one listener only; each setListener call replaces the previous one.
	 */
	SmsRetrieverListener listener = null;

	public void setListener(SmsRetrieverListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
			Bundle extras = intent.getExtras();
			Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

			// Status codes other than SUCCESS and TIMEOUT match no case and are ignored.
			switch (status.getStatusCode()) {
				case CommonStatusCodes.SUCCESS: {

					String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
					if (listener != null) {
						listener.onSmsReceived(message);
					}
				}
				break;
				case CommonStatusCodes.TIMEOUT: {
					if (listener != null) {
						listener.onTimeout();
					}
				}
				break;
			}
		}
	}
}
