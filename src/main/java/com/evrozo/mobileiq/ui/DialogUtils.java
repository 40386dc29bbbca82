/*
 * Static helpers that build and display AndroidX AlertDialogs. buildDialog is the core: it sets
 * title, message and positive button, adds negative and neutral buttons only for non-null labels,
 * and shows the dialog. The error, info, warning and confirm helpers call it to make
 * non-cancelable dialogs with preset titles or labels. showDialog instead reads its buttons from a
 * DialogData model and forwards clicks to the model's listener. showInputDialog adds an edit field
 * and reports its text together with the button pressed.
 */
package com.evrozo.mobileiq.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;

import androidx.appcompat.app.AlertDialog;

import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.evrozo.mobileiq.R;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;

import app.support.ThemeAttributeHelper;

public final class DialogUtils {

    /**
     * The positive button is always set, while negative and neutral buttons are added only when
     * their label is non-null; builder.show creates and displays the dialog and returns it so the
     * caller can dismiss it later.
     */
    public static AlertDialog buildDialog(Context ctx,
                                                 String title,
                                                 String msg,
                                                 boolean cancelable,
                                                 String okBtn,
                                                 DialogInterface.OnClickListener posListener,
                                                 String cnclBtn,
                                                 DialogInterface.OnClickListener negListener,
                                                 String neutralBtn,
                                                 DialogInterface.OnClickListener neutralListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(okBtn, posListener);
        if (cnclBtn != null) builder.setNegativeButton(cnclBtn, negListener);
        if (neutralBtn != null) builder.setNeutralButton(neutralBtn, neutralListener);
        builder.setCancelable(cancelable);
        return builder.show();
    }

    public static void showDialog(Context context, DialogData model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(model.getTitle());
        builder.setMessage(model.getMessage());
        builder.setCancelable(model.isCancelable());

        // Each DialogItem fills one button slot by type: ButtonTypeConfirm goes to the positive
        // slot, ButtonTypeCancel to the negative slot and any other type to the neutral slot. A
        // builder holds one button per slot, so a later item of the same type replaces the earlier
        // one.
        for (DialogItem item : model.getButtons()) {
            if (item.getType().equals(ButtonType.ButtonTypeConfirm)) {
                builder.setPositiveButton(item.getText(), (dialog, which) -> {
                    // The model's listener is read at click time, and a null listener leaves the
                    // click with only the dialog's default dismissal.
                    if (model.getButtonListener() != null) {
                        model.getButtonListener().onButtonClick(ButtonType.ButtonTypeConfirm);
                    }
                });
            } else if (item.getType().equals(ButtonType.ButtonTypeCancel)) {
                builder.setNegativeButton(item.getText(), (dialog, which) -> {
                    if (model.getButtonListener() != null) {
                        model.getButtonListener().onButtonClick(ButtonType.ButtonTypeCancel);
                    }
                });
            } else {
                builder.setNeutralButton(item.getText(), (dialog, which) -> {
                    if (model.getButtonListener() != null) {
                        model.getButtonListener().onButtonClick(ButtonType.ButtonTypeNeutral);
                    }
                });
            }
        }

        // Unlike the other builders, this one does not return the shown dialog.
        builder.create().show();
    }

    /**
     * Same as buildDialog plus an optional title icon, which is set only when non-null.
     */
    public static AlertDialog buildDialogWithIcon(Context ctx,
                                                         String title,
                                                         String msg,
                                                         Drawable icon,
                                                         boolean cancelable,
                                                         String okBtn,
                                                         DialogInterface.OnClickListener posListener,
                                                         String cnclBtn,
                                                         DialogInterface.OnClickListener negListener,
                                                         String neutralBtn,
                                                         DialogInterface.OnClickListener neutralListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(okBtn, posListener);
        if (icon != null) builder.setIcon(icon);
        if (cnclBtn != null) builder.setNegativeButton(cnclBtn, negListener);
        if (neutralBtn != null) builder.setNeutralButton(neutralBtn, neutralListener);
        builder.setCancelable(cancelable);
        return builder.show();
    }

    public static AlertDialog showErrorDialog(Context ctx,
                                                 String msg,
                                                 DialogInterface.OnClickListener posListener) {
        // Non-cancelable error dialog with a single OK button, so back presses and outside touches
        // do not close it.
        return buildDialog(ctx,
                ctx.getString(R.string.dialog_title_error),
                msg,
                false,
                ctx.getString(R.string.ok),
                posListener,
                null,
                null,
                null,
                null);
    }

    public static AlertDialog showInfoDialog(Context ctx,
                                                String msg,
                                                DialogInterface.OnClickListener posListener) {
        // Same shape as showErrorDialog, but with the info title.
        return buildDialog(ctx,
                ctx.getString(R.string.dialog_title_info),
                msg,
                false,
                ctx.getString(R.string.ok),
                posListener,
                null,
                null,
                null,
                null);
    }

    public static void showInputDialog(Context ctx,
                                       String title,
                                       String msg,
                                       String inputHint,
                                       String defaultInput,
                                       Integer maxLen,
                                       boolean cancelable,
                                       String okBtn,
                                       String cnclBtn,
                                       String neutralBtn,
                                       final OnInputListener listener) {

        // The field's text color is resolved from the theme's table_row_font attribute, so it
        // follows the current theme.
        final MtxEditText editText = new MtxEditText(ctx);
        editText.setTextColor(ThemeAttributeHelper.getThemeColor(ctx, R.attr.table_row_font));

        if (inputHint != null) editText.setHint(inputHint);
        if (defaultInput != null) {
            editText.setText(defaultInput);
            // Puts the cursor after the default text; for example, a default of "abc" gives
            // selection index 3.
            editText.setSelection(defaultInput.length());
        }
        if (maxLen != null) {
            // The LengthFilter is applied after the default text is set and limits input to maxLen
            // characters, while a null maxLen means no limit.
            editText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLen) });
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title);
        // A null or empty message is left off entirely, so the dialog shows only the title and the
        // field.
        if (msg != null && !msg.equals(""))
            builder.setMessage(msg);

        // Each button listener reads the field text at click time and passes it with its
        // ButtonWhich, so listener must be non-null because every button calls it.
        DialogInterface.OnClickListener posListener = (dialog, which) ->
                listener.onResult(
                        OnInputListener.ButtonWhich.POSITIVE,
                        dialog,
                        editText.getText().toString()
                );

        // Negative and neutral listeners are built only for non-null labels, matching the buttons
        // added below.
        DialogInterface.OnClickListener negListener = null;
        if (cnclBtn != null) {
            negListener = (dialog, which) ->
                    listener.onResult(
                            OnInputListener.ButtonWhich.NEGATIVE,
                            dialog,
                            editText.getText().toString()
                    );
        }

        DialogInterface.OnClickListener neutralListener = null;
        if (neutralBtn != null) {
            neutralListener = (dialog, which) ->
                    listener.onResult(
                            OnInputListener.ButtonWhich.NEUTRAL,
                            dialog,
                            editText.getText().toString()
                    );
        }

        builder.setPositiveButton(okBtn, posListener);
        if (cnclBtn != null) builder.setNegativeButton(cnclBtn, negListener);
        if (neutralBtn != null) builder.setNeutralButton(neutralBtn, neutralListener);
        builder.setCancelable(cancelable);

        // Attach the input field as the dialog's content
        builder.setView(editText);
        // The dialog is shown but not returned, so results reach the caller only through the
        // listener.
        builder.show();
    }

    /**
     * Callback for showInputDialog that receives the button pressed, the dialog it came from and
     * the field's text at that moment.
     */
    public interface OnInputListener {
        enum ButtonWhich { POSITIVE, NEGATIVE, NEUTRAL }
        void onResult(ButtonWhich which, DialogInterface dialog, String input);
    }

    /**
     * Non-cancelable dialog with two buttons and a caller-chosen title and labels, and no neutral
     * button.
     */
    public static AlertDialog showConfirmDialog(Context ctx,
                                                   String title,
                                                   String msg,
                                                   String okBtn,
                                                   DialogInterface.OnClickListener posListener,
                                                   String cancelBtn,
                                                   DialogInterface.OnClickListener negListener) {
        return buildDialog(ctx,
                title,
                msg,
                false,
                okBtn,
                posListener,
                cancelBtn,
                negListener,
                null,
                null);
    }

    public static AlertDialog showWarnDialog(Context ctx,
                                                String msg,
                                                DialogInterface.OnClickListener posListener) {
        // Warning variant of showErrorDialog, using the warn title.
        return buildDialog(ctx,
                ctx.getString(R.string.dialog_title_warn),
                msg,
                false,
                ctx.getString(R.string.ok),
                posListener,
                null,
                null,
                null,
                null);
    }
}
