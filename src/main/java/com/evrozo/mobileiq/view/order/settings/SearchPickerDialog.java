/*
 * Customizes a ConditionalOrderFormPresenter bound to ViopAfterHoursSessionView. It sets the
 * search-view transition style on the account, price-list and price dialog builders, supplies buy
 * and sell colors, and answers each dialog's sort, extra and flags hooks with a layout resource.
 * Before the symbol list is shown, it preselects the symbol held by the OrderQuantityBarController
 * it shares with its parent. After the parent processes a submit, a host titled PriceListDialog is
 * cleared.
 */
package com.evrozo.mobileiq.view.order.settings;

import androidx.core.content.ContextCompat;

import com.evrozo.mobileiq.R;

import app.core.config.DefaultConfig;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.nav.ClientIdentity;
import app.order.form.ConditionalOrderFormPresenter;
import app.support.ThemeAttributeHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchPickerDialog extends ConditionalOrderFormPresenter<ViopAfterHoursSessionView> {

    /**
     * The same instance given to the superclass, kept here only to read getSelectedSymbol.
     */
    private final OrderQuantityBarController quantityBar;

    public SearchPickerDialog(
            ViopAfterHoursSessionView view,
            ClientIdentity clientIdentity,
            DefaultConfig defaultConfig,
            OrderQuantityBarController quantityBar
    ) {
        super(view, clientIdentity, defaultConfig, quantityBar);
        this.quantityBar = quantityBar;
    }

    @Override
    protected FragmentBuilder buildAccountDialog() {
        FragmentBuilder dialog = super.buildAccountDialog();
        // Each builder override keeps the parent's configuration and changes only the transition
        // style, here to the search view id.
        dialog.setTransitionStyle(R.id.et_search_view);
        return dialog;
    }

    @Override
    protected int getBuyColor() {
        // Buy uses a fixed color resource, while sell is read from the theme's picker_font
        // attribute, so only the sell color follows the theme.
        return ContextCompat.getColor(getContext2(), R.color.updateColor);
    }

    @Override
    protected int getSellColor() {
        return ThemeAttributeHelper.getThemeColor(getContext2(), R.attr.picker_font);
    }

    @Override
    public void showSymbols(List<String> symbols) {

        // Runs before super.showSymbols so the dialog already holds the selected symbol as both
        // its value and its saved argument. A missing dialog or a null or empty symbol skips the
        // preset.
        if (getSymbolDialog() != null) {
            if (quantityBar.getSelectedSymbol() != null && ! quantityBar.getSelectedSymbol().isEmpty()) {
                getSymbolDialog().setValue(quantityBar.getSelectedSymbol());
                getSymbolDialog().setSavedArguments(new String[]{quantityBar.getSelectedSymbol()});
            }
        }

        super.showSymbols(symbols);

    }

    @Override
    protected FragmentBuilder createPriceTListDialog() {
        FragmentBuilder dialog = super.createPriceTListDialog();
        dialog.setTransitionStyle(R.id.et_search_view);
        return dialog;
    }

    @Override
    protected FragmentBuilder buildPriceDialog() {
        FragmentBuilder dialog = super.buildPriceDialog();
        dialog.setTransitionStyle(R.id.et_search_view);
        return dialog;
    }

    @Override
    public void onSubmit(ArrayList<Object> data, FragmentHost host) {

        super.onSubmit(data, host);

        FragmentHost selectedHost = host;

        // Only the host tagged "PriceListDialog" is cleared, and only after the parent has handled
        // the data. getTitle() must not return null, or equals throws.
        if (selectedHost.getTitle().equals("PriceListDialog")) {
            selectedHost.clear();
        }

    }

    /**
     * These hooks return layout ids. The same three dialog layouts are reused across the
     * order-type, transaction-type, account, price and order-time dialogs in differing
     * combinations.
     */
    @Override
    protected int getOrderTypeDialogFlags() {
        return R.layout.simple_dialog_3;
    }

    @Override
    protected int getTransactionTypeDialogSort() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getAccountDialogSort() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getTransactionTypeDialogExtra() {
        return R.layout.simple_dialog_3;
    }

    @Override
    protected int getAccountDialogExtra() {
        return R.layout.simple_snack_search_dialog;
    }

    @Override
    protected int getPriceDialogExtra() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getOrderTimeDialogExtra() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getPriceDialogSort() {
        return R.layout.simple_snack_search_dialog;
    }

    @Override
    protected int getOrderTimeDialogSort() {
        return R.layout.simple_dialog_3;
    }

    @Override
    protected int getOrderTypeDialogExtra() {
        return R.layout.simple_snack_dialog_cell_2;
    }

}
