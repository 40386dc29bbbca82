/*
 * Log sending screen built on a registration form presenter, with this fragment acting as the form
 * helper. The fragment gives the presenter fixed labels, the package name and, for non-demo
 * logins, the customer id, then lets it inflate the form into the container. It also launches a
 * gallery picker and hands the chosen image URI to the presenter, and it shows errors as short
 * toasts. session, settingsProperty and presenter must be injected through LogSendFragmentInjector
 * before the view is created.
 */
package com.evrozo.mobileiq.view.logsend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.data.property.DemoLoginProperty;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

import app.registration.form.RegistrationFormHelper;
import app.logsend.LogSendView;
import app.logsend.RegistrationFormFragment;
import app.auth.session.LoginManager;

public abstract class LogSendFragmentBase extends BaseChildFragment implements RegistrationFormHelper {

    LoginManager session;
    MarketLoginDataProperty loginProperty;
    DemoLoginProperty settingsProperty;

    /**
     * Presenter that builds the form. Several callbacks here call it without a null check, so it
     * must be set before any of them run.
     */
    RegistrationFormFragment<LogSendView> presenter;

    @Override
    public void showError(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean handlesBackPress() {
        // retry runs before the parent decides whether the back press is consumed, so it happens
        // on every back press.
        presenter.retry();
        return super.handlesBackPress();
    }

    @Override
    public void onCloseClicked() {
        // Request code 27 identifies the image picker result
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, 27);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass, so a cancelled pick or another request code leaves the presenter
        // untouched.
        if (requestCode == 27 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = data.getData();
            presenter.onImageUriSelected(imageUri);
        }
    }

    @Override
    public void onLinkClicked() {

    }

    @Override
    public String getSubtitle() {
        return getString(R.string.str_settings_send_log);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_log_send_view;
    }

    @Override
    protected void onFragmentViewCreated(@NonNull View view) {
        super.onFragmentViewCreated(view);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
        // The helper is set first so the presenter holds this fragment before it is configured and
        // inflated.
        presenter.setFormHelper(this);
        presenter.setRegionCode("1.0.6");
        presenter.setCountryCode(getContext().getPackageName());
        presenter.setCountryName(getString(R.string.app_name) + " Log");
        // The customer id is passed only when the demo login flag is false and the session has an
        // id.
        if (!settingsProperty.getValue() && session.getCustomerId() != null) {
            presenter.setReferenceCode(session.getCustomerId());
        }
        // The form is inflated last, after every value above has been set.
        presenter.inflate2(container);
    }

    @Override
    public Drawable getEnabledBackground() {
        return null;
    }

    @Override
    public Drawable getDisabledBackground() {
        return null;
    }

    /**
     * No link texts are supplied, so an empty array is returned rather than null.
     */
    @Override
    public String[] getLinkTexts() {
        return new String[0];
    }
}
