package app.order.base;

import android.view.View;
import android.widget.LinearLayout;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.layouts.MtxRelativeLayout;
import com.evrozo.mobile.uiframework.widgets.MtxCheckBox;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;

/**
 * Base for order-entry forms. Binds shared rows, labels, inputs and clickable panels in onViewSet.
 * Fields are null before that call and stay null for any id the layout lacks.
 */
public abstract class AbstractOrderForm extends BaseViewHolder {
    private LinearLayout secondaryLayout;
    private LinearLayout primaryLayout;
    private MtxTextView hintText;
    private MtxTextView validityLabel;
    private MtxTextView quantityLabel;
    private MtxTextView descriptionLabel;
    private MtxTextView priceLabel;
    private MtxTextView totalLabel;
    private MtxTextView sideLabel;
    private MtxTextView balanceLabel;
    private MtxTextView maxLabel;
    private MtxEditText priceInput;
    private MtxEditText quantityInput;
    private MtxEditText sizeInput;
    private MtxTextView orderTypeLabel;
    private MtxTextView titleLabel;
    private MtxTextView footerLabel;
    private View dividerView;
    private View separatorView;

    public LinearLayout getSecondaryLayout() {
        return secondaryLayout;
    }

    public LinearLayout getPrimaryLayout() {
        return primaryLayout;
    }

    public MtxTextView getHintText() {
        return hintText;
    }

    public MtxTextView getValidityLabel() {
        return validityLabel;
    }

    public MtxTextView getQuantityLabelView() {
        return quantityLabel;
    }

    public MtxTextView getDescriptionLabel() {
        return descriptionLabel;
    }

    public MtxTextView getPriceLabelView() {
        return priceLabel;
    }

    public MtxTextView getTotalLabelView() {
        return totalLabel;
    }

    public MtxTextView getSideLabelView() {
        return sideLabel;
    }

    public MtxTextView getBalanceLabelView() {
        return balanceLabel;
    }

    public MtxTextView getMaxLabelView() {
        return maxLabel;
    }

    public MtxEditText getPriceInput() {
        return quantityInput;
    }

    public MtxEditText getQuantityInput() {
        return sizeInput;
    }

    public MtxTextView getTitleLabelView() {
        return orderTypeLabel;
    }

    public MtxTextView getFooterLabelView() {
        return footerLabel;
    }

    public View getDividerView() {
        return dividerView;
    }

    public View getSeparatorView() {
        return separatorView;
    }

    /**
     * Rows, panels and labels bound in the same onViewSet pass as the fields above. They follow
     * the same null rules.
     */
    private View topRow;
    private View optionRow;
    private MtxRelativeLayout panelLayout;
    private MtxRelativeLayout optionPanel;
    private View trailingRow;
    private MtxCheckBox checkBox;
    private MtxTextView valueLabel;
    private View leadingRow;
    private View infoRow;
    private View actionRow;
    private MtxTextView subtitleLabel;
    private MtxRelativeLayout limitPanel;
    private MtxRelativeLayout repeatPanel;
    private View subRow;
    private View subRowTwo;
    private MtxTextView captionLabel;
    private MtxTextView captionLabelTwo;
    private MtxTextView captionLabelThree;
    private View helpRow;
    private View startRow;
    private View endRow;

    @Override
    public void onViewSet(View view) {
        // Each lookup casts to the declared field type. The view under each id must be that widget
        // (MtxRelativeLayout, MtxCheckBox, MtxEditText or MtxTextView), or binding throws
        // ClassCastException.
        topRow = view.findViewById(ViewResIds.topRow);
        optionRow = view.findViewById(ViewResIds.optionRow);
        panelLayout = view.findViewById(ViewResIds.panelLayout);
        optionPanel = view.findViewById(ViewResIds.optionPanel);
        trailingRow = view.findViewById(ViewResIds.trailingRow);
        checkBox = view.findViewById(ViewResIds.checkBox);
        valueLabel = view.findViewById(ViewResIds.valueLabel);
        leadingRow = view.findViewById(ViewResIds.leadingRow);
        infoRow = view.findViewById(ViewResIds.infoRow);
        actionRow = view.findViewById(ViewResIds.actionRow);
        titleLabel = view.findViewById(ViewResIds.titleLabel);
        subtitleLabel = view.findViewById(ViewResIds.subtitleLabel);
        limitPanel = view.findViewById(ViewResIds.limitPanel);
        repeatPanel = view.findViewById(ViewResIds.repeatPanel);
        subRow = view.findViewById(ViewResIds.subRow);
        subRowTwo = view.findViewById(ViewResIds.subRowTwo);
        captionLabel = view.findViewById(ViewResIds.captionLabel);
        captionLabelTwo = view.findViewById(ViewResIds.captionLabelTwo);
        captionLabelThree = view.findViewById(ViewResIds.captionLabelThree);
        helpRow = view.findViewById(ViewResIds.helpRow);
        separatorView = view.findViewById(ViewResIds.separatorView);
        hintText = view.findViewById(ViewResIds.hintText);

        sideLabel = view.findViewById(ViewResIds.sideLabel);
        footerLabel = view.findViewById(ViewResIds.footerLabel);
        maxLabel = view.findViewById(ViewResIds.highText);
        balanceLabel = view.findViewById(ViewResIds.balanceLabel);
        descriptionLabel = view.findViewById(ViewResIds.descriptionLabel);

        // Edit-text fields need an MtxEditText under their ids in every layout that defines those
        // ids. A plain text view fails the cast here.
        priceInput = view.findViewById(ViewResIds.priceInput);
        quantityInput = view.findViewById(ViewResIds.lowText);

        orderTypeLabel = view.findViewById(ViewResIds.bidText);
        validityLabel = view.findViewById(ViewResIds.validityLabel);
        priceLabel = view.findViewById(ViewResIds.priceLabel);
        quantityLabel = view.findViewById(ViewResIds.quantityLabel);
        totalLabel = view.findViewById(ViewResIds.totalLabel);

        sizeInput = view.findViewById(ViewResIds.closeText);
        dividerView = view.findViewById(ViewResIds.dividerView);

        primaryLayout = view.findViewById(ViewResIds.primaryLayout);
        secondaryLayout = view.findViewById(ViewResIds.secondaryLayout);
        startRow = view.findViewById(ViewResIds.startRow);
        endRow = view.findViewById(ViewResIds.endRow);

        // Panels missing from a layout stay null and are skipped.
        if (repeatPanel != null) {
            // The repeated-click flag is set only here, at bind time. A panel attached or replaced
            // afterwards does not get it.
            repeatPanel.setRepeatedClick(true);
        }
        if (limitPanel != null) {
            limitPanel.setRepeatedClick(true);
        }
        if (panelLayout != null) {
            panelLayout.setRepeatedClick(true);
        }
        if (optionPanel != null) {
            optionPanel.setRepeatedClick(true);
        }
    }

    public View getActionRow() {
        return leadingRow;
    }

    public MtxTextView getHeaderLabel() {
        return titleLabel;
    }

    public View getInfoRow() {
        return infoRow;
    }

    public View getHelpRow() {
        return helpRow;
    }

    public MtxTextView getValueLabelView() {
        return valueLabel;
    }

    public View getSubRow() {
        return subRowTwo;
    }

    public View getSubRowTwo() {
        return subRow;
    }

    public MtxTextView getCaptionLabelView() {
        return captionLabel;
    }

    public MtxTextView getCaptionLabelTwoView() {
        return captionLabelTwo;
    }

    public MtxTextView getCaptionLabelThreeView() {
        return captionLabelThree;
    }

    /**
     * Null when the layout has no panelLayout. Repeated clicking was enabled on it only in the
     * non-null case.
     */
    public MtxRelativeLayout getPanelLayout() {
        return panelLayout;
    }

    public View getOptionRow() {
        return optionRow;
    }

    /**
     * Null when the layout has no optionPanel. The same null rule applies to the limit and repeat
     * panels below.
     */
    public MtxRelativeLayout getOptionPanel() {
        return optionPanel;
    }

    public MtxRelativeLayout getLimitPanel() {
        return limitPanel;
    }

    public MtxRelativeLayout getRepeatPanel() {
        return repeatPanel;
    }

    public MtxTextView getSubtitleLabelView() {
        return subtitleLabel;
    }

    /**
     * Null when the layout has no checkBox, so check the result before reading or setting its
     * state.
     */
    public MtxCheckBox getCheckBox() {
        return checkBox;
    }

    public View getTopRow() {
        return topRow;
    }

    public View getBottomRow() {
        return actionRow;
    }

    public View getTrailingRowView() {
        return trailingRow;
    }

    public MtxEditText getQuantityEdit() {
        return priceInput;
    }

    public View getStartRow() {
        return startRow;
    }

    public View getEndRow() {
        return endRow;
    }

}
