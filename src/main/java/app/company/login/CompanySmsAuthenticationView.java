/*
 * Operations a presenter calls on the SMS code screen: starting verification, showing the company,
 * logo, loader, resend label, a received code or a ResultException.
 */
package app.company.login;

import android.graphics.Bitmap;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;

import app.nav.View2;
import app.task.ResultException;

public interface CompanySmsAuthenticationView extends View2 {

  void startVerification();

  void showMessage(ResultException reason);

  void showResendLabel();

  void hideResendLabel();

  void showLogo(Bitmap logo);

  void hideLoader();

  void showCompany(Company company);

  void resendOtp();

  void cancelVerification();

  void showLoader();

  void showOtp(String otp);
}
