/*
 * Drives the company login screen. It reads the selected company and its saved forms from
 * CompanyLoginManager, starts sign-in calls on LoginManager, and turns each callback into view
 * calls such as hideLoader, navigateToHome or an error. Most LoginManager results are posted
 * through a main-looper Handler, and each posted step checks getView() for null first, so a reply
 * that arrives after the view detached is dropped. Web-based logins enter through
 * parseLoginFromConsole, which pulls the user name, customer number and session token out of a
 * console message and hands them to loginWithFields. The rememberMe flag is the only mutable state
 * and is passed into the credential and OTP logins.
 */
package app.company.login;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.webkit.ConsoleMessage;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.FingerprintLoginForm;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.LoginForm;
import com.belmenex.bridgemodule.data.models.newuser.UserResult;

import app.nav.BasePresenter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.CredentialStore;
import app.service.ErrorCodeException;
import app.settings.enums.CompanyLoginType;
import app.task.ResultException;
import h.d.d.f.b.a.bridge.LoginUseCase;

import java.io.StringReader;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Implements CompanyLoginView for its callers and LogoListener, so sendVerificationCode can pass
 * this presenter as the listener to companyManager.loadLoginLogo.
 */
public class CompanyLoginPresenter extends BasePresenter<LoginView> implements CompanyLoginView, CompanyLoginManager.LogoListener {

    private final CompanyLoginManager companyManager;
    private final Logger logger;
    private final LoginManager authService;
    /**
     * Used only for clearCredentials, on the native exit paths.
     */
    private final CredentialStore navigator;
    /**
     * Bound to the main looper, so each post runs its lambda on the main thread, where the view
     * calls are made.
     */
    private final Handler mainHandler;
    /**
     * Set by setRememberMe and read when a login call starts, not when it finishes; false until
     * set.
     */
    private boolean rememberMe = false;

    /**
     * The Handler is built with Looper.getMainLooper() explicitly, so the presenter can be
     * constructed on any thread.
     */
    public CompanyLoginPresenter(CompanyLoginManager companyManager, LoginManager authService, Logger logger, CredentialStore navigator) {
        this.logger = logger;
        this.authService = authService;
        this.companyManager = companyManager;
        this.navigator = navigator;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns true when the selected company has at least one login field flagged as ID entry.
     * Returns false with no manager, no selected company or no such field. loginWithFields uses it
     * to decide whether an 11-character customer number counts as a customer-number login.
     */
    private boolean hasIdEntryField() {
        if (companyManager == null || companyManager.getSelectedCompany() == null) {
            return false;
        }
        Company.LoginField[] loginFields = companyManager.getSelectedCompany().getLoginFields();
        for (Company.LoginField field : loginFields) {
            if (field.isIdEntry()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the main thread through onLoginError. An error caused by an ErrorCodeException shows
     * the generic network error, and any other error goes to showError with the exception itself.
     */
    private void showLoginError(ResultException error) {
        if (getView() == null) {
            return;
        }
        getView().hideLoader();
        if (error.getCause() instanceof ErrorCodeException) {
            getView().showNetworkError();
        } else {
            getView().showError(error);
        }
    }

    /**
     * Runs on the main thread through onVerified and hides the loader before moving to the home
     * screen.
     */
    private void showLoginSuccess() {
        if (getView() == null) {
            return;
        }
        getView().hideLoader();
        getView().navigateToHome();
    }

    /**
     * Calls logout with LoginType.KURUM and a null second argument. It is used on the native exit
     * paths, after a failed PIN check and after either outcome of requestNewUser.
     */
    private void loginAsKurum() {
        authService.logout(LoginType.KURUM, null);
    }

    /**
     * Public entry that posts the error to the main thread; the bridge login's onError routes
     * here.
     */
    public void onLoginError(ResultException error) {
        mainHandler.post(() -> showLoginError(error));
    }

    /**
     * Acts only for LOGINTYPEINGNATIVE: it logs out the KURUM session and then clears stored
     * credentials. Every other type is ignored.
     */
    @Override
    public void showNativeLogin(Company company) {
        CompanyLoginType ingKurumLoginType = CompanyLoginType.fromLoginType(company.getLoginType());
        if (ingKurumLoginType == CompanyLoginType.LOGINTYPEINGNATIVE) {
            loginAsKurum();
            navigator.clearCredentials();
        }
    }

    @Override
    public void showFingerprintLogin(int item_id) {
        // The form goes to the view as returned, which may be null; checkFingerprintLogin tests
        // for that case, but this method does not.
        FingerprintLoginForm loginFingerPrintForm = companyManager.getFingerprintForm(item_id);
        getView().showFingerprintLogin(loginFingerPrintForm);
    }

    /**
     * Acts only for LOGINTYPEINGNATIVE. It shows the loader and asks LoginManager to verify the
     * PIN. Success moves to the home screen, and failure logs out the KURUM session and then shows
     * the error. Other types return without showing a loader.
     */
    @Override
    public void startNativeLogin(Company company) {
        if (CompanyLoginType.fromLoginType(company.getLoginType()) == CompanyLoginType.LOGINTYPEINGNATIVE) {
            getView().showLoader();
            authService.verifyPin(new LoginManager.PinCallback() {
                @Override
                public void onSuccess() {
                    mainHandler.post(() -> handleComplete());
                }

                @Override
                public void onError(ResultException error) {
                    // The logout runs on the callback's own thread before the error is posted, so
                    // it happens even when no view is attached.
                    loginAsKurum();
                    mainHandler.post(() -> handleError(error));
                }

                private void handleError(ResultException error) {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoader();
                    getView().showError(error);
                }

                private void handleComplete() {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoader();
                    getView().navigateToHome();
                }
            });
        }
    }

    /**
     * Fills the view with the selected company each time a view attaches.
     */
    @Override
    protected void onViewAttached2() {
        getView().showCompanyInfo(companyManager.getSelectedCompany());
    }

    @Override
    protected void onViewDetached2() {
    }

    /**
     * Returns an empty string instead of null when there is no manager, no selected company or no
     * name, so callers can use the result directly.
     */
    @Override
    public String getCompanyName() {
        if (companyManager != null && companyManager.getSelectedCompany() != null && companyManager.getSelectedCompany().getName() != null) {
            return companyManager.getSelectedCompany().getName();
        }
        return "";
    }

    /**
     * Removes the saved login form at pos through the manager.
     */
    @Override
    public void selectCompany(int pos) {
        companyManager.removeLoginForm(pos);
    }

    @Override
    public void setRememberMe(boolean checked) {
        rememberMe = checked;
    }

    /**
     * Extracts login values from a web page's console message and logs in with them. For
     * LOGINTYPEDENIZ the whole message is parsed as XML. For LOGINTYPEING only the part between
     * the Client comment markers is parsed, and any other type parses nothing. The three values
     * start as empty strings, so a missing tag leaves that value empty rather than null.
     */
    @Override
    public void parseLoginFromConsole(Company selectedCompany, ConsoleMessage consoleMessage) {
        String password = "";
        String userName = "";
        String customerNo = "";
        CompanyLoginType ingKurumLoginType = CompanyLoginType.fromLoginType(selectedCompany.getLoginType());
        try {
            XmlPullParserFactory parserFactory;
            parserFactory = XmlPullParserFactory.newInstance();
            // With namespace awareness on, getName returns the local name, so a prefixed tag such
            // as x:customer-id still matches the cases below.
            parserFactory.setNamespaceAware(true);
            XmlPullParser parser = parserFactory.newPullParser();
            switch (ingKurumLoginType) {
                case LOGINTYPEDENIZ:
                    parser.setInput(new StringReader(consoleMessage.message()));
                    int eventType = parser.getEventType();
                    String casoToken;
                    // Walks every event to the end of the document and inspects only start tags.
                    // nextText reads a tag's text and leaves the parser on its end tag, so the
                    // following next() moves past that tag.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG && parser.getName() != null) {
                            switch (parser.getName()) {
                                case "customer-id":
                                    customerNo = parser.nextText();
                                    break;
                                case "user-no":
                                    userName = parser.nextText();
                                    break;
                                case "ebranch-session-id":
                                    casoToken = parser.nextText();
                                    // The session id is sent on as the password.
                                    password = casoToken;
                                    break;
                                default:
                                    break;
                            }
                        }
                        eventType = parser.next();
                    }
                    break;
                case LOGINTYPEING:
                    String id;
                    String messageText = consoleMessage.message().trim();
                    int startIndex = messageText.indexOf("<!-- <Client>");
                    int endIndex = messageText.indexOf("</Client>-->");
                    // Both markers must be present, with the end after the start. Otherwise
                    // nothing is parsed and the login below still runs with empty values.
                    if (startIndex > -1 && endIndex > -1 && endIndex > startIndex) {
                        // The substring stops before the closing marker, and replace removes each
                        // opening comment marker, so the parsed text starts at the Client tag.
                        parser.setInput(new StringReader(messageText.substring(startIndex, endIndex).replace("<!-- ", "")));
                        eventType = parser.getEventType();
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            if (eventType == XmlPullParser.START_TAG && parser.getName() != null) {
                                switch (parser.getName()) {
                                    case "ID":
                                        id = parser.nextText();
                                        // ID becomes the user name, SessionId again becomes the
                                        // password, and CustomerNumber becomes the customer
                                        // number.
                                        userName = id;
                                        break;
                                    case "SessionId":
                                        casoToken = parser.nextText();
                                        password = casoToken;
                                        break;
                                    case "CustomerNumber":
                                        id = parser.nextText();
                                        customerNo = id;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            eventType = parser.next();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Runs only with an attached view. It hides the loader and stores the values under the
            // same keys loginWithFields reads; that method shows the loader again at once.
            if (getView() != null) {
                getView().hideLoader();
                Map<String, String> values = new HashMap<>();
                values.put("UserName", userName);
                values.put("CustomerNo", customerNo);
                values.put("Password", password);
                loginWithFields(selectedCompany, values);
            }
        } catch (Exception e) {
            // Parser creation, parse and login errors all end here. They are logged at ERROR level
            // with the class tag, and no view call is made.
            logger.logWithThrowable(LogLevel.ERROR, "CompanyLoginPresenter", e.getMessage(), e);
        }
    }

    /**
     * Ends the KURUM session and clears stored credentials, the same pair of calls showNativeLogin
     * makes, but here without a login-type check.
     */
    @Override
    public void returnToMainLogin() {
        loginAsKurum();
        navigator.clearCredentials();
    }

    /**
     * Logs in with the UserName and Password from values; selectedCompany is not read. The current
     * rememberMe value and loginWithCustomerNo are passed to loginWithStoredCredentials. Each of
     * the three outcomes is posted to the main thread: onSuccess shows the login-complete state
     * and onError maps the error.
     */
    @Override
    public void loginWithCredentials(Company selectedCompany, Map<String, String> values, boolean loginWithCustomerNo) {
        getView().showLoader();
        String stringKey = values.get("UserName");
        String stringKey1 = values.get("Password");
        authService.loginWithStoredCredentials(stringKey, stringKey1, loginWithCustomerNo, rememberMe, new LoginManager.ConfirmCallback() {
            @Override
            public void onSuccess() {
                mainHandler.post(() -> showComplete());
            }

            @Override
            public void onLoggedIn() {
                // Signed in (the session is started): the home screen.
                mainHandler.post(() -> navigateHome());
            }

            @Override
            public void onError(ResultException error) {
                mainHandler.post(() -> handleFailure(error));
            }

            private void handleFailure(ResultException error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoader();
                // The order matters. Both LoginUseCase exception types are checked before the
                // cause, so a RiskApproveException shows its own message and a NoAccountException
                // shows the invalid-credentials state, even when the cause is an
                // ErrorCodeException.
                if (error instanceof LoginUseCase.RiskApproveException) {
                    getView().showErrorMessage(error.getMessage());
                } else if (error instanceof LoginUseCase.NoAccountException) {
                    getView().showInvalidCredentials();
                } else if (error.getCause() instanceof ErrorCodeException) {
                    getView().showNetworkError();
                } else {
                    getView().showError(error);
                }
            }

            private void navigateHome() {
                if (getView() == null) {
                    return;
                }
                getView().hideLoader();
                getView().navigateToHome();
            }

            private void showComplete() {
                if (getView() == null) {
                    return;
                }
                getView().hideLoader();
                getView().showLoginComplete();
            }
        });
    }

    /**
     * Fetches the new-user result, but the result object is not used. Either outcome logs out the
     * KURUM session on the callback thread before posting. Success only hides the loader, and
     * failure also shows the error.
     */
    @Override
    public void requestNewUser() {
        getView().showLoader();
        authService.fetchUserResult(new LoginManager.UserResultCallback() {
            @Override
            public void onSuccess(UserResult result) {
                loginAsKurum();
                mainHandler.post(() -> handleComplete());
            }

            @Override
            public void onError(ResultException error) {
                loginAsKurum();
                mainHandler.post(() -> handleFailure(error));
            }

            private void handleFailure(ResultException error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoader();
                getView().showError(error);
            }

            private void handleComplete() {
                if (getView() == null) {
                    return;
                }
                getView().hideLoader();
            }
        });
    }

    /**
     * Maps the numeric login type to one of three layouts. STANDART and INGNATIVE share the
     * default view, DENIZ and ING use the bank view, and GARANTI has its own view. A value without
     * a case here leaves the view as it is.
     */
    @Override
    public void showLoginTypeView(int loginType) {
        CompanyLoginType ingKurumLoginType = CompanyLoginType.fromLoginType(loginType);
        if (getView() != null) {
            switch (ingKurumLoginType) {
                case LOGINTYPESTANDART:
                case LOGINTYPEINGNATIVE:
                    getView().showDefaultLoginView();
                    break;
                case LOGINTYPEDENIZ:
                case LOGINTYPEING:
                    getView().showBankLoginView();
                    break;
                case LOGINTYPEGARANTI:
                    getView().showGarantiLoginView();
                    break;
            }
        }
    }

    /**
     * A failure reported here only hides the loader; no error is shown. The view is called
     * directly, without posting.
     */
    @Override
    public void onError(ResultException error) {
        if (getView() == null) {
            return;
        }
        getView().hideLoader();
    }

    /**
     * Receives the result of sendVerificationCode. The bitmap is handed to showCaptchaImage and
     * nwUserInfo is not used. Unlike the login callbacks, this calls the view without posting.
     */
    @Override
    public void onLogoLoaded(String nwUserInfo, Bitmap logo) {
        if (getView() == null) {
            return;
        }
        getView().hideLoader();
        getView().showCaptchaImage(logo);
    }

    @Override
    public void saveLoginForm(int loginType, LoginForm loginForm) {
        companyManager.saveLoginForm(loginType, loginForm);
    }

    /**
     * Shows the fingerprint prompt only when a saved fingerprint form exists and has rememberMe
     * set. Otherwise it falls back to the saved login form at the same index.
     */
    @Override
    public void checkFingerprintLogin(int selectedFor) {
        FingerprintLoginForm loginFingerPrintForm = companyManager.getFingerprintForm(selectedFor);
        if (loginFingerPrintForm != null && loginFingerPrintForm.isRememberMe()) {
            getView().showFingerprintPrompt(loginFingerPrintForm);
        } else {
            showLoginFormAt(selectedFor);
        }
    }

    /**
     * Does nothing without a view. Null values are replaced by empty strings for the login calls.
     * A customer number counts as one only when the company has an ID-entry field and the number
     * has exactly 11 characters, such as 12345678901. When hasIdEntryField is true, values must
     * hold CustomerNo, because its length is read before any null check.
     */
    @Override
    public void loginWithFields(Company selectedCompany, Map<String, String> values) {
        if (getView() != null) {
            getView().showLoader();
            String userName = values.get("UserName");
            String password = values.get("Password");
            String customerNo = values.get("CustomerNo");
            boolean isCustomerNo = hasIdEntryField() && customerNo.length() == 11;
            // Company type 0 uses the bridge login with a two-factor callback. Any other type uses
            // the OTP login, which also receives rememberMe.
            if (companyManager.getSelectedCompany().getType() == 0) {
                authService.startBridgeLogin(userName != null ? userName : "", password != null ? password : "", customerNo != null ? customerNo : "", isCustomerNo, new LoginManager.TwoFactorCallback() {
                    @Override
                    public void onCodeRequired() {
                        // A required code ends in onComplete, which shows the login-complete
                        // state. Errors and success go through onLoginError and onVerified, which
                        // post to the main thread themselves.
                        mainHandler.post(() -> onComplete());
                    }

                    @Override
                    public void onError(ResultException error) {
                        onLoginError(error);
                    }

                    @Override
                    public void onSuccess() {
                        onVerified();
                    }
                });
            } else {
                authService.loginWithOtp(userName != null ? userName : "", password != null ? password : "", customerNo != null ? customerNo : "", rememberMe, isCustomerNo, new LoginManager.LoginStepCallback() {
                    @Override
                    public void onStepRequired() {
                        // the reply may come on the market data client's worker thread, like its siblings below
                        mainHandler.post(() -> onComplete());
                    }

                    @Override
                    public void onLoggedIn() {
                        mainHandler.post(() -> navigateHome());
                    }

                    @Override
                    public void onError(ResultException error) {
                        mainHandler.post(() -> handleFailure(error));
                    }

                    private void handleFailure(ResultException error) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoader();
                        if (error.getCause() instanceof ErrorCodeException) {
                            getView().showNetworkError();
                        } else {
                            getView().showError(error);
                        }
                    }

                    private void navigateHome() {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoader();
                        getView().navigateToHome();
                    }
                });
            }
        }
    }

    /**
     * Shows the loader and asks the manager to load a logo for the given string, with this
     * presenter as listener. The outcome arrives in onLogoLoaded or onError.
     */
    @Override
    public void sendVerificationCode(String string) {
        getView().showLoader();
        companyManager.loadLoginLogo(string, this);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Public so the bridge callback can reach it. It must run on the main thread, which the post
     * in loginWithFields ensures.
     */
    public void onComplete() {
        if (getView() == null) {
            return;
        }
        getView().hideLoader();
        getView().showLoginComplete();
    }

    /**
     * Creates an AES key in the Android Keystore under the alias AndroidKey, using CBC mode with
     * PKCS7 padding and usable only after user authentication. It then gives the view a cipher
     * initialised for encryption with that key. Any failure is logged and the view gets no cipher.
     */
    @Override
    public void createFingerprintKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // The keystore must be loaded before getKey. The AndroidKeyStore takes no stream or
            // password, so null is passed.
            keyStore.load(null);
            KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder("AndroidKey",
                    KeyProperties.PURPOSE_ENCRYPT
                            | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build();
            keyGenerator.init(keySpec);
            keyGenerator.generateKey();
            // The transformation must match the block mode and padding allowed in the key spec;
            // otherwise the keystore rejects the init below.
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            SecretKey key = (SecretKey) keyStore.getKey("AndroidKey", null);
            // Because user authentication is required, the cipher can be initialised here but
            // works only after the user authenticates.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            getView().setupFingerprintCipher(cipher);
        } catch (Exception e) {
            logger.logWithThrowable(LogLevel.ERROR, "CompanyLoginPresenter", e.getMessage(), e);
        }
    }

    @Override
    public void saveFingerprintForm(int selectedCompany, FingerprintLoginForm fingerprintForm) {
        companyManager.saveFingerprintForm(selectedCompany, fingerprintForm);
    }

    /**
     * Shows the saved login form at the given index as the manager returns it.
     */
    public void showLoginFormAt(int selectedCompany) {
        LoginForm loginForm = companyManager.getLoginForm(selectedCompany);
        getView().showLoginForm(loginForm);
    }

    /**
     * Entry point for a successful bridge login; it posts showLoginSuccess to the main thread.
     */
    public void onVerified() {
        mainHandler.post(() -> showLoginSuccess());
    }

    /**
     * Maps the button's action to a view call. OPEN_WEBVIEW passes the URL and title, OPEN_URL
     * passes only the URL, and CUSTOMER_APPLY passes no data. An action without a case does
     * nothing.
     */
    @Override
    public void handleAdditionalButton(Company.LoginAdditionalButton loginAdditionalButton) {
        switch (loginAdditionalButton.getAction()) {
            case OPEN_WEBVIEW:
                getView().openWebView(loginAdditionalButton.getUrl(), loginAdditionalButton.getTitle());
                break;
            case OPEN_URL:
                getView().openUrl(loginAdditionalButton.getUrl());
                break;
            case CUSTOMER_APPLY:
                getView().openCustomerApply();
                break;
        }
    }

    /**
     * Removes only the saved fingerprint form at the index; the saved login form is not touched.
     */
    @Override
    public void removeCompany(int selectedCompany) {
        companyManager.removeFingerprintForm(selectedCompany);
    }

}
