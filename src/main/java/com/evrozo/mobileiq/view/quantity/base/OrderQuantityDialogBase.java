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

/**
 * Dialog controller that keeps its own typed reference to the bar presenter. It needs that
 * reference to read the preset value and to set the parent order id.
 */
public abstract class OrderQuantityDialogBase extends OrderQuantityController<OrderQuantityBarViewDefault> {

    private final OrderQuantityBarDefault quantityBar;

    public OrderQuantityDialogBase(OrderQuantityBarViewDefault viewController, ClientIdentity clientIdentity, DefaultConfig defaultConfig, OrderQuantityBarDefault controller) {
        super(viewController, clientIdentity, defaultConfig, controller);
        this.quantityBar = controller;
    }


    @Override
    public void onIdsLoaded(List<String> uuIDs) {
        // The preset is written before super.onIdsLoaded runs. It is used as both the value and
        // the single argument. With no value field, or a null or empty preset, the field is left
        // unchanged.
        if (getValueField() != null) {
            if (quantityBar.getPresetValue() != null && !quantityBar.getPresetValue().isEmpty()) {
                getValueField().setValue(quantityBar.getPresetValue());
                getValueField().setArguments(new String[]{quantityBar.getPresetValue()});
            }
        }
        super.onIdsLoaded(uuIDs);
    }

    @Override
    public void hideTotalAmount() {
        // Total amount visibility is changed only when the view is available; otherwise the call
        // does nothing.
        if (isViewAvailable(getBarView().getTotalAmountView())) {
            getBarView().getTotalAmountView().setVisibility(View.GONE);
        }
    }


    @Override
    public void showTotalAmount() {
        if (isViewAvailable(getBarView().getTotalAmountView())) {
            getBarView().getTotalAmountView().setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onSubmit(ArrayList<Object> items, FragmentHost host) {
        super.onSubmit(items, host);

        // After the base submit, only the host tagged "PriceListDialog" is cleared. getTag() must
        // be non-null or equals throws.
        if (host.getTitle().equals("PriceListDialog")) {
            host.clear();
        }

    }

    /**
     * The id is stored on the bar and copied into every order item it builds afterwards.
     */
    public void setParentOrderId(String id) {
        quantityBar.setParentId(id);
    }


    @Override
    protected int provideNormalColor() {
        return ThemeAttributeHelper.getThemeColor(getHostContext(), R.attr.picker_font);
    }

    @Override
    protected int provideHighlightColor() {
        return ContextCompat.getColor(getHostContext(), R.color.updateColor);
    }


    @Override
    protected FragmentBuilder createPriceListDialogBuilder() {
        FragmentBuilder builder = super.createPriceListDialogBuilder();
        // The search view id is passed as the transition style for both the price list and symbol
        // dialogs.
        builder.setTransitionStyle(R.id.et_search_view);
        return builder;
    }


    @Override
    protected FragmentBuilder createSymbolDialogBuilder() {
        FragmentBuilder builder = super.createSymbolDialogBuilder();
        builder.setTransitionStyle(R.id.et_search_view);
        return builder;
    }

    /**
     * Picker dialogs use simple_dialog_3 with simple_snack_dialog_cell_2 cells; both search
     * dialogs use simple_snack_search_dialog.
     */
    @Override
    protected int getAccountDialogLayout() {
        return R.layout.simple_dialog_3;
    }

    @Override
    protected int getAccountCellLayout() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getOrderTypeCellLayout() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getValidityCellLayout() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getOrderTypeDialogLayout() {
        return R.layout.simple_dialog_3;
    }


    @Override
    protected int getSymbolSearchDialogLayout() {
        return R.layout.simple_snack_search_dialog;
    }

    @Override
    protected int getValidityDialogLayout() {
        return R.layout.simple_dialog_3;
    }

    @Override
    protected int getPriceTypeCellLayout() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getSymbolCellLayout() {
        return R.layout.simple_snack_dialog_cell_2;
    }

    @Override
    protected int getPriceListSearchDialogLayout() {
        return R.layout.simple_snack_search_dialog;
    }

    @Override
    protected int getPriceTypeDialogLayout() {
        return R.layout.simple_dialog_3;
    }

    @Override
    protected int getPriceListCellLayout() {
        return R.layout.simple_snack_dialog_cell_2;
    }


}
