/*
 * Screen callbacks for company login: terms toggling, error text, an extra button, finishing or
 * closing, and a ResultException dialog.
 */
package app.company.login;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;

import app.task.ResultException;

public interface CompanyLoginView2 {

  void showTerms();
  void hideTerms();
  void showErrorText(String text);
  void showAdditionalButton(String text, Company.LoginAdditionalButton.Title title);
  void finishLogin();
  void closeView();
  void showDialog(ResultException e);
}
