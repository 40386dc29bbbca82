/*
 * Binds the widgets of an order form from an inflated layout and exposes them to subclasses
 * through getters. onViewSet looks up every field by resource id and turns on repeated clicks for
 * the four containers it finds. Every getter returns null before onViewSet runs, and also when the
 * layout lacks that id.
 */
package app.order.view;

import android.view.View;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.layouts.MtxRelativeLayout;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;

/**
 * Subclasses inherit the bound widgets and must let onViewSet run before using any getter.
 */
public abstract class OrderFormViews extends BaseViewHolder {
    private MtxTextView titleView;
    private MtxTextView subtitleView;
    private MtxEditText priceInput;
    private MtxTextView valueLabel;
    private MtxEditText quantityInput;
    private MtxTextView expiryLabel;
    private MtxTextView hintLabel;
    private MtxRelativeLayout quantityLayout;
    private MtxRelativeLayout priceLayout;
    private MtxRelativeLayout orderTypeLayout;
    private MtxRelativeLayout timeLayout;
    private View priceRow;
    private View orderTypeRow;
    private View expiryRow;
    private View timeRow;
    private View submitRow;

    // region properties

    public View getPriceRow() {
        return priceRow;
    }

    public View getSubmitRow() {
        return submitRow;
    }

    public View getExpiryRow() {
        return expiryRow;
    }

    public MtxRelativeLayout getQuantityLayout() {
        return quantityLayout;
    }

    public View getOrderTypeRow() {
        return orderTypeRow;
    }

    public MtxRelativeLayout getPriceLayout() {
        return priceLayout;
    }

    public MtxRelativeLayout getTimeLayout() {
        return timeLayout;
    }

    public MtxRelativeLayout getOrderTypeLayout() {
        return orderTypeLayout;
    }

    public MtxTextView getHintLabel() {
        return hintLabel;
    }

    public MtxTextView getExpiryLabel() {
        return expiryLabel;
    }

    public MtxTextView getValueLabel() {
        return valueLabel;
    }

    public MtxEditText getQuantityInput() {
        return quantityInput;
    }

    public MtxEditText getPriceInput() {
        return priceInput;
    }

    public MtxTextView getSubtitleView() {
        return subtitleView;
    }

    public MtxTextView getTitleView() {
        return titleView;
    }

    public View getTimeRow() {
        return timeRow;
    }

    // endregion

    // region BaseViewHolder

    @Override
    public void onViewSet(View parentView) {
        // findViewById returns null for an id missing from the layout, and the field then simply
        // stays null.
        titleView = parentView.findViewById(ViewResIds.title_view);
        subtitleView = parentView.findViewById(ViewResIds.subtitle_view);
        priceInput = parentView.findViewById(ViewResIds.price_input);
        valueLabel = parentView.findViewById(ViewResIds.value_label);
        quantityInput = parentView.findViewById(ViewResIds.quantity_input);
        expiryLabel = parentView.findViewById(ViewResIds.expiry_label);
        hintLabel = parentView.findViewById(ViewResIds.hint_label);
        quantityLayout = parentView.findViewById(ViewResIds.quantity_layout);
        priceLayout = parentView.findViewById(ViewResIds.price_layout);
        timeLayout = parentView.findViewById(ViewResIds.time_layout);
        orderTypeLayout = parentView.findViewById(ViewResIds.order_type_layout);
        priceRow = parentView.findViewById(ViewResIds.price_row);
        orderTypeRow = parentView.findViewById(ViewResIds.order_type_row);
        expiryRow = parentView.findViewById(ViewResIds.expiry_row);
        timeRow = parentView.findViewById(ViewResIds.time_row);
        submitRow = parentView.findViewById(ViewResIds.submit_row);

        // Each container is checked before enabling repeated clicks, so a layout without one of
        // them still binds without a NullPointerException.
        if (priceLayout != null) {
            priceLayout.setRepeatedClick(true);
        }

        if (quantityLayout != null) {
            quantityLayout.setRepeatedClick(true);
        }

        if (orderTypeLayout != null) {
            orderTypeLayout.setRepeatedClick(true);
        }

        if (timeLayout != null) {
            timeLayout.setRepeatedClick(true);
        }
    }

    // endregion
}
