/*
 * Holds the widgets of the SMS code screen, found once in onViewSet and read by
 * CompanySmsAuthenticationPresenter to bind its buttons and to show the company, logo, countdown
 * and entered code.
 */
package app.company.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;

public class CompanySmsAuthenticationViewHolder extends BaseViewHolder {

  private ImageView logoView;
  private MtxTextView companyNameView;
  private EditText otpField;
  /**
   * The resend and submit buttons are text views; the presenter sets their click listeners and may
   * hide the resend one.
   */
  private MtxTextView resendButton;
  private MtxTextView submitButton;
  /**
   * Made visible or INVISIBLE by the presenter, so its space in the layout stays reserved while it
   * is hidden.
   */
  private MtxTextView resendLabel;
  private MtxTextView timerView;

  private int otpFieldId() {
    return ViewResIds.otpInput;
  }

  private int logoId() {
    return ViewResIds.companyLogo;
  }

  private int companyNameId() {
    return ViewResIds.companyName;
  }

  private int submitButtonId() {
    return ViewResIds.submitButton;
  }

  private int resendButtonId() {
    return ViewResIds.resendButton;
  }

  private int resendLabelId() {
    return ViewResIds.resendLabel;
  }

  /**
   * Must run before any getter is used; every field is null until then, and it stays null if the
   * layout lacks its id.
   */
  @Override
  public void onViewSet(View view) {
    logoView = view.findViewById(logoId());
    companyNameView = view.findViewById(companyNameId());
    submitButton = view.findViewById(submitButtonId());
    resendLabel = view.findViewById(resendLabelId());
    resendButton = view.findViewById(resendButtonId());
    otpField = view.findViewById(otpFieldId());
    // The timer view is looked up by ViewResIds.timerText directly, and showCountdownText checks
    // it for null before setting text.
    timerView = view.findViewById(ViewResIds.timerText);
  }

  public EditText getOtpField() {
    return otpField;
  }

  public ImageView getLogoView() {
    return logoView;
  }

  public MtxTextView getCompanyNameView() {
    return companyNameView;
  }

  public MtxTextView getSubmitButton() {
    return submitButton;
  }

  public MtxTextView getTimerView() {
    return timerView;
  }

  public MtxTextView getResendButton() {
    return resendButton;
  }

  public MtxTextView getResendLabel() {
    return resendLabel;
  }
}
