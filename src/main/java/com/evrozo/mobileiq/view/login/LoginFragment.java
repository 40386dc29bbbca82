/*
 * Concrete login screen that takes its presenter from an injected field and never requires company
 * selection, so after device registration finishLogin goes straight to goBackOrFinish. It
 * registers itself as the presenter's close listener, which launches SSOActivity for request 10,
 * and showTerms launches SmsVerificationFragment for request 15. onActivityResult treats RESULT_OK
 * from either request as a completed login. A failed SSO result finishes the activity with
 * RESULT_CANCELED, while a failed SMS result leaves the screen open.
 */
package com.evrozo.mobileiq.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrozo.mobileiq.view.verification.SmsVerificationFragment;
import com.evrozo.mobileiq.view.sso.SSOActivity;

import app.company.login.CompanyLoginAgreementViewHolder;
import app.company.login.LoginPresenter;

public class LoginFragment extends AbstractLoginFragment implements LoginPresenter.LoginCloseListener {

  LoginPresenter<CompanyLoginAgreementViewHolder> loginPresenter;

  @Override
  public void onCreate(Bundle controlArgs) {
    super.onCreate(controlArgs);
    // A presenter not yet assigned at onCreate is skipped, and onClosed is then never registered.
    if(loginPresenter != null){
      loginPresenter.setCloseListener(this);
    }
  }

  @Override
  public void onPause() {
    // Unlike onCreate, this dereferences loginPresenter without a check.
    loginPresenter.onAttach();
    super.onPause();
  }

  @Override
  protected boolean requiresCompanySelection() {
    return false;
  }

  @Override
  protected LoginPresenter<CompanyLoginAgreementViewHolder> getPresenter() {
    return loginPresenter;
  }
  @Override
  public void showTerms() {
    // 15: SMS verification request
    startActivityForResult(SmsVerificationFragment.class, null, 15);
  }

  @Override
  public void onClosed() {
    Intent intent = new Intent(getContext(), SSOActivity.class);
    intent.putExtra("START_LOGIN", true);
    // 10: SSO login request
    startActivityForResult(intent, 10);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 10) {
      if (resultCode == Activity.RESULT_OK) {
        finishLogin();
      } else {
        if (getActivity() != null) {
          getActivity().setResult(Activity.RESULT_CANCELED);
          getActivity().finish();
        }
      }
    } else if(requestCode == 15){
      if (resultCode == Activity.RESULT_OK) {
        finishLogin();
      }
    } else {
      // Request codes other than 10 and 15 fall through to the base handling.
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
