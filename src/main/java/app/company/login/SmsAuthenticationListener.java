/*
 * Callbacks to the SMS screen's host: code expiry, resend and cancel.
 */
package app.company.login;

public interface SmsAuthenticationListener {
  void onOtpTimeout();
  void onResendRequested();
  void onCancelVerification();
}
