/*
 * Full-screen, title-less dialog that asks whether the user already has a password and reports the
 * answer, along with the "don't ask again" checkbox state, to a Listener. Two debounced text
 * buttons call onAccountChosen with false or true, and the info text carries two clickable spans
 * that call onPhoneClick and onUrlClick. The listener is only set by showDialog, so the dialog
 * must be opened through showDialog rather than show, since every handler dereferences it.
 */
package com.evrozo.mobileiq.components.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evrozo.mobileiq.R;
import com.evrozo.mobile.uiframework.widgets.MtxCheckBox;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import app.support.ThemeAttributeHelper;
import app.ui.click.DebouncedClickListener;

public class TmiDemoDialog extends Dialog {

    private Listener listener;

    public interface Listener {
        void onAccountChosen(TmiDemoDialog dialog, boolean havePassword, boolean dontAskAgain);

        void onPhoneClick(String phone);

        void onUrlClick(String url);
    }

    public TmiDemoDialog(Activity activity) {
        super(activity);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tmi_demo);
        // The overlay drawable plus the MATCH_PARENT layout make the window cover the whole
        // screen.
        getWindow().setBackgroundDrawable(getContext().getDrawable(R.drawable.color_dialog_overlay));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        // Captured by both button handlers, which read its checked state at click time rather than
        // at construction.
        MtxCheckBox checkBox = findViewById(R.id.dialogTmiDemo_checkBox_dontAskMeAgain);

        // Get-password path: reports havePassword as false.
        findViewById(R.id.dialogTmiDemo_textView_get_password)
                .setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        listener.onAccountChosen(TmiDemoDialog.this, false
                                , checkBox.isChecked());
                    }
                });
        findViewById(R.id.dialogTmiDemo_textView_havePassword)
                .setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        listener.onAccountChosen(TmiDemoDialog.this, true
                                , checkBox.isChecked());
                    }
                });

        MtxTextView textViewInfo = findViewById(R.id.dialogTmiDemo_textView_info);
        // LinkMovementMethod is needed for the ClickableSpans in the info text to receive taps.
        textViewInfo.setMovementMethod(LinkMovementMethod.getInstance());
        textViewInfo.setText(createInfoText());
    }

    /**
     * Builds the info string from resources and marks two clickable ranges: a fixed character
     * range for the phone action and the trailing word for the link.
     */
    private SpannableStringBuilder createInfoText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(getContext()
                .getString(R.string.tmi_demo_dialog_info));

        // The span always covers characters 22 up to 37 (end exclusive) of the localized string,
        // whatever its content, so the string must be at least 37 characters long or setSpan
        // throws; it is drawn in the theme's primary button colour.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onPhoneClick("02125550100");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ThemeAttributeHelper.getThemeColor(getContext(), R.attr.button_primary_bg));
            }
        }, 22, 37, 0);

        // A tap always opens this fixed host with an https scheme prefixed, independent of what
        // the last word of the text says.
        String url = "www.broker.example";
        int urlStartIndex = ssb.toString().split(" ").length
                - 1;

        // length of the last word, which holds the link
        urlStartIndex = ssb.toString().split(" ")[urlStartIndex].length();

        int endIndex = ssb.toString().length();

        // The link span runs from endIndex minus the last word's length to the end; continuing the
        // example, text length 24 and word length 7 give the range 17 to 24.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onUrlClick("https://" + url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, endIndex - urlStartIndex, endIndex, 0);

        return ssb;
    }

    /**
     * Stores the listener before showing, so that once the dialog is visible no click can reach a
     * null listener.
     */
    public void showDialog(Listener listener) {
        this.listener = listener;
        super.show();
    }
}
