/*
 * Presents the SMS code step of a company login. requestNewOtp asks LoginManager for a new code
 * and turns the reply into view state. onSmsReceived pulls the code out of an incoming SMS and
 * fills it in. verifyOtp sends the entered code through one of two LoginManager calls chosen by
 * login type. Code results go through one shared callback and are posted to the main looper, but
 * resend results reach the view directly. The rememberMe flag is passed only to sendSmsCode.
 */
package app.company.login;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.regex.Pattern;

import app.nav.BasePresenter;
import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.service.ErrorCodeException;
import app.settings.enums.CompanyLoginType;
import app.task.ResultException;

public class SmsValidationPresenter extends BasePresenter<CompanySmsAuthenticationView> implements CompanyLoginPresenter2, CompanyLoginManager.LogoListener {

    private CompanyLoginManager companyManager;
    private LoginManager authService;
    private Handler mainHandler;
    private boolean rememberMe = false;

    /**
     * The code check: success goes on through onTimeout (the view's resendOtp ends the screen with
     * RESULT_OK), a failure through onCodeFailure.
     */
    private final LoginManager.ActionCallback otpCallback = new LoginManager.ActionCallback() {
        @Override
        public void onError(ResultException error) {
            onCodeFailure(error);
        }

        @Override
        public void onSuccess() {
            onTimeout();
        }
    };

    public SmsValidationPresenter(CompanyLoginManager companyManager, LoginManager authService) {
        this.companyManager = companyManager;
        this.authService = authService;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * An error caused by an ErrorCodeException cancels verification, and any other error is shown
     * as a message. Unlike onActionError, this does not show the resend label again.
     */
    private void showLoginError(ResultException error) {
        if (getView() == null) {
            return;
        }
        getView().hideLoader();
        if (error.getCause() instanceof ErrorCodeException) {
            getView().cancelVerification();
        } else {
            getView().showMessage(error);
        }
    }

    /**
     * Main-thread step on the success path of the code check: it hides the loader and calls the
     * view's resendOtp.
     */
    private void onSmsTimeout() {
        if (getView() == null) {
            return;
        }
        getView().hideLoader();
        getView().resendOtp();
    }

    @Override
    public void requestNewOtp() {
        if (getView() != null) {
            getView().showLoader();
            // The resend label stays hidden until onVerificationRequested or an error message shows it again.
            getView().hideResendLabel();
            authService.requestSecondaryVerification(new LoginManager.SecondaryVerificationCallback() {
                @Override
                public void onError(ResultException error) {
                    onActionError(error);
                }

                @Override
                public void onSuccess() {
                    onVerificationRequested();
                }
            });
        }
    }

    /**
     * Handles a failed resend request. An ErrorCodeException cause cancels verification; any other
     * error is shown, and the resend label returns.
     */
    public void onActionError(ResultException error) {
        if (getView() == null) {
            return;
        }
        getView().hideLoader();
        if (error.getCause() instanceof ErrorCodeException) {
            getView().cancelVerification();
        } else {
            getView().showMessage(error);
            getView().showResendLabel();
        }
    }

    @Override
    protected void onViewAttached2() {
        if (getView() != null) {
            getView().showCompany(companyManager.getSelectedCompany());
        }
    }

    @Override
    protected void onViewDetached2() {
    }

    /**
     * Stores the flag that verifyOtp passes to sendSmsCode as the remember-me value.
     */
    @Override
    public void setSmsRetrieverEnabled(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    @Override
    public void onSmsReceived(String message) {
        // split treats the configured SMS text as literal text. With the text "kod:", the
        // message "kod:482913 ile" splits into "" and "482913 ile", and the code becomes "482913".
        // A message without the text is ignored.
        if (message != null && !message.isEmpty() && message.contains(companyManager.getSelectedCompany().getSmsText())) {
            // split drops trailing empty strings, so a message that ends with the text, such as
            // kod:, yields a single part, and nothing is shown.
            String[] separated = message.split(Pattern.quote(companyManager.getSelectedCompany().getSmsText()));
            // the code follows the configured SMS text, so a second part is needed
            if (separated.length > 1) {
                // With a space after the text, as in kod: 482913, the second part is " 482913".
                // Splitting that gives "" and "482913", so an empty code is shown.
                separated = separated[1].split(" ");
                if (getView() != null) {
                    getView().showOtp(separated[0]);
                }
            }
        }
    }

    /**
     * LOGINTYPEINGNATIVE companies send the code through requestOtp without rememberMe, and all
     * others use sendSmsCode with it. Both calls report to otpCallback.
     */
    @Override
    public void verifyOtp(String otp) {
        if (getView() != null) {
            getView().showLoader();
            if (CompanyLoginType.fromLoginType(companyManager.getSelectedCompany().getLoginType()) == CompanyLoginType.LOGINTYPEINGNATIVE) {
                authService.requestOtp(otp, otpCallback);
            } else {
                authService.sendSmsCode(otp, rememberMe, otpCallback);
            }
        }
    }

    /**
     * Hides the loader and shows the error as a message. The view is called directly, without
     * posting.
     */
    @Override
    public void onError(ResultException error) {
        if (getView() != null) {
            getView().hideLoader();
            getView().showMessage(error);
        }
    }

    /**
     * Posts the success step to the main thread, whichever thread the callback arrives on.
     */
    public void onTimeout() {
        mainHandler.post(() -> onSmsTimeout());
    }

    /**
     * Posts the failure to the main thread, whichever thread the callback arrives on.
     */
    public void onCodeFailure(ResultException error) {
        mainHandler.post(() -> showLoginError(error));
    }

    /**
     * Receives the result of loadCompanyByCode and shows the bitmap as the logo; nwUserInfo is not
     * used.
     */
    @Override
    public void onLogoLoaded(String nwUserInfo, Bitmap logo) {
        if (getView() != null) {
            getView().hideLoader();
            getView().showLogo(logo);
        }
    }

    /**
     * True only with a selected company that has SMS validation on and a non-empty SMS hash and
     * SMS text. An empty text would let every message pass the contains check in onSmsReceived.
     */
    @Override
    public boolean isSmsRetrieverSupported() {
        return companyManager.getSelectedCompany() != null
                && companyManager.getSelectedCompany().isSmsValidation()
                && !companyManager.getSelectedCompany().getSmsHash().isEmpty()
                && !companyManager.getSelectedCompany().getSmsText().isEmpty();
    }

    /**
     * A successful resend brings the label back and starts verification.
     */
    public void onVerificationRequested() {
        if (getView() != null) {
            getView().hideLoader();
            getView().showResendLabel();
            getView().startVerification();
        }
    }

    /**
     * Shows the loader and asks the manager for the logo matching code, with this presenter as
     * listener.
     */
    @Override
    public void loadCompanyByCode(String code) {
        if (getView() != null) {
            getView().showLoader();
            companyManager.loadLoginLogo(code, this);
        }
    }
}
