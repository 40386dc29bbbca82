/*
 * Shows a single-choice account picker through FragmentBuilder and reports the chosen account to a
 * caller-supplied Callback. showAccountListDialog stores the callback, then builds the dialog with
 * a fixed tag, the accounts as items and the current account as the preselected value. As a
 * PickerListener, onBindItem fills each row and marks the selected one, and onSubmit forwards the
 * pick. Only binding and submit do any work; the other listener methods are empty or return 0.
 */
package com.evrozo.mobileiq.components.account;

import android.view.View;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobile.uiframework.widgets.MtxImageView;

import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AccountListDialogHandler implements PickerListener {

    // ──────────────────── Callback ────────────────────

    public interface Callback {
        void onAccountSelected(String selectedAccount);
    }

    /**
     * Set on each showAccountListDialog call and read by onSubmit, so a newer dialog replaces the
     * earlier caller's callback; onSubmit needs it non-null.
     */
    private Callback callback;

    // ──────────────────── Public API ────────────────────

    /**
     * Shows a dialog listing the given accounts.
     *
     * @param fragmentManager the manager that hosts the dialog
     * @param accounts        the list of account identifiers to display
     * @param currentAccount  the currently selected account
     * @param cb              notified when the user picks an account
     */
    public void showAccountListDialog(androidx.fragment.app.FragmentManager fragmentManager, List<String> accounts, String currentAccount, Callback cb) {
        this.callback = cb;

        // onBindItem compares the host title with this same tag string, so the two must stay equal
        // for rows to be filled. The current account is wrapped in a one-element array as the
        // initial selection.
        FragmentBuilder builder = new FragmentBuilder(fragmentManager, "TAG_ACCOUNT_LIST_DIALOG", accounts.toArray(), new String[]{currentAccount}, false, R.style.DialogSnack, R.layout.simple_dialog_3, R.layout.cell_simple_dialog_3_with_check);
        builder.setPriority(80);
        builder.build().reset();
    }

    // ──────────────────── PickerListener ────────────────────

    @Override
    public void onSubmit(ArrayList<Object> result, FragmentHost host) {
        // Takes only the first result and casts it to String, so it assumes a single selection
        // from the String accounts passed in; an empty result list makes ArrayList.get throw.
        callback.onAccountSelected((String) result.get(0));
    }

    @Override
    public void onDismissed(FragmentHost host) {
    }

    @Override
    public void onActionClicked(String action, FragmentHost host) {
    }

    @Override
    public int matchScore(String item, SelectionItem selectionItem, FragmentHost host) {
        return 0;
    }

    @Override
    public void highlightMatch(View child, SelectionItem item, String typed, FragmentHost host) {
    }

    @Override
    public void onBindItem(View parent, SelectionItem item, FragmentHost view) {
        // Binds rows only when the host title is the account dialog's tag; rows of any other host
        // are left untouched.
        if (Objects.equals(view.getTitle(), "TAG_ACCOUNT_LIST_DIALOG")) {
            MtxTextView name = parent.findViewById(R.id.cellSimpleDialog3WithCheck_textview_name);
            String itemName = item.getValue(String.class);
            name.setText(itemName);
            MtxImageView imageView = parent.findViewById(R.id.cellSimpleDialog3WithCheck_imageview_name);

            // Shows the check mark only on the row equal to the first selected item, e.g. with
            // selection {"A"} only the "A" row is VISIBLE; with no selection every row's mark is
            // GONE.
            if (view.getSelectedItems().length > 0 && Objects.equals(itemName, view.getSelectedItems()[0]))
                imageView.setVisibility(View.VISIBLE);
            else
                imageView.setVisibility(View.GONE);
        }
    }
}
