/*
 * Callback pair for the SMS receiver: one for a received message, one for a timeout.
 */
package com.evrozo.mobile.framework.infrastructure.receiver.sms;

public interface SmsRetrieverListener {

	void onSmsReceived(String message);

	void onTimeout();
}
