package com.evrozo.mobileiq.view.verification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.view.changepassword.CompanyPasswordFragment;

import app.company.login.SmsAuthenticationListener;

/**
 * SMS verification screen started by LoginFragment with request 15. Only a RESULT_OK from here
 * makes LoginFragment finish the login.
 */
public class SmsVerificationFragment extends BaseChildFragment implements SmsAuthenticationListener {

  AnalyticsTracker tracker;
  CompanyLoginPresenter presenter;

  private boolean loginOnStart = false;

  @Override
  public void onPause() {
    super.onPause();
    // The presenter attaches after super.onPause() and detaches after super.onResume(), keeping its lifecycle
    // paired with the fragment's.
    presenter.onAttach();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onDetach();
  }

  @Override
  public void onOtpTimeout() {
    // Finishes without setting RESULT_OK, so LoginFragment does not complete the login.
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  @Override
  public void onResendRequested() {
    if (getActivity() != null) {
      // This event is logged only when getActivity() is non-null. The RESULT_OK set here is what
      // LoginFragment treats as success for request 15.
      tracker.logOrder(AnalyticsTracker.AnalyticsEvent.PORTFOLIOUSERSMS, "", null);
      getActivity().setResult(Activity.RESULT_OK);
      getActivity().finish();
    }
  }

  @Override
  public void onCancelVerification() {
    Bundle args = new Bundle();
    // Same flag that AbstractLoginFragment.closeView passes to CompanyPasswordFragment.
    args.putBoolean("IS_NOT_SECCURE", true);
    startChildActivity(CompanyPasswordFragment.class, args);
  }

  @Override
  public void onCreate(Bundle controlArgs) {
    super.onCreate(controlArgs);
    if (getArguments() != null) {
      loginOnStart = getArguments().getBoolean("LOGIN_ON_START", false);
    }
  }

  @Override
  protected int provideLayoutRes() {
    return R.layout.fragment_view_container_with_loader;
  }

  @Override
  protected void onFragmentViewCreated(View view) {
    super.onFragmentViewCreated(view);
    presenter.inflate2((ViewGroup) view.findViewById(R.id.rlViewContainer));
    presenter.setLoaderView((MtxLoaderView) view.findViewById(R.id.loaderView));
    presenter.setListener(this);
    // loginOnStart, read in onCreate, decides whether the presenter auto-retrieves.
    presenter.setAutoRetrieve(loginOnStart);
  }
}
