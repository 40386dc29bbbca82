/*
 * Abstract binder for the SMS one-time-code screen. It wires the holder's buttons to
 * CompanyLoginPresenter2, implements the view operations the presenter calls back, and reports
 * timeout, resend and cancel to a SmsAuthenticationListener. A background thread counts down the
 * company's SMS validation time and posts HH:MM:SS text and the timeout to the main thread. When
 * the presenter reports retriever support, a broadcast receiver created in showCompany passes
 * received codes to the presenter. showCompany must run before inflate2 and the countdown, since
 * both read the company.
 */
package app.company.login;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.evrozo.mobile.framework.infrastructure.receiver.sms.SmsBroadcastReceiver;
import com.evrozo.mobile.framework.infrastructure.receiver.sms.SmsRetrieverListener;
import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;

import app.logging.LogLevel;
import app.logging.Logger;
import app.settings.enums.CompanyLoginType;
import app.ui.click.DebouncedClickListener;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;

import java.util.Date;

public abstract class CompanySmsAuthenticationPresenter<VH extends CompanySmsAuthenticationViewHolder> extends BaseHolderBinder<VH>
    implements CompanySmsAuthenticationView, SmsRetrieverListener {

  /**
   * Set by showCompany; it supplies the name, code, login type and the validation time in seconds
   * that drives the countdown.
   */
  private Company company;

  private SmsAuthenticationListener listener;
  /**
   * Epoch milliseconds at which the current countdown began; 0 means no deadline yet, so
   * startCountdown takes the current time.
   */
  private Long timerStart = 0L;
  private CompanyLoginPresenter2 presenter;
  /**
   * Bound to the main looper so that the timer thread can post text updates and the timeout
   * callback onto the UI thread.
   */
  private Handler mainHandler;

  /**
   * Starts true so that the first registerSmsReceiver call also starts the SMS retriever; it is
   * cleared there so later registrations do not start it again.
   */
  private boolean retrieverPending = true;
  /**
   * Loop condition for the timer thread; clearing it ends the loop after the current 500 ms sleep.
   */
  private Boolean timerActive = false;

  private MtxLoaderView loaderView;
  private Thread timerThread;
  private Logger logger;
  /**
   * Created in showCompany only when the retriever is supported; while it is null, registering and
   * unregistering skip it.
   */
  private SmsBroadcastReceiver smsReceiver;

  public CompanySmsAuthenticationPresenter(VH holder, CompanyLoginPresenter2 presenter, Logger logger) {
    super(holder);
    this.logger = logger;
    this.presenter = presenter;
    this.mainHandler = new Handler(Looper.getMainLooper());
  }

  private void updateCountdown(Long remaining) {
    showCountdownText(remaining);
  }

  /**
   * Reached only through posts from runCountdown, which checks the listener for null before
   * posting.
   */
  private void notifyOtpTimeout() {
    listener.onOtpTimeout();
  }

  private void registerSmsReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
    if (smsReceiver != null) {
      getContext2().registerReceiver(smsReceiver, filter);
    }

    if (retrieverPending) {
      retrieverPending = false;
      startSmsRetriever();
    }
  }

  /**
   * Polls every 500 ms on timerThread, using whole elapsed seconds from integer division. With a
   * validation time of 120 and 30,700 ms elapsed, seconds is 30 and 90 is posted. Once elapsed
   * passes the limit, at 121 s here, the flag and start time are reset and the timeout is posted
   * once, which ends the loop.
   */
  private void runCountdown() {
    try {
      while (timerActive) {
        Long currentTime = new Date().getTime();
        Long seconds = (currentTime - timerStart) / 1000;
        if (seconds <= getValidationTime()) {
          Long remaining = getValidationTime() - seconds;
          // remaining is a new local on each pass, so each posted lambda shows the value from its
          // own pass.
          mainHandler.post(() -> updateCountdown(remaining));
        } else {
          timerActive = false;
          timerStart = 0L;
          if (listener != null) {
            mainHandler.post(() -> notifyOtpTimeout());
          }
        }
        Thread.sleep(500);
      }
    } catch (Exception ignored) {}
  }

  private void logRetrieverStarted(Void unused) {
    logger.logMessage(LogLevel.INFO, "CompanyLoginSmsAuthenticationView", "SMS Retriever starts");
  }

  private void unregisterSmsReceiver() {
    if (smsReceiver != null) {
      getContext2().unregisterReceiver(smsReceiver);
    }
  }

  /**
   * Does nothing when the validation time is zero or negative. A nonzero timerStart is kept, so a
   * restart resumes the same deadline, and no second thread starts while one is active.
   */
  private void startCountdown() {
    if (getValidationTime() > 0) {
      if (timerStart == 0L) {
        timerStart = new Date().getTime();
      }

      if (!timerActive) {
        timerActive = true;
        timerThread = new Thread(() -> runCountdown());
        timerThread.start();
      }
    }
  }

  /**
   * Success and failure of the start call are only logged; codes arrive through the receiver's
   * listener callback, onSmsReceived.
   */
  private void startSmsRetriever() {
    Task<Void> task = SmsRetriever.getClient(getContext2()).startSmsRetriever();
    task.addOnSuccessListener((OnSuccessListener<Void>) v -> logRetrieverStarted(v));
    task.addOnFailureListener(ex -> logRetrieverError(ex));
  }

  private void logRetrieverError(Exception ex) {
    logger.logWithThrowable(LogLevel.ERROR, "CompanyLoginSmsAuthenticationView", "SMS Retriever error", ex);
  }

  private void clearTimerFlag() {
    timerActive = false;
  }

  /**
   * Splits whole seconds into zero-padded hours, minutes and seconds: 3725 gives 1 hour, (3725 -
   * 3600) / 60 = 2 minutes and 5 seconds, shown as 01:02:05.
   */
  private void showCountdownText(Long remainingSecond) {
    Long one = 1L;
    Long hour = one * 60L * 60L;
    Long minute = one * 60L;
    Long hours = remainingSecond / hour; // Total seconds to hours
    Long minutes = (remainingSecond - (hours * hour)) / minute;
    Long seconds = (remainingSecond - (hours * hour) - (minutes * minute)) / one;
    if (this.hasValue(this.getHolder().getTimerView())) {
      this.getHolder().getTimerView().setText(String.format("%s%s:%s%s:%s%s", hours > 9 ? "" : "0", hours,
          minutes > 9 ? "" : "0", minutes, seconds > 9 ? "" : "0", seconds));
    }
  }

  /**
   * Non-empty text goes to presenter.verifyOtp, empty text shows a short toast, and null text does
   * nothing.
   */
  private void submitOtp() {
    EditText field = this.getHolder().getOtpField();
    if (field.getText() != null) {
      String otp = field.getText().toString();
      if (!otp.isEmpty()) {
        presenter.verifyOtp(otp);
      } else {
        Toast.makeText(getContext2(), this.getContext2().getString(StringIds.emptyOtpWarning), Toast.LENGTH_SHORT).show();
      }
    }
  }

  protected boolean hasValue(Object value) {
    return value != null;
  }

  private Long getValidationTime() {
    return company.getSmsValidationTime();
  }

  @Override
  public void startVerification() {
    timerStart = 0L;
    startCountdown();
    if (presenter.isSmsRetrieverSupported()) {
      startSmsRetriever();
    }
  }

  public void setListener(SmsAuthenticationListener listener) {
    this.listener = listener;
  }

  public void setAutoRetrieve(boolean value) {
    presenter.setSmsRetrieverEnabled(value);
  }

  public void setLoaderView(MtxLoaderView loaderView) {
    this.loaderView = loaderView;
  }

  @Override
  protected int getLayoutResId() {
    return LayoutIds.companySmsAuthentication;
  }

  @Override
  public void showResendLabel() {
    this.getHolder().getResendLabel().setVisibility(android.view.View.VISIBLE);
  }

  @Override
  public void onAttach() {
    super.onAttach();
    if (presenter.isSmsRetrieverSupported()) {
      retrieverPending = true;
      unregisterSmsReceiver();
    }
    clearTimerFlag();
  }

  @Override
  public void hideResendLabel() {
    this.getHolder().getResendLabel().setVisibility(android.view.View.INVISIBLE);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (presenter.isSmsRetrieverSupported()) {
      registerSmsReceiver();
    }
    startCountdown();
  }

  /**
   * The company must already be set through showCompany, since its name and code are read here and
   * the receiver registered here is created there.
   */
  @Override
  public void inflate2(ViewGroup source) {
    super.inflate2(source);
    presenter.attachView(this);

    this.getHolder().getCompanyNameView().setText(company.getName());
    if (presenter.isSmsRetrieverSupported()) {
      registerSmsReceiver();
    }

    presenter.loadCompanyByCode(company.getCode());
  }

  @Override
  public void showLogo(Bitmap bitmap) {
    this.getHolder().getLogoView().setImageBitmap(bitmap);
  }

  @Override
  public void hideLoader() {
    if (loaderView != null) {
      loaderView.hide();
    }
  }

  /**
   * Replaces the company and, when the retriever is supported, makes a fresh receiver that reports
   * back to this object; the resend button is hidden when the login type maps to
   * LOGINTYPEINGNATIVE.
   */
  @Override
  public void showCompany(Company company) {
    this.company = company;
    if (presenter.isSmsRetrieverSupported()) {
      smsReceiver = new SmsBroadcastReceiver();
      smsReceiver.setListener(this);
    }

    if (CompanyLoginType.fromLoginType(this.company.getLoginType()) == CompanyLoginType.LOGINTYPEINGNATIVE) {
      this.getHolder().getResendButton().setVisibility(android.view.View.GONE);
    }
  }

  /**
   * Forwards to the listener only if one is set; the resend button itself calls
   * presenter.requestNewOtp instead of going through here.
   */
  @Override
  public void resendOtp() {
    if (listener != null) {
      listener.onResendRequested();
    }
  }

  @Override
  public void cancelVerification() {
    if (listener != null) {
      listener.onCancelVerification();
    }
  }

  @Override
  public void showLoader() {
    if (loaderView != null) {
      loaderView.show();
    }
  }

  /**
   * Submit runs submitOtp, which checks the text before asking the presenter to verify; resend
   * asks the presenter directly for a new code.
   */
  @Override
  public void bindHolder(VH holder) {
    holder.getSubmitButton().setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View view) {
        submitOtp();
      }
    });
    holder.getResendButton().setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View view) {
        presenter.requestNewOtp();
      }
    });
  }

  /**
   * Passes the code to the presenter, then logs only whether it was null, so the code itself is
   * never logged.
   */
  @Override
  public void onSmsReceived(String otp) {
    presenter.onSmsReceived(otp);
    logger.logMessage(LogLevel.INFO, "CompanyLoginSmsAuthenticationView", "SMS -> " + (otp == null ? "otp null" : "otp received"));
  }

  @Override
  public void onTimeout() {
    logger.logMessage(LogLevel.INFO, "CompanyLoginSmsAuthenticationView", "TimeoutError");
  }

  @Override
  public void showOtp(String otp) {
    this.getHolder().getOtpField().setText(otp);
  }
}
