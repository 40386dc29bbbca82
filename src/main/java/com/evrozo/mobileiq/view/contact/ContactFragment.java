/*
 * Contact screen whose three rows hand off to other apps. The email row offers a chooser for a
 * plain-text send intent addressed to a string resource. The phone row opens the dialer with a
 * tel: URI. The web row opens a Custom Tab whose toolbar takes its colour from the current theme.
 * Each handler is wired by method reference once the view exists.
 */
package com.evrozo.mobileiq.view.contact;

import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

public class ContactFragment extends BaseChildFragment {

    @Override
    public String getSubtitle() {
        return getString(R.string.str_contact);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void onFragmentViewCreated(View rootView) {
        super.onFragmentViewCreated(rootView);

        LinearLayout webAddressLayout = (LinearLayout) rootView.findViewById(R.id.rl_web_address);
        LinearLayout phoneLayout = (LinearLayout) rootView.findViewById(R.id.rl_phone);
        LinearLayout contactEmailLayout = (LinearLayout) rootView.findViewById(R.id.rl_email_address);

        contactEmailLayout.setOnClickListener(this::sendEmail);
        phoneLayout.setOnClickListener(this::dialPhone);
        webAddressLayout.setOnClickListener(this::openWebsite);
    }

    private void sendEmail(View view) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        // EXTRA_EMAIL takes a String array of recipients, so the single address is wrapped in a
        // one-element array.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.str_matriks_iq_emil)});
        startActivity(Intent.createChooser(emailIntent, ""));
    }

    private void dialPhone(View view) {

        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only places the number in the dialer, and the user still starts the call, so
        // no call permission is involved.
        callIntent.setData(Uri.parse("tel:" + getString(R.string.str_matriks_iq_phone)));
        startActivity(callIntent);
    }

    private void openWebsite(View view) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, a reference in status_bg is followed to its final value,
        // and typedValue.data then holds the colour int used for the toolbar.
        getContext().getTheme().resolveAttribute(R.attr.status_bg, typedValue, true);
        int toolbarColor = typedValue.data;

        String url = "http://" + getString(R.string.str_matriks_iq_web_address);

        androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
        builder.setToolbarColor(toolbarColor);
        builder.addDefaultShareMenuItem();
        builder.build().launchUrl(getActivity(), Uri.parse(url));
    }
}
