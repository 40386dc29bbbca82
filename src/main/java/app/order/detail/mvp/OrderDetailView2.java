/*
 * Holds the widgets of an order-detail layout, bound in onViewSet and handed out by getters. Most
 * ids come from ViewResIds. Four come from protected hooks that return 0 in this class, so a
 * subclass picks those views for its own layout. Fields stay null until onViewSet runs, and
 * afterwards for any id the layout lacks. Several getters return a field of a different name, so
 * the getter body is the guide to which widget comes back.
 */
package app.order.detail.mvp;

import android.view.View;
import android.widget.Button;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;

public class OrderDetailView2 extends BaseViewHolder {
    private MtxTextView symbolNameText;
    private MtxTextView priceText;
    private MtxTextView totalText;
    private MtxTextView extraTextOne;
    private MtxTextView extraTextTwo;
    private Button submitButton;
    private View priceRow;
    private View quantityRow;
    private View sideRow;
    private View validityRow;
    private View stopRow;
    private View limitRow;
    private View marketRow;
    private View accountRow;
    private View maxQuantityRow;
    private View dynamicRowA;
    private View dynamicRowB;
    private MtxTextView buyingPowerText;
    private MtxTextView lastPriceText;
    private MtxTextView bidText;
    private MtxTextView askText;
    private MtxTextView highText;
    private MtxTextView lowText;
    private MtxTextView closeText;
    private MtxTextView volumeText;
    private MtxTextView marginText;
    private MtxTextView changeText;
    private MtxTextView limitText;
    private MtxTextView stopText;
    private MtxTextView sizeText;

    public View getDynamicRowA() {
        return dynamicRowA;
    }

    public View getSideRow() {
        return sideRow;
    }

    public View getLimitRow() {
        return limitRow;
    }

    public View getAccountRow() {
        return accountRow;
    }

    public View getMarketRow() {
        return marketRow;
    }

    public View getStopRow() {
        return stopRow;
    }

    public View getPriceRow() {
        return priceRow;
    }

    public View getMaxQuantityRow() {
        return maxQuantityRow;
    }

    public View getValidityRow() {
        return validityRow;
    }

    public View getQuantityRow() {
        return quantityRow;
    }

    @Override
    public void onViewSet(View view) {
        MtxTextView volumeLabel = view.findViewById(ViewResIds.volumeLabel);
        submitButton = view.findViewById(ViewResIds.submitButton);
        view.findViewById(ViewResIds.detailPriceLabel);
        priceRow = view.findViewById(ViewResIds.priceRow);
        view.findViewById(ViewResIds.headerRow);
        view.findViewById(ViewResIds.summaryRow);
        view.findViewById(ViewResIds.noteRow);
        view.findViewById(ViewResIds.dividerView);
        view.findViewById(ViewResIds.footerRow);
        quantityRow = view.findViewById(ViewResIds.quantityRow);
        sideRow = view.findViewById(ViewResIds.sideRow);
        view.findViewById(ViewResIds.typeRow);
        validityRow = view.findViewById(ViewResIds.validityRow);
        stopRow = view.findViewById(ViewResIds.stopRow);
        limitRow = view.findViewById(ViewResIds.limitRow);
        marketRow = view.findViewById(ViewResIds.marketRow);
        accountRow = view.findViewById(ViewResIds.accountRow);
        maxQuantityRow = view.findViewById(ViewResIds.maxQuantityRow);
        // These row ids come from the hooks rather than ViewResIds, so the subclass chooses which
        // rows these are.
        dynamicRowA = view.findViewById(getDynamicRowAId());
        dynamicRowB = view.findViewById(getDynamicRowBId());
        buyingPowerText = view.findViewById(ViewResIds.buyingPowerText);
        lastPriceText = view.findViewById(ViewResIds.lastPriceText);
        bidText = view.findViewById(ViewResIds.bidText);
        askText = view.findViewById(ViewResIds.askText);
        highText = view.findViewById(ViewResIds.highText);
        lowText = view.findViewById(ViewResIds.lowText);
        closeText = view.findViewById(ViewResIds.closeText);
        volumeText = view.findViewById(ViewResIds.volumeText);
        marginText = view.findViewById(ViewResIds.marginText);
        changeText = view.findViewById(ViewResIds.changeText);
        limitText = view.findViewById(ViewResIds.limitText);
        stopText = view.findViewById(ViewResIds.stopText);
        sizeText = view.findViewById(ViewResIds.sizeText);
        symbolNameText = view.findViewById(ViewResIds.symbolNameText);
        priceText = view.findViewById(ViewResIds.priceText);
        totalText = view.findViewById(ViewResIds.totalText);
        extraTextOne = view.findViewById(getExtraTextOneId());
        extraTextTwo = view.findViewById(getExtraTextTwoId());
    }

    // Id hooks for optional views; subclasses return their layout's ids.
    protected int getDynamicRowBId() {
        return 0;
    }

    protected int getExtraTextOneId() {
        return 0;
    }

    protected int getExtraTextTwoId() {
        return 0;
    }

    /**
     * Typed as Button, so the cast in onViewSet needs the submitButton id to name a Button or a
     * subclass of it.
     */
    public Button getSubmitButton() {
        return submitButton;
    }

    /**
     * Hook for dynamicRowA, used the same way as the three above.
     */
    protected int getDynamicRowAId() {
        return 0;
    }

    public MtxTextView getBuyingPowerText() {
        return buyingPowerText;
    }

    public MtxTextView getExtraTextOne() {
        return extraTextOne;
    }

    public MtxTextView getExtraTextTwo() {
        return extraTextTwo;
    }

    /**
     * Returns marginText, bound to the marginText id.
     */
    public MtxTextView getSymbolText() {
        return marginText;
    }

    public MtxTextView getSizeText() {
        return sizeText;
    }

    /**
     * Returns priceText, not highText; highText goes out through getCloseText.
     */
    public MtxTextView getHighText() {
        return priceText;
    }

    /**
     * Returns symbolNameText.
     */
    public MtxTextView getVolumeText() {
        return symbolNameText;
    }

    /**
     * Returns stopText; the stop getter returns bidText instead.
     */
    public MtxTextView getLastPriceText() {
        return stopText;
    }

    /**
     * lowText, changeText, askText, totalText and limitText are returned by getters with matching
     * names.
     */
    public MtxTextView getLowText() {
        return lowText;
    }

    public MtxTextView getChangeText() {
        return changeText;
    }

    /**
     * Returns highText.
     */
    public MtxTextView getCloseText() {
        return highText;
    }

    /**
     * Returns closeText.
     */
    public MtxTextView getMarginText() {
        return closeText;
    }

    public MtxTextView getAskText() {
        return askText;
    }

    public MtxTextView getTotalText() {
        return totalText;
    }

    public MtxTextView getLimitText() {
        return limitText;
    }

    /**
     * Returns bidText, not stopText.
     */
    public MtxTextView getStopText() {
        return bidText;
    }

    /**
     * Returns lastPriceText.
     */
    public MtxTextView getPriceText() {
        return lastPriceText;
    }

    public MtxTextView getDynamicTextUnused() {
        return volumeText;
    }

    public View getDynamicRowB() {
        return dynamicRowB;
    }
}
