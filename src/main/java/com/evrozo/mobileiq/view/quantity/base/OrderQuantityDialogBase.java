/*
 * An abstract quantity controller tied to the default bar view and bar. It keeps its own reference
 * to the bar, so it can preset the symbol dialog from the bar's selected symbol and pass a parent
 * order id through to built orders. It hides or shows the holder's total amount view for the
 * confirm and summary states, clears the host tagged "PriceListDialog" after submit, and sets the
 * sell and buy colours. It also gives the price and symbol dialog builders a transition style and
 * returns fixed layout resources for the sub-dialogs.
 */
package com.evrozo.mobileiq.view.quantity.base;

import android.view.View;

import com.evrozo.mobileiq.R;

import androidx.core.content.ContextCompat;

import app.core.config.DefaultConfig;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.nav.ClientIdentity;
import app.order.quantity.OrderQuantityController;
import app.support.ThemeAttributeHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class OrderQuantityDialogBase extends OrderQuantityController<OrderQuantityBarViewDefault> {

    private final OrderQuantityBarDefault quantityBar;

    public OrderQuantityDialogBase(OrderQuantityBarViewDefault viewController, ClientIdentity clientIdentity, DefaultConfig defaultConfig, OrderQuantityBarDefault controller) {
        super(viewController, clientIdentity, defaultConfig, controller);
        // The same bar instance is given to the base controller and kept here, so parent ids and
        // the selected symbol refer to the bar the base uses.
        this.quantityBar = controller;
    }


    @Override
    public void showSymbols(List<String> uuIDs) {
        // The preset is written before super.showSymbols runs. It is used as both the value and
        // the single argument. With no value field, or a null or empty preset, the field is left
        // unchanged.
        if (getSymbolDialog() != null) {
            if (quantityBar.getSelectedSymbol() != null && !quantityBar.getSelectedSymbol().isEmpty()) {
                getSymbolDialog().setValue(quantityBar.getSelectedSymbol());
                getSymbolDialog().setSavedArguments(new String[]{quantityBar.getSelectedSymbol()});
            }
        }
        super.showSymbols(uuIDs);
    }

    @Override
    public void showConfirm() {
        // showConfirm hides the total amount view and hideSummary shows it again; neither calls
        // the base method.
        if (isViewAvailable(getHolder().getTotalAmountView())) {
            getHolder().getTotalAmountView().setVisibility(View.GONE);
        }
    }


    @Override
    public void hideSummary() {
        if (isViewAvailable(getHolder().getTotalAmountView())) {
            getHolder().getTotalAmountView().setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onSubmit(ArrayList<Object> items, FragmentHost host) {
        super.onSubmit(items, host);

        // After the base submit, only the host tagged "PriceListDialog" is cleared. getTitle() must
        // be non-null or equals throws.
        if (host.getTitle().equals("PriceListDialog")) {
            host.clear();
        }

    }

    /**
     * Must be called before the order item is built for the id to reach it, since the bar copies
     * it in buildOrderItem.
     */
    public void setParentOrderId(String id) {
        quantityBar.setParentId(id);
    }


    @Override
    protected int getSellColor() {
        // Sell uses the theme's picker_font attribute and buy the fixed updateColor, the same pair
        // CollectiveOrderFragment uses for its normal and highlight colours.
        return ThemeAttributeHelper.getThemeColor(getContext2(), R.attr.picker_font);
    }

    @Override
    protected int getBuyColor() {
        return ContextCompat.getColor(getContext2(), R.color.updateColor);
    }


    @Override
    protected FragmentBuilder buildPriceDialog() {
        // The builder from the base is changed in place and returned, so everything else the base
        // configured is kept.
        FragmentBuilder builder = super.buildPriceDialog();
        builder.setTransitionStyle(R.id.et_search_view);
        return builder;
    }


    @Override
    protected FragmentBuilder buildSymbolDialog() {
        FragmentBuilder builder = super.buildSymbolDialog();
        builder.setTransitionStyle(R.id.et_search_view);
        return builder;
    }

    /**
     * Each layout getter below returns one of three layouts: simple_dialog_3,
     * simple_snack_dialog_cell_2, or simple_snack_search_dialog, the last only for the symbol
     * dialog id and the price dialog sort.
     */
    @Override
    protected int getAccountDialogExtra() {
        return R.layout.simple_dialog_3;
    }

    @Override
    protected int getAccountDialogSort() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getOrderTypeDialogExtra() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getOrderTimeDialogExtra() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getOrderTypeDialogFlags() {
        return R.layout.simple_dialog_3;
    }


    @Override
    protected int getSymbolDialogId() {
        return R.layout.simple_snack_search_dialog;
    }

    @Override
    protected int getOrderTimeDialogSort() {
        return R.layout.simple_dialog_3;
    }

    @Override
    protected int getTransactionTypeDialogSort() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getSymbolDialogExtra() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getPriceDialogSort() {
        return R.layout.simple_snack_search_dialog;
    }

    @Override
    protected int getTransactionTypeDialogExtra() {
        return R.layout.simple_dialog_3;
    }

    @Override
    protected int getPriceDialogExtra() {
        return R.layout.simple_snack_dialog_cell_2;
    }


}
