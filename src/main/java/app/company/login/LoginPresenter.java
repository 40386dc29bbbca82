/*
 * Binds a company login screen to its view holder and hands user actions to a
 * CompanyLoginPresenter navigator, which calls back through the LoginView methods implemented
 * here. inflate2 reads the company stored earlier by showCompanyInfo and asks the navigator which
 * login type to show. That is either a WebView bank page, whose HTML is echoed to the console and
 * passed to the navigator, or a native form built from the company's login fields. The fieldViews
 * array lines up by index with company.getLoginFields() and is read for validation, login,
 * restoring and saving. When login completes, submitLogin saves the remembered values in plain
 * form and the fingerprint values AES-GCM encrypted with cryptoKey.
 */
package app.company.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.FingerprintLoginForm;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.login.LoginForm;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;

import app.nav.ClientIdentity;
import app.task.ResultException;
import app.support.AesGcmCipher;
import app.settings.enums.LoginField;
import app.settings.enums.CompanyLoginType;
import app.settings.enums.PasswordType;
import app.biometric.BiometricHelper;
import app.fingerprint.FingerprintHelper;
import app.ui.click.DebouncedClickListener;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import h.d.d.resourceids.ViewResIds;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Generic over the holder type so a subclass can supply any holder extending
 * CompanyLoginAgreementViewHolder; all view access goes through getHolder().
 */
public class LoginPresenter<VH extends CompanyLoginAgreementViewHolder> extends BaseHolderBinder<VH> implements LoginView {

    private static final int LAYOUT = LayoutIds.company_login;
    private final CompanyLoginPresenter navigator;
    private final SelectedLanguageProperty languageProperty;
    private final ClientIdentity deviceIdProvider;
    /**
     * Key string passed to AesGcmCipher. It is assigned only in showDefaultLoginView, so
     * fingerprint encryption and decryption need that method to have run first; until then the
     * field is null.
     */
    private String cryptoKey;
    /**
     * Set only by showCompanyInfo and read by inflate2 and almost every callback, so
     * showCompanyInfo must be called before the holder is inflated.
     */
    private Company company;
    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;
    /**
     * Set by setupFingerprintOption. It picks the second checkbox's listener and the branch
     * showFingerprintPrompt takes. It stays false when the company has no fingerprint flag,
     * because setupFingerprintOption is then never called.
     */
    private boolean fingerprintAvailable;
    private MtxLoaderView loader;
    private CompanyLoginView2 loginListener;
    /**
     * Lets showBankLoginView issue loadUrl only on its first call, so a later call keeps the page
     * already loaded.
     */
    private boolean firstLoad = true;
    private boolean firstAttach = true;
    private LoginCloseListener closeListener;
    /**
     * One input per login field, in the same order as company.getLoginFields(); index i in both
     * arrays refers to the same field. Null until showDefaultLoginView builds the form.
     */
    private MtxEditText[] fieldViews;

    public LoginPresenter(VH holder,
                          SelectedLanguageProperty languageProperty,
                          CompanyLoginPresenter navigator,
                          ClientIdentity deviceIdProvider) {
        super(holder);
        this.navigator = navigator;
        this.languageProperty = languageProperty;
        this.deviceIdProvider = deviceIdProvider;
    }

    /**
     * The navigator is attached before showLoginTypeView so that its reply, such as
     * showBankLoginView or showDefaultLoginView, can reach this view. JavaScript must be on
     * because LoginWebViewClient runs a javascript: URL to dump the page HTML. Clearing the cache,
     * form data and history, and turning off form saving, keeps earlier input out of the login
     * page.
     */
    @Override
    public void inflate2(ViewGroup view) {
        super.inflate2(view);
        navigator.attachView(this);
        navigator.showLoginTypeView(company.getLoginType());

        if (getHolder().getTitleView() != null) {
            getHolder().getTitleView().setText(company.getName());
        }

        getHolder().getWebView().getSettings().setJavaScriptEnabled(true);
        getHolder().getWebView().clearCache(true);
        getHolder().getWebView().clearFormData();
        getHolder().getWebView().clearHistory();
        getHolder().getWebView().getSettings().setSaveFormData(false);
        getHolder().getWebView().setWebViewClient(new LoginWebViewClient());

        if (firstAttach) {
            navigator.sendVerificationCode(company.getCode());
        }
    }


    /**
     * With fingerprint support, this shows the description view, whose click starts biometric
     * auth, and checks the fingerprint box, so the user still has to tap. Without it, the second
     * box is the favourite toggle: both boxes are checked, remember-me is locked, and the stored
     * form is filled at once through showFingerprintLogin.
     */
    @Override
    public void showFingerprintPrompt(FingerprintLoginForm loginForm) {
        if (fingerprintAvailable) {
            getHolder().getDescriptionView().setVisibility(View.VISIBLE);
            getHolder().getSecondCheckBox().setChecked(true);
        } else {
            getHolder().getSecondCheckBox().setChecked(true);
            getHolder().getFirstCheckBox().setChecked(true);
            getHolder().getFirstCheckBox().setEnabled(false);
            showFingerprintLogin(loginForm);
        }
    }


    /**
     * Cancels any fingerprint or biometric authentication still pending from an earlier
     * attachment, so its success callback cannot call attemptLogin on a stale screen.
     */
    @Override
    public void onAttach() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    /**
     * Authentication is cancelled and the navigator detached before super.onRecycle, so no
     * callback lands on a holder that is being reused.
     */
    @Override
    public void onRecycle() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        navigator.detach();
        super.onRecycle();

    }

    /**
     * The fingerprint path needs API 23 or later for FingerprintManager, plus the device feature.
     * Otherwise the second checkbox becomes a favourite toggle that forces remember-me. The
     * checked-change listener is chosen from the resulting flag.
     */
    private void setupFingerprintOption() {
        getHolder().getSecondCheckBox().setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && BiometricHelper.hasFingerprintFeature(getContext2())) {

            fingerprintManager =
                    (FingerprintManager) getContext2().getSystemService(Context.FINGERPRINT_SERVICE);
            getHolder().getSecondCheckBox().setText(StringIds.use_fingerprint);
            getHolder().getDescriptionView().setOnClickListener(this::onFingerprintClick);
            fingerprintAvailable = true;
        } else {
            fingerprintAvailable = false;
            getHolder().getSecondCheckBox().setText(StringIds.favorite);
        }

        if (!fingerprintAvailable) {
            getHolder().getSecondCheckBox().setOnCheckedChangeListener(this::onPasswordCheckChanged);
        } else {
            getHolder().getSecondCheckBox().setOnCheckedChangeListener(this::onFingerprintCheckChanged);
        }
    }

    private void onFingerprintClick(View view) {
        startBiometricAuth();
    }

    /**
     * Checking the favourite box forces the remember-me (first) box on and locks it. This matters
     * because submitLogin saves the stored form only when the first box is checked. Unchecking
     * only unlocks the first box and leaves its checked state as it was.
     */
    private void onPasswordCheckChanged(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            getHolder().getFirstCheckBox().setChecked(true);
            getHolder().getFirstCheckBox().setEnabled(false);
        } else {
            getHolder().getFirstCheckBox().setEnabled(true);
        }
    }

    /**
     * Unchecking hides the fingerprint trigger with INVISIBLE, so its layout space is kept.
     * Checking the box again does not show it back.
     */
    private void onFingerprintCheckChanged(CompoundButton checkBox, boolean isChecked) {
        if (!isChecked) {
            getHolder().getDescriptionView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return LAYOUT;
    }

    /**
     * The link view submits the form. The debounced listener keeps rapid taps from sending several
     * login requests.
     */
    @Override
    public void bindHolder(CompanyLoginAgreementViewHolder holder) {
        getHolder().getLinkView().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                attemptLogin();
            }
        });

    }

    /**
     * Hides the native buttons and shows the WebView. LoginWebViewClient logs the full HTML after
     * each page finishes. Only a dump containing one of the two marker tags is treated as the
     * result page: the loader is shown, the WebView hidden and the message parsed by the
     * navigator. Any other console message returns false, so default handling applies.
     */
    @Override
    public void showBankLoginView() {
        getHolder().getButtonLayout().setVisibility(View.GONE);
        getHolder().getWebView().setVisibility(View.VISIBLE);
        getHolder().getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // The page HTML is printed to the console by LoginWebViewClient
                if (!consoleMessage.message().contains("<customer-id>")
                        && !consoleMessage.message().contains("<Client>")) {
                    return false;
                }
                showLoader();
                getHolder().getWebView().setVisibility(View.GONE);
                navigator.parseLoginFromConsole(company, consoleMessage);
                return true;
            }
        });
        // The URL loads once, and only when the company has a login server; a missing server
        // leaves the WebView empty.
        if (firstLoad) {
            firstLoad = false;
            if (company.getLoginServer() != null) {
                getHolder().getWebView().loadUrl(company.getLoginServer());
            }
        }
    }

    @Override
    public void showDefaultLoginView() {
        getHolder().getButtonLayout().setVisibility(View.VISIBLE);
        getHolder().getWebView().setVisibility(View.GONE);
        navigator.onDestroy();

        // The key is a fixed prefix followed by the client id, so it changes with the client id.
        // submitFingerprintLogin and showFingerprintLogin must see the same key for stored values
        // to decrypt.
        cryptoKey = "KEY_PREFIX_PLACEHOLDER" + deviceIdProvider.getClientId();

        if (company.isFingerPrint()) {
            setupFingerprintOption();
        }
        LinearLayout optionLayout = getHolder().getOptionLayout();
        // Removing old rows first keeps repeated calls from stacking duplicate fields. fieldViews
        // is recreated below, so its indices start again at zero.
        if (optionLayout.getChildCount() > 0) {
            optionLayout.removeAllViews();
        }

        Company.LoginField[] loginFields = company.getLoginFields();
        int count = loginFields.length;

        fieldViews = new MtxEditText[count];

        for (int i = 0; i < count; i++) {
            Company.LoginField field = loginFields[i];

            // PASSWORD and PASSWORDNUMERIC get the password row layout and every other type the
            // text row. For example, a NUMERIC field gets login_text_field with TYPE_CLASS_NUMBER
            // input.
            PasswordType type = PasswordType.fromServiceValue(field.getFieldType());
            boolean isPassword = type.equals(PasswordType.PASSWORD) || type.equals(PasswordType.PASSWORDNUMERIC);
            int fieldLayout = isPassword ? 1 : 0;

            int resource = fieldLayout != 0 ? LayoutIds.login_password_field : LayoutIds.login_text_field;
            // Inflated with attachToRoot false so the row gets optionLayout's layout params, while
            // the explicit addView below controls the order it is added in.
            View rowView = LayoutInflater.from(getContext2()).inflate(resource, optionLayout, false);

            MtxEditText editText = rowView.findViewById(ViewResIds.login_field_input);

            editText.setInputType(getInputType(type));

            // A row that is a TextInputLayout shows the title as its floating hint. Otherwise the
            // hint goes on the EditText itself.
            if (rowView instanceof TextInputLayout) {
                ((TextInputLayout) rowView).setHint(getFieldTitle(field));
            } else {
                editText.setHint(getFieldTitle(field));
            }

            optionLayout.addView(rowView);

            fieldViews[i] = editText;
        }

        // Footer buttons are rebuilt only when the company defines any, and only buttons with an
        // action get a view. The title is Turkish when the language is TR and English otherwise.
        // getFieldTitle tests the opposite way (EN gives English, otherwise Turkish), so for a
        // third language the buttons show English and the field titles show Turkish.
        Company.LoginAdditionalButton[] buttons = company.getLoginAdditionalButtons();
        if (buttons != null && buttons.length > 0) {
            LinearLayout footerLayout = getHolder().getFooterLayout();
            if (footerLayout.getChildCount() > 0) {
                footerLayout.removeAllViews();
            }

            for (int i = 0; i < buttons.length; i++) {
                final Company.LoginAdditionalButton additionalButton = buttons[i];

                if (additionalButton.getAction() != null) {
                    // Inflated against optionLayout for its layout params, but added to
                    // footerLayout.
                    TextView additionalTextView = (TextView) LayoutInflater.from(getContext2())
                            .inflate(LayoutIds.login_additional_button, optionLayout, false);
                    additionalTextView.setText(languageProperty.getValue()
                            == SelectedLanguageProperty.Language.TR ?
                            additionalButton.getTitle().getTr() :
                            additionalButton.getTitle().getEn());

                    additionalTextView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            navigator.handleAdditionalButton(additionalButton);
                        }
                    });
                    footerLayout.addView(additionalTextView);
                }
            }
        }

        // Runs last, so fieldViews is already filled before any fill-in callback such as
        // showLoginForm or showFingerprintLogin indexes into it.
        navigator.checkFingerprintLogin(company.getId());
    }

    /**
     * Passes the flag unchanged to navigator.setRememberMe.
     */
    public void setBusy(boolean isBusy) {
        navigator.setRememberMe(isBusy);
    }

    /**
     * Credentials are saved or cleared according to the checkboxes while the fields still hold the
     * user's input, and only then is loginListener told to finish.
     */
    @Override
    public void navigateToHome() {
        submitLogin();
        if (loginListener != null) {
            loginListener.finishLogin();
        }
    }

    /**
     * Builds a map from each field's bridge key to its text. For example, a customer-number field
     * and a password field give a two-entry map. If two fields share a bridge key, the later one
     * overwrites the earlier in the HashMap. The native login type also sends the remember-me box
     * state. Nothing is sent when validation fails.
     */
    public void attemptLogin() {
        if (validateFields()) {

            Map<String, String> fieldMap = new HashMap<>();
            for (int i = 0; i < fieldViews.length; i++) {
                AppCompatEditText editText = fieldViews[i];

                Company.LoginField field = company.getLoginFields()[i];

                fieldMap.put(field.getBridgeField(), editText.getText().toString());
            }

            if (CompanyLoginType.fromLoginType(company.getLoginType()) == CompanyLoginType.LOGINTYPEINGNATIVE) {
                navigator.loginWithCredentials(company, fieldMap, getHolder().getFirstCheckBox().isChecked());
            } else {
                navigator.loginWithFields(company, fieldMap);
            }
        }
    }

    /**
     * Stops at the first empty field and shows a toast naming it. A null Editable is skipped and
     * counts as valid. A company with no login fields always passes.
     */
    private boolean validateFields() {
        for (int i = 0; i < company.getLoginFields().length; i++) {
            Company.LoginField field = company.getLoginFields()[i];

            AppCompatEditText editText = fieldViews[i];

            if (editText.getText() != null) {
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(getContext2(), getContext2()
                            .getString(StringIds.input_empty_error, getFieldTitle(field)), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

        }
        return true;
    }


    /**
     * Only stores the reference; nothing is redrawn until inflate2 or a later callback reads it.
     */
    @Override
    public void showCompanyInfo(Company company) {
        this.company = company;
    }

    /**
     * The remember-me box mirrors the stored form. Plain stored values go only into fields flagged
     * isRemember. A field whose bridge key maps to none of CustomerNo, UserName or Password stays
     * empty.
     */
    @Override
    public void showLoginForm(LoginForm storedLoginForm) {
        getHolder().getFirstCheckBox().setChecked(storedLoginForm.isRememberMe());
        if (storedLoginForm.isRememberMe()) {
            for (int i = 0; i < fieldViews.length; i++) {
                EditText editText = fieldViews[i];

                Company.LoginField field = company.getLoginFields()[i];
                LoginField loginField = LoginField.fromServiceValue(field.getBridgeField());
                if (loginField == LoginField.CustomerNo && field.isRemember()) {
                    editText.setText(storedLoginForm.getAccountNo());
                } else if (loginField == LoginField.UserName && field.isRemember()) {
                    editText.setText(storedLoginForm.getUserName());
                } else if (loginField == LoginField.Password && field.isRemember()) {
                    editText.setText(storedLoginForm.getPassword());
                }
            }
        }
    }

    /**
     * Decrypts each stored value with cryptoKey and, unlike showLoginForm, ignores the field's
     * isRemember flag. If one value fails to decrypt, its stack trace is printed and that field is
     * left as it was, while the other fields still fill.
     */
    @Override
    public void showFingerprintLogin(FingerprintLoginForm loginForm) {
        getHolder().getSecondCheckBox().setChecked(loginForm.isRememberMe());
        if (loginForm.isRememberMe()) {
            for (int i = 0; i < fieldViews.length; i++) {
                EditText editText = fieldViews[i];

                LoginField loginField = LoginField.fromServiceValue(company.getLoginFields()[i].getBridgeField());
                if (loginField == LoginField.CustomerNo) {
                    try {
                        editText.setText(AesGcmCipher.decrypt(loginForm.getAccountNo(), cryptoKey));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                } else if (loginField == LoginField.UserName) {
                    try {
                        editText.setText(AesGcmCipher.decrypt(loginForm.getUserName(), cryptoKey));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                } else if (loginField == LoginField.Password) {

                    try {
                        editText.setText(AesGcmCipher.decrypt(loginForm.getPassword(), cryptoKey));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Makes two independent choices. A checked second box saves the encrypted fingerprint form,
     * otherwise removeCompany is called. A checked first box saves the plain form, otherwise
     * selectCompany is called. With both boxes checked, both forms are saved.
     */
    private void submitLogin() {

        if (getHolder().getSecondCheckBox() != null && getHolder().getSecondCheckBox().isChecked()) {
            submitFingerprintLogin();
        } else {
            navigator.removeCompany(company.getId());
        }

        if (getHolder().getFirstCheckBox().isChecked()) {
            submitStoredLogin();
        } else {
            navigator.selectCompany(company.getId());
        }
    }

    public void setLoginListener(CompanyLoginView2 loginListener) {
        this.loginListener = loginListener;
    }

    public void setLoader(MtxLoaderView loader) {
        this.loader = loader;
    }

    @Override
    public void showLoader() {
        if (loader != null) {
            loader.show();
        }
    }

    @Override
    public void hideLoader() {
        if (loader != null) {
            loader.hide();
        }
    }

    public void setCloseListener(LoginCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * These forwarding callbacks use loginListener directly, so setLoginListener must be called
     * before the navigator can report errors or navigation.
     */
    @Override
    public void showError(ResultException e) {
        loginListener.showDialog(e);
    }

    @Override
    public void openUrl(String message) {
        loginListener.showErrorText(message);
    }

    @Override
    public void openCustomerApply() {
        loginListener.hideTerms();
    }

    public String getRegisterUrl() {
        return navigator.getCompanyName();
    }

    /**
     * Shown only for the native login type; for any other type the message is dropped. The dialog
     * cannot be cancelled, so the user must pick a button. The positive button, labelled cancel,
     * starts native login. The negative button, labelled ok, shows native login.
     */
    @Override
    public void showErrorMessage(String message) {
        if (CompanyLoginType.fromLoginType(company.getLoginType()) == CompanyLoginType.LOGINTYPEINGNATIVE) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext2());
            alertBuilder.setTitle(getContext2().getString(StringIds.warning));
            alertBuilder.setMessage(message);
            alertBuilder.setPositiveButton(StringIds.cancel, this::onRememberDialogCancelled);
            alertBuilder.setNegativeButton(StringIds.ok, this::onRememberDialogConfirmed);
            alertBuilder.setCancelable(false);
            alertBuilder.show();
        }
    }

    @Override
    public void showNetworkError() {
        loginListener.closeView();
    }

    /**
     * Not cancellable. The ok button asks the navigator for a new user, and the cancel button
     * returns to the main login and dismisses.
     */
    @Override
    public void showInvalidCredentials() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext2());
        alertBuilder.setTitle(getContext2().getString(StringIds.warning));
        alertBuilder.setMessage(getContext2().getString(StringIds.error_invalid_credentials));
        alertBuilder.setPositiveButton(StringIds.cancel, this::onRegisterDialogCancelled);
        alertBuilder.setNegativeButton(StringIds.ok, this::onRegisterDialogConfirmed);
        alertBuilder.setCancelable(false);
        alertBuilder.show();
    }

    /**
     * Hides both the native buttons and the WebView, then notifies closeListener if one is set.
     */
    @Override
    public void showGarantiLoginView() {
        getHolder().getButtonLayout().setVisibility(View.GONE);
        getHolder().getWebView().setVisibility(View.GONE);
        if (closeListener != null) {
            closeListener.onClosed();
        }
    }

    /**
     * Saves in plain text only the fields flagged isRemember that map to one of the three known
     * LoginField values. The form is always marked remember-me.
     */
    private void submitStoredLogin() {
        LoginForm loginForm = new LoginForm();
        loginForm.setRememberMe(true);

        for (int i = 0; i < fieldViews.length; i++) {
            EditText editText = fieldViews[i];

            Company.LoginField field = company.getLoginFields()[i];
            LoginField loginField = LoginField.fromServiceValue(field.getBridgeField());

            if (loginField == LoginField.CustomerNo && field.isRemember()) {
                loginForm.setAccountNo(editText.getText().toString());
            } else if (loginField == LoginField.UserName && field.isRemember()) {
                loginForm.setUserName(editText.getText().toString());
            } else if (loginField == LoginField.Password && field.isRemember()) {
                loginForm.setPassword(editText.getText().toString());
            }
        }

        navigator.saveLoginForm(company.getId(), loginForm);
    }

    /**
     * Unlike submitStoredLogin, every mapped field is encrypted, whatever its isRemember flag. If
     * one value fails to encrypt, that value stays unset and the form is still saved.
     */
    private void submitFingerprintLogin() {
        FingerprintLoginForm loginForm = new FingerprintLoginForm();
        loginForm.setRememberMe(true);

        for (int i = 0; i < fieldViews.length; i++) {
            EditText editText = fieldViews[i];

            String input = editText.getText().toString();

            LoginField loginField = LoginField.fromServiceValue(company.getLoginFields()[i].getBridgeField());
            if (loginField == LoginField.CustomerNo) {
                try {
                    loginForm.setAccountNo(AesGcmCipher.encrypt(input, cryptoKey));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            } else if (loginField == LoginField.UserName) {
                try {
                    loginForm.setUserName(AesGcmCipher.encrypt(input, cryptoKey));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            } else if (loginField == LoginField.Password) {
                try {
                    loginForm.setPassword(AesGcmCipher.encrypt(input, cryptoKey));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        }

        navigator.saveFingerprintForm(company.getId(), loginForm);
    }

    /**
     * English for EN and Turkish for every other language, including TR.
     */
    protected String getFieldTitle(Company.LoginField field) {
        if (languageProperty.getValue().equals(SelectedLanguageProperty.Language.EN)) {
            return field.getTitle().getEn();
        } else {
            return field.getTitle().getTr();
        }
    }

    /**
     * NUMERIC gives digits, PASSWORD masked text, EMAIL email text and PASSWORDNUMERIC masked
     * digits. Any other type falls through to plain text.
     */
    protected int getInputType(PasswordType type) {
        switch (type) {
            case NUMERIC:
                return InputType.TYPE_CLASS_NUMBER;
            case PASSWORD:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case EMAIL:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case PASSWORDNUMERIC:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        }

        return InputType.TYPE_CLASS_TEXT;
    }

    /**
     * Puts the bitmap into the logo view. A null image or a missing logo view leaves the current
     * picture in place.
     */
    @Override
    public void showCaptchaImage(Bitmap image) {
        if (getHolder().getLogoView() != null && image != null) {
            getHolder().getLogoView().setImageBitmap(image);
        }
    }

    /**
     * Saves or clears credentials the same way navigateToHome does, but then shows the terms
     * instead of finishing.
     */
    @Override
    public void showLoginComplete() {
        submitLogin();
        if (loginListener != null) {
            loginListener.showTerms();
        }
    }

    @Override
    public void openWebView(String title, Company.LoginAdditionalButton.Title title1) {
        loginListener.showAdditionalButton(title, title1);
    }

    /**
     * On API 28 and later, a BiometricPrompt runs its callbacks on the main executor, and its
     * signal is kept so onAttach and onRecycle can cancel it. On success, the navigator gets the
     * company id and attemptLogin then submits whatever the fields hold. Below API 28, hardware,
     * permission and enrolment are checked in that order and the first failure is reported. If all
     * pass, the navigator is asked to create a key, and authentication happens later in
     * setupFingerprintCipher.
     */
    private void startBiometricAuth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            if (!BiometricHelper.hasFingerprintFeature(getContext2())) {
                return;
            }
            BiometricPrompt biometricPrompt = BiometricHelper.buildBiometricPrompt(getContext2(),
                    getContext2().getString(StringIds.biometric_title),
                    "", "");

            // Define the authentication callback
            BiometricPrompt.AuthenticationCallback authenticationCallback =
                    new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errMsgId, CharSequence errString) {
                            // Only the no-enrolment error gives a message; every other error,
                            // cancellation included, is silent.
                            if (errMsgId == BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS) {
                                // The user hasn't enrolled any biometrics on the device
                                Toast.makeText(getContext2(),
                                        getContext2()
                                                .getString(StringIds.biometric_none_enrolled),
                                        Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                            Toast.makeText(getContext2(),
                                    getContext2()
                                            .getString(StringIds.biometric_not_recognized),
                                    Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                            Toast.makeText(getContext2(), helpString, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            navigator.showFingerprintLogin(company.getId());
                            attemptLogin();
                        }
                    };

            cancellationSignal = BiometricHelper.createCancellationSignal();
            biometricPrompt.authenticate(cancellationSignal,
                    getContext2().getMainExecutor(), authenticationCallback);

        } else {
            // fingerprintManager is set only by setupFingerprintOption on API 23 or later, so this
            // branch depends on that having run with fingerprint support.
            if (!fingerprintManager.isHardwareDetected()) {
                Toast.makeText(getContext2(),
                        getContext2()
                                .getString(StringIds.fingerprint_hardware_not_detected), Toast.LENGTH_LONG).show();
            } else if (ContextCompat.checkSelfPermission(getContext2(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext2(),
                        getContext2().getString(StringIds.fingerprint_permission_not_granted)
                        , Toast.LENGTH_LONG).show();
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                Toast.makeText(getContext2(),
                        getContext2().getString(StringIds.biometric_none_enrolled)
                        , Toast.LENGTH_LONG).show();
            } else {
                navigator.createFingerprintKey();
            }
        }
    }

    /**
     * Starts FingerprintManager authentication bound to the given cipher and keeps the returned
     * signal for cancellation. Success does the same as the BiometricPrompt path: navigator
     * lookup, then attemptLogin. The closing toast appears as soon as authentication starts,
     * before any result.
     */
    @Override
    public void setupFingerprintCipher(Cipher cipher) {

        cancellationSignal =
        FingerprintHelper.authenticate(fingerprintManager, cipher, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (errorCode != 5) {
                    Toast.makeText(getContext2(), errString, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                Toast.makeText(getContext2(),
                        getContext2().getString(StringIds.biometric_not_recognized),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                navigator.showFingerprintLogin(company.getId());
                attemptLogin();
            }
        });
        Toast.makeText(getContext2(), StringIds.biometric_keys_confirm, Toast.LENGTH_SHORT).show();
    }

    /**
     * Notified after the login screen hides both its button layout and its WebView.
     */
    public interface LoginCloseListener {
        void onClosed();
    }

    /**
     * After every page load, runs JavaScript that logs the inner HTML of the html element. The
     * WebChromeClient set in showBankLoginView scans that log for marker tags. It needs JavaScript
     * enabled, which inflate2 turns on.
     */
    public class LoginWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String contentLoad) {
            view.loadUrl("javascript:console.log(document.getElementsByTagName('html')[0].innerHTML);");
        }
    }

    /**
     * The confirm handler dismisses the dialog itself. The cancel handler relies on AlertDialog
     * closing when a button is clicked.
     */
    private void onRememberDialogConfirmed(DialogInterface dialog, int id) {
        navigator.showNativeLogin(company);
        dialog.dismiss();
    }

    private void onRememberDialogCancelled(DialogInterface dialog, int id) {
        navigator.startNativeLogin(company);
    }

    /**
     * Opens registration through the navigator; the dialog closes as a button-click side effect,
     * while the cancel handler also dismisses it explicitly.
     */
    private void onRegisterDialogConfirmed(DialogInterface dialog, int id) {
        navigator.requestNewUser();
    }

    private void onRegisterDialogCancelled(DialogInterface dialog, int id) {
        navigator.returnToMainLogin();
        dialog.dismiss();
    }

}
