/*
 * Presenter contract driven by a CompanySmsAuthenticationView: requesting, receiving and verifying
 * SMS codes, and loading the company.
 */
package app.company.login;

import app.nav.Presenter;

public interface CompanyLoginPresenter2 extends Presenter<CompanySmsAuthenticationView> {

  void requestNewOtp();

  void setSmsRetrieverEnabled(boolean value);

  void onSmsReceived(String otp);

  void verifyOtp(String otp);

  boolean isSmsRetrieverSupported();

  void loadCompanyByCode(String code);
}
