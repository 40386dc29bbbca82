/*
 * Binds a registration form view holder to a LoginPresenter. bindHolder wires click,
 * keyboard-action and text-change listeners, and a submit tap becomes either a basic or a full
 * registration call. Setters supply the country, region, reference code, terms and privacy URLs
 * and the RegistrationFormHelper; formHelper must be set before bindHolder in extra-field mode and
 * before any submit, because both dereference it. Four boolean flags, fed by text watchers and the
 * terms toggle, decide whether the send button is enabled. The presenter calls back through the
 * RegistrationView methods to show the loader, success or error states and toasts.
 */
package app.logsend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import app.registration.LayoutIds;
import app.registration.LogSendStrings;
import app.registration.form.RegistrationFormHelper;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;

/**
 * Generic over the holder type, so getHolder() returns the LogSendView subtype whose input, button
 * and layout getters are used throughout.
 */
public class RegistrationFormFragment<VH extends LogSendView>
        extends BaseHolderBinder<VH> implements RegistrationView {

    /**
     * Receives every user action; it is attached to this view at the start of bindHolder.
     */
    private final LoginPresenter presenter;
    private Activity activity;
    /**
     * Read in bindHolder to decide whether the extra inputs, terms text and toggle get wired, and
     * in onSubmitClick to choose full or basic submission, so it should hold the same value at
     * both times.
     */
    private boolean withExtraFields;
    /**
     * Set by the subject input's watcher when its text is non-empty; it is one of the four
     * conditions in updateSubmitButton.
     */
    private boolean hasEmail;
    /**
     * Set by the email input's watcher when its text is non-empty.
     */
    private boolean hasPassword;
    /**
     * Set by the name input's watcher when its text is non-empty.
     */
    private boolean hasPhone;
    /**
     * Mirrors the selected state of the terms check box and is flipped in onTermsToggleClick.
     */
    private boolean termsAccepted;
    /**
     * Passed as the acceptPromotion argument of both submit calls.
     */
    private boolean optIn;
    private ActivityResultListener resultListener;
    /**
     * Supplies button backgrounds, link texts, error display and close handling. It is used
     * without a null check in onCloseClick, updateSubmitButton, onSubmitClick and the extra-field
     * part of bindHolder.
     */
    private RegistrationFormHelper formHelper;
    /**
     * Both URLs are opened through the presenter on every submit tap when they are non-null and
     * non-empty, before the description is validated.
     */
    private String termsUrl;
    private String privacyUrl;
    /**
     * Passed in the locale position of both submit calls.
     */
    private String referenceCode;
    /**
     * Country name, region code and country code are passed positionally into the presenter's
     * countryCodeString, phoneNo and zoneId parameters respectively.
     */
    private String countryName;
    private String countryCode;
    private String regionCode;
    /**
     * showLoader and hideLoader do nothing while this is null.
     */
    private MtxLoaderView loaderView;

    public RegistrationFormFragment(VH holder, LoginPresenter registrationPresenter) {
        super(holder);
        presenter = registrationPresenter;
    }

    /**
     * Bound to the attach button in bindHolder; it delegates to the helper's close handling.
     */
    private void onCloseClick(View view) {
        formHelper.onCloseClicked();
    }

    private boolean isNotNull(Object obj) {
        return obj != null;
    }

    private void clearFieldFocusIfPresent(AppCompatEditText field) {
        if (isNotNull(field)) {
            field.clearFocus();
        }
    }

    /**
     * Editor action for the description input: on Done it clears the description's focus.
     * Returning false leaves the action unconsumed, so the default IME handling still runs.
     */
    private boolean onFirstFieldAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            clearFieldFocusIfPresent(getHolder().getDescriptionInput());
        }
        return false;
    }

    private String getCountryName() {
        return countryName;
    }

    private String getCountryCode() {
        return countryCode;
    }

    private String getRegionCode() {
        return regionCode;
    }

    /**
     * Same Done handling for the subject input.
     */
    private boolean onSecondFieldAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            clearFieldFocusIfPresent(getHolder().getSubjectInput());
        }
        return false;
    }

    /**
     * Hides the soft keyboard using the focused view's window token. When nothing has focus it
     * passes a new View created on the activity, so the call always gets a view. It does nothing
     * while activity is null.
     */
    private void hideKeyboard() {
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View currentFocusedView = activity.getCurrentFocus();
            if (currentFocusedView == null) {
                currentFocusedView = new View(activity);
            }
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }
    }

    public interface ActivityResultListener {
        void onIntentResult(Intent intent);
    }

    /**
     * Enables the button and applies the enabled background only when the subject, name and email
     * inputs are all non-empty and the terms are accepted; otherwise it disables the button with
     * the disabled background. Example: filling all three inputs but leaving the box unticked
     * keeps it disabled. If the helper returns a null background, the current one is kept.
     */
    private void updateSubmitButton() {
        if (isNotNull(getHolder().getSendButton())) {
            if (hasPhone && hasEmail && hasPassword & termsAccepted) {
                getHolder().getSendButton().setEnabled(true);
                if (isNotNull(formHelper.getEnabledBackground())) {
                    getHolder().getSendButton().setBackground(formHelper.getEnabledBackground());
                }
            } else {
                getHolder().getSendButton().setEnabled(false);
                if (isNotNull(formHelper.getDisabledBackground())) {
                    getHolder().getSendButton().setBackground(formHelper.getDisabledBackground());
                }
            }
        }
    }

    /**
     * Same Done handling for the name input.
     */
    private boolean onThirdFieldAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
            clearFieldFocusIfPresent(getHolder().getNameInput());
        }
        return false;
    }

    /**
     * For the email input, Done also hides the keyboard before clearing focus.
     */
    private boolean onFourthFieldAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
            clearFieldFocusIfPresent(getHolder().getEmailInput());
        }
        return false;
    }

    /**
     * Flips the check box from its current selected state, for example unselected to termsAccepted
     * true to selected, then re-evaluates the send button.
     */
    private void onTermsToggleClick(View view) {
        termsAccepted = !getHolder().getKvkkCheckBox().isSelected();
        getHolder().getKvkkCheckBox().setSelected(termsAccepted);
        updateSubmitButton();
    }

    /**
     * Hides the keyboard, clears focus on all four inputs and opens any configured privacy and
     * terms URLs, then validates the description. Fewer than 6 characters after trimming shows the
     * helper's error and submits nothing. Example: "  hello " trims to 5 characters and fails;
     * "hello!" passes.
     */
    private void onSubmitClick(View v) {
        hideKeyboard();
        clearFieldFocusIfPresent(getHolder().getSubjectInput());
        clearFieldFocusIfPresent(getHolder().getNameInput());
        clearFieldFocusIfPresent(getHolder().getEmailInput());
        clearFieldFocusIfPresent(getHolder().getDescriptionInput());
        if (privacyUrl != null && !privacyUrl.isEmpty()) {
            presenter.openPrivacyUrl(privacyUrl);
        }
        if (termsUrl != null && !termsUrl.isEmpty()) {
            presenter.openTermsUrl(termsUrl);
        }
        if (getHolder().getDescriptionInput().getText() != null &&
                getHolder().getDescriptionInput().getText().toString().trim().length() < 6) {
            formHelper.showError(getContext2().getString(LogSendStrings.descriptionTooShort));
        } else {
            // Tells the presenter which mode is in use before calling the matching submit method.
            presenter.setExtraFieldsEnabled(withExtraFields);
            if (withExtraFields) {
                // Full mode also sends the subject, name and email input texts as desc, nickName
                // and optionalField1.
                String subject = getHolder().getSubjectInput().getText().toString();
                String nickName = getHolder().getNameInput().getText().toString();
                String optionalField = getHolder().getEmailInput().getText().toString();
                presenter.submitFullRegistration(
                        getCountryName(),
                        getHolder().getDescriptionInput().getText().toString(),
                        getRegionCode(),
                        getCountryCode(),
                        getContext2(),
                        referenceCode, subject, nickName, optionalField, optIn
                );
            } else {
                presenter.submitBasicRegistration(
                        getCountryName(),
                        getHolder().getDescriptionInput().getText().toString(),
                        getRegionCode(),
                        getCountryCode(),
                        getContext2(),
                        referenceCode, optIn
                );
            }
        }
    }

    /**
     * Bound to the screenshot view in bindHolder.
     */
    private void onCancelClick(View view) {
        presenter.cancel();
    }

    @Override
    public void onViewReady() {

    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.layoutId;
    }

    /**
     * Attaches this view to the presenter, then wires listeners only on holder views that are
     * non-null, so a layout that lacks a view skips its wiring. Everything under the
     * withExtraFields check, including the send button starting disabled, applies only in
     * extra-field mode; basic mode leaves the button's enabled state untouched.
     */
    @Override
    public void bindHolder(VH holder) {
        presenter.attachView(this);
        if (isNotNull(this.getHolder().getDescriptionInput())) {
            // Done IME option plus a raw text input type, so the keyboard offers a Done key that
            // reaches onFirstFieldAction.
            this.getHolder().getDescriptionInput().setImeOptions(EditorInfo.IME_ACTION_DONE);
            this.getHolder().getDescriptionInput().setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
        if (isNotNull(this.getHolder().getSendButton())) {
            this.getHolder().getSendButton().setOnClickListener(v -> onSubmitClick(v));
        }
        if (isNotNull(this.getHolder().getScreenshotView())) {
            this.getHolder().getScreenshotView().setOnClickListener(v -> onCancelClick(v));
        }
        if (isNotNull(this.getHolder().getAttachButton())) {
            this.getHolder().getAttachButton().setOnClickListener(v -> onCloseClick(v));
        }
        if (isNotNull(this.getHolder().getDescriptionInput())) {
            this.getHolder().getDescriptionInput().addTextChangedListener(new TextWatcher() {
                @SuppressLint("DefaultLocale")
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void afterTextChanged(Editable s) {
                    // Updates the counter after each edit, e.g. 42 characters shows "42/1500". It
                    // only displays the count and does not cap the input.
                    getHolder().getInfoText().setText(String.format("%d/1500", s.toString().length()));
                }
            });
            this.getHolder().getDescriptionInput()
                    .setOnEditorActionListener((v, actionId, event) -> onFirstFieldAction(v, actionId, event));
        }
        if (withExtraFields) {
            if (isNotNull(this.getHolder().getSendButton()) &&
                    isNotNull(formHelper.getDisabledBackground())) {
                // Starts with the disabled background because none of the required inputs is
                // filled yet.
                getHolder().getSendButton().setBackground(formHelper.getDisabledBackground());
            }
            if (isNotNull(this.getHolder().getKvkkText())) {
                // linkTexts[0] is the full sentence and linkTexts[1], if present, is the part made
                // clickable. With a single entry the link text is empty, contains matches at index
                // 0, and the span has zero length.
                String[] linkTexts = formHelper.getLinkTexts();
                if (linkTexts != null && linkTexts.length > 0) {
                    String txt = linkTexts[0];
                    String linkText = linkTexts.length > 1 ? linkTexts[1] : "";
                    this.getHolder().getKvkkText().setText(txt);
                    if (txt.contains(linkText)) {
                        SpannableString ss = new SpannableString(txt);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View textView) {
                                formHelper.onLinkClicked();
                            }
                        };
                        int start = txt.indexOf(linkText);
                        ss.setSpan(clickableSpan, start, start + linkText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        this.getHolder().getKvkkText().setText(ss);
                        // LinkMovementMethod is required for the ClickableSpan to receive taps.
                        this.getHolder().getKvkkText().setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
            if (isNotNull(this.getHolder().getSendButton())) {
                // Stays disabled until updateSubmitButton sees all four conditions met.
                this.getHolder().getSendButton().setEnabled(false);
            }
            if (isNotNull(this.getHolder().getSubjectInput())) {
                this.getHolder().getSubjectInput().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Subject text drives hasEmail; any character, even whitespace, counts as
                        // filled.
                        hasEmail = s.toString().length() != 0;
                        updateSubmitButton();
                    }
                });
                this.getHolder().getSubjectInput()
                        .setOnEditorActionListener((v, actionId, event) -> {
                            return onSecondFieldAction(v, actionId, event);
                        });
            }
            if (isNotNull(this.getHolder().getNameInput())) {
                this.getHolder().getNameInput().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int count, int before) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Name text drives hasPhone.
                        hasPhone = s.toString().length() != 0;
                        updateSubmitButton();
                    }
                });
                this.getHolder().getNameInput()
                        .setOnEditorActionListener((v, actionId, actionEvent) -> {
                            return onThirdFieldAction(v, actionId, actionEvent);
                        });
            }
            if (isNotNull(this.getHolder().getEmailInput())) {
                this.getHolder().getEmailInput().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int count, int before) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Email text drives hasPassword.
                        hasPassword = s.toString().length() != 0;
                        updateSubmitButton();
                    }
                });
                this.getHolder().getEmailInput()
                        .setOnEditorActionListener((v, actionId, actionEvent) -> {
                            return onFourthFieldAction(v, actionId, actionEvent);
                        });
            }
            // The toggle is wired to the send layout's click only when the check box exists,
            // because onTermsToggleClick reads and sets the check box.
            if (isNotNull(this.getHolder().getKvkkCheckBox())) {
                if (isNotNull(this.getHolder().getSendLayout())) {
                    this.getHolder().getSendLayout().setOnClickListener(view -> onTermsToggleClick(view));
                }
            }
        }
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Retrying only cancels through the presenter.
     */
    public void retry() {
        presenter.cancel();
    }

    public void setTermsUrl(String digitTermsUrl) {
        this.termsUrl = digitTermsUrl;
    }

    @Override
    public void showSuccessMessage(String message) {
        // Puts the message in the title, hides the terms layout and shows the attach layout;
        // showErrorMessage does the reverse.
        if (isNotNull(this.getHolder().getTitleText())) {
            this.getHolder().getTitleText().setText(message);
        }
        if (isNotNull(this.getHolder().getKvkkLayout())) {
            this.getHolder().getKvkkLayout().setVisibility(View.GONE);
        }
        if (isNotNull(this.getHolder().getAttachLayout())) {
            this.getHolder().getAttachLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getContext2(), text, Toast.LENGTH_SHORT).show();
    }

    public void setPrivacyUrl(String digitPrivacyUrl) {
        this.privacyUrl = digitPrivacyUrl;
    }

    public void setFormHelper(RegistrationFormHelper helper) {
        this.formHelper = helper;
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    /**
     * Passes the chosen image to the presenter together with the holder's context.
     */
    public void onImageUriSelected(Uri selectedImage) {
        presenter.handleImageSelected(selectedImage, getContext2());
    }

    @Override
    public void hideLoader() {
        if (loaderView != null) {
            loaderView.hide();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (isNotNull(this.getHolder().getKvkkLayout())) {
            this.getHolder().getKvkkLayout().setVisibility(View.VISIBLE);
        }
        if (isNotNull(this.getHolder().getTitleText())) {
            this.getHolder().getTitleText().setText(message);
        }
        if (isNotNull(this.getHolder().getAttachLayout())) {
            this.getHolder().getAttachLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoader() {
        if (loaderView != null) {
            loaderView.show();
        }
    }

    @Override
    public void startIntent(Intent intent) {
        // The intent is handed to the listener rather than started here, and it is dropped when no
        // listener is set.
        if (resultListener != null) {
            resultListener.onIntentResult(intent);
        }
    }
}
