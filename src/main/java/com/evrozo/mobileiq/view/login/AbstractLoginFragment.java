/*
 * Base for login screens that carry out the view callbacks of a LoginPresenter, which each
 * subclass supplies through getPresenter(). When the view is created it gives the presenter this
 * fragment as listener, the loader and the container, and sets loginOnStart as the busy flag. It
 * also subscribes to the PopupMessageQueue so each queued message becomes a dialog. finishLogin
 * logs an analytics event and registers the device, and only from that callback does startLogin
 * load queued messages. If the subclass requires company selection, startLogin sets bridge session
 * ids and calls onLogin first, and the activity finishes with RESULT_OK only once the queue is
 * drained.
 */
package com.evrozo.mobileiq.view.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.common.AppConstants;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.settings.DeviceManager;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.changepassword.CompanyPasswordFragment;
import com.evrozo.mobileiq.view.webview.WebViewContainerFragment;
import com.belmenex.bridgemodule.models.LoginType;

import app.bridge.BridgeSession;
import app.task.ResultException;
import app.auth.session.PopupMessageQueue;
import app.company.login.CompanyLoginAgreementViewHolder;
import app.company.login.CompanyLoginView2;
import app.company.login.LoginPresenter;

public abstract class AbstractLoginFragment extends BaseChildFragment implements CompanyLoginView2 {

  AnalyticsTracker tracker;
  /**
   * Message queue loaded in startLogin; while it holds messages, finishing the activity is left to
   * the dialogs its listener shows.
   */
  PopupMessageQueue loginFlow;
  CustomerIdProperty customerIdProperty;
  SelectedLanguageProperty languageProperty;
  /**
   * Does both the device registration and the onLogin call; each takes a callback through which
   * the login flow continues.
   */
  DeviceManager loginManager;

  /**
   * Set from the LOGIN_ON_START argument in onCreate (false when arguments or key are absent) and
   * handed to the presenter's setBusy once the view exists.
   */
  protected boolean loginOnStart = false;
  /**
   * Latest dialog built by onMessage, kept so onQueueEmpty can dismiss it; null until the first
   * message arrives.
   */
  private AlertDialog alertDialog = null;

  /**
   * The presenter is recycled first, before super.onDestroyView() runs.
   */
  @Override
  public void onDestroyView() {
    getPresenter().onRecycle();
    super.onDestroyView();
  }

  @Override
  public void showErrorText(String url) {
    // The url is passed to whatever activity handles ACTION_VIEW; startActivity throws
    // ActivityNotFoundException when none does.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    startActivity(intent);
  }

  @Override
  public void showAdditionalButton(String url, Company.LoginAdditionalButton.Title title) {
    // Only TR selects the Turkish title; any other value, including a null language, falls back to
    // the English one.
    String localizedTitle = languageProperty.getValue() == SelectedLanguageProperty.Language.TR ? title.getTr() : title.getEn();
    startChildActivity(WebViewContainerFragment.class,
        WebViewContainerFragment.newInstance(url, null, localizedTitle));
  }

  @Override
  public boolean handlesBackPress() {
    // Result code 100 is set on the host activity before the base back handling runs, so it
    // differs from the RESULT_OK set on a finished login.
    getActivity().setResult(100);
    return super.handlesBackPress();
  }

  @Override
  public void finishLogin() {
    // Logged before registration, so the event is recorded even if the registration callback never
    // fires.
    tracker.logOrder(AnalyticsTracker.AnalyticsEvent.PORTFOLIOUSERLOGIN, "", null);
    // startLogin runs only from this callback.
    loginManager.registerDevice(() -> startLogin());
  }

  private void startLogin() {
    // Loaded first so that goBackOrFinish sees the current message count.
    loginFlow.loadFromUserConfig();
    if (requiresCompanySelection()) {
      // A null or empty customer id leaves the bridge session untouched; otherwise the same value
      // becomes both sub-account id and client id.
      if(customerIdProperty.getValue() != null && !customerIdProperty.getValue().isEmpty()){
        BridgeSession.getInstance().setSubAccountId(customerIdProperty.getValue());
        BridgeSession.getInstance().setClientId(customerIdProperty.getValue());
      }

      com.evrozo.mobile.mtxbussinessinteractions.data.LoginType type = AppConstants.defaultLoginType;
      // Only KURUM maps to the bridge KURUM type; every other default login type maps to HAVUZ.
      loginManager.onLogin( type == com.evrozo.mobile.mtxbussinessinteractions.data.LoginType.KURUM ? LoginType.KURUM : LoginType.HAVUZ, () -> {
        goBackOrFinish();
      });
    } else {
      goBackOrFinish();
    }
  }

  private void goBackOrFinish() {
    // With messages pending, the first is shown and the activity stays open; the queue listener's
    // onQueueEmpty finishes it later.
    if(loginFlow.getMessageCount() > 0){
      loginFlow.showNextMessage();
    } else {
      // A detached fragment skips setting the result and finishing.
      if (getActivity() != null) {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
      }
    }
  }

  @Override
  public void showTerms() {
    // Default implementation: do nothing
    // Override in subclass if needed
  }
  @Override
  public void hideTerms() {
    // Default implementation: do nothing
    // Override in subclass if needed
  }
  @Override
  public void closeView() {
    // Closing the login view opens CompanyPasswordFragment as a child activity with IS_NOT_SECCURE
    // set to true.
    Bundle args = new Bundle();
    args.putBoolean("IS_NOT_SECCURE", true);
    startChildActivity(CompanyPasswordFragment.class, args);
  }

  @Override
  public void showDialog(ResultException error) {
    // The dialog's only action dismisses it; no login state changes.
    DialogUtils.showErrorDialog(getActivity(), error.getMessage(), (dialog, which) -> dialog.dismiss());
  }

  @Override
  public void onCreate(Bundle controlArgs) {
    super.onCreate(controlArgs);
    if (getArguments() != null) {
      loginOnStart = getArguments().getBoolean("LOGIN_ON_START", false);
    }
  }

  @Override public String getSubtitle() {
    // A null presenter or an empty register URL gives the company_login string as subtitle.
    return getPresenter() != null && !getPresenter().getRegisterUrl().isEmpty() ? getPresenter().getRegisterUrl() : getString(R.string.company_login);
  }

  /**
   * Must be non-null by the time the view is created and destroyed, since both paths call it
   * directly.
   */
  protected abstract LoginPresenter<CompanyLoginAgreementViewHolder> getPresenter();

  /**
   * True makes startLogin set session ids and call onLogin before finishing; false goes straight
   * to goBackOrFinish.
   */
  protected abstract boolean requiresCompanySelection();

  @Override
  protected int provideLayoutRes() {
    return R.layout.fragment_view_container_with_loader;
  }

  @Override
  protected void onFragmentViewCreated(View view) {
    super.onFragmentViewCreated(view);
    getPresenter().setLoginListener(this);
    getPresenter().setLoader((MtxLoaderView) view.findViewById(R.id.loaderView));
    getPresenter().inflate2((ViewGroup) view.findViewById(R.id.rlViewContainer));
    // Set after inflate2, so the busy state applies to the inflated content.
    getPresenter().setBusy(loginOnStart);
    loginFlow.setListener(new PopupMessageQueue.MessageListener() {
      @Override
      public void onMessage(String title, String body, String buttonText) {
        alertDialog = DialogUtils.buildDialog(
            getActivity(), title, body, false, buttonText, (dialog, which) -> onConfirm(dialog, which), null, null, null, null);
      }

      private void onConfirm(DialogInterface dialog, int which) {
        // Each confirmation advances loginFlow by one message.
        loginFlow.showNextMessage();
      }

      @Override
      public void onQueueEmpty() {
        // Null when no message was ever shown.
        if(alertDialog != null){
          alertDialog.dismiss();
        }
        if (getActivity() != null) {
          getActivity().setResult(Activity.RESULT_OK);
          getActivity().finish();
        }
      }
    });
  }
}
