/*
 * SMS authentication presenter that shows each ResultException as an error dialog built from the
 * exception's message and the context from getContext2, with a button that only dismisses it. The
 * constructor passes the view holder, auth presenter and logger straight to the base class.
 */
package com.evrozo.mobileiq.view.verification;

import com.evrozo.mobileiq.ui.DialogUtils;

import app.logging.Logger;
import app.task.ResultException;
import app.company.login.CompanyLoginPresenter2;
import app.company.login.CompanySmsAuthenticationPresenter;
import app.company.login.CompanySmsAuthenticationViewHolder;

public class CompanyLoginPresenter extends CompanySmsAuthenticationPresenter<CompanySmsAuthenticationViewHolder> {
  public CompanyLoginPresenter(CompanySmsAuthenticationViewHolder viewHolder, CompanyLoginPresenter2 authPresenter,
      Logger logger) {
    super(viewHolder, authPresenter, logger);
  }

  @Override
  public void showMessage(ResultException error) {
    DialogUtils.showErrorDialog(getContext2(), error.getMessage(), (dialog, which) -> dialog.dismiss());
  }
}
