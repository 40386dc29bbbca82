/*
 * Caches the child views of one quick-order list row, so that binding and updating a row needs no
 * repeated view lookups. All lookups happen once in the constructor, and callers then reach the
 * labels, inputs, buttons and layouts through getters. The presenter's getViewHolder casts the
 * RecyclerView's holders to this type, so the adapter is expected to create rows through it.
 */
package app.trade.order.panel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.layouts.MtxRelativeLayout;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;

public class OrderRowHolder extends RecyclerView.ViewHolder {

    /**
     * Read-only labels for the row's symbol, figures and quote values, filled by the adapter.
     */
    private MtxTextView symbolLabel;
    private MtxTextView quantityLabel;
    private MtxTextView priceLabel;
    private MtxTextView totalLabel;
    private MtxTextView bidLabel;
    private MtxTextView askLabel;
    private MtxTextView lastLabel;
    /**
     * Editable price and quantity fields the user types into before pressing an order button.
     */
    private MtxEditText priceInput;
    private MtxEditText quantityInput;
    /**
     * Plain View references, since only click handling and visibility are needed for the buttons.
     */
    private View buyButton;
    private View sellButton;
    private View passiveBuyButton;
    private View passiveSellButton;
    private View manualButton;
    private MtxTextView riskLabel;
    /**
     * Container layouts of the buy, sell and passive buttons; they are typed as MtxRelativeLayout
     * because the constructor calls setRepeatedClick on them.
     */
    private MtxRelativeLayout buyLayout;
    private MtxRelativeLayout sellLayout;
    private MtxRelativeLayout passiveBuyLayout;
    private MtxRelativeLayout passiveSellLayout;

    /**
     * Each cast assumes the row layout declares a view of that type under the given id; a
     * different widget type fails here with a ClassCastException while the row is being created.
     */
    public OrderRowHolder(View itemView) {
        super(itemView);
        symbolLabel = (MtxTextView) itemView.findViewById(ViewResIds.symbolLabel);
        quantityLabel = (MtxTextView) itemView.findViewById(ViewResIds.quantityLabel);
        priceLabel = (MtxTextView) itemView.findViewById(ViewResIds.priceLabel);
        totalLabel = (MtxTextView) itemView.findViewById(ViewResIds.totalLabel);
        bidLabel = (MtxTextView) itemView.findViewById(ViewResIds.bidLabel);
        askLabel = (MtxTextView) itemView.findViewById(ViewResIds.askLabel);
        lastLabel = (MtxTextView) itemView.findViewById(ViewResIds.lastLabel);
        priceInput = (MtxEditText) itemView.findViewById(ViewResIds.priceInput);
        quantityInput = (MtxEditText) itemView.findViewById(ViewResIds.quantityInput);
        buyButton = itemView.findViewById(ViewResIds.buyButton);
        sellButton = itemView.findViewById(ViewResIds.sellButton);
        passiveBuyButton = itemView.findViewById(ViewResIds.passiveBuyButton);
        passiveSellButton = itemView.findViewById(ViewResIds.passiveSellButton);
        manualButton = itemView.findViewById(ViewResIds.manualButton);
        riskLabel = (MtxTextView) itemView.findViewById(ViewResIds.riskLabel);
        buyLayout = (MtxRelativeLayout) itemView.findViewById(ViewResIds.buyLayout);
        sellLayout = (MtxRelativeLayout) itemView.findViewById(ViewResIds.sellLayout);
        passiveBuyLayout = (MtxRelativeLayout) itemView.findViewById(ViewResIds.passiveBuyLayout);
        passiveSellLayout = (MtxRelativeLayout) itemView.findViewById(ViewResIds.passiveSellLayout);
        // Repeated-click mode is switched on for the four buy and sell layouts only; the manual
        // button's layout is left as the layout file defines it.
        buyLayout.setRepeatedClick(true);
        sellLayout.setRepeatedClick(true);
        passiveBuyLayout.setRepeatedClick(true);
        passiveSellLayout.setRepeatedClick(true);
    }


    /**
     * The getters hand out the same view instances found in the constructor, so callers act on the
     * live row views.
     */
    public View getManualButton() {
        return manualButton;
    }

    public View getBuyButton() {
        return buyButton;
    }

    public View getPassiveBuyButton() {
        return passiveBuyButton;
    }

    public View getPassiveSellButton() {
        return passiveSellButton;
    }

    public MtxRelativeLayout getSellLayout() {
        return sellLayout;
    }

    public MtxRelativeLayout getBuyLayout() {
        return buyLayout;
    }

    public MtxRelativeLayout getPassiveBuyLayout() {
        return passiveBuyLayout;
    }

    public MtxRelativeLayout getPassiveSellLayout() {
        return passiveSellLayout;
    }

    public View getSellButton() {
        return sellButton;
    }

    public MtxTextView getRiskLabel() {
        return riskLabel;
    }

    public MtxTextView getQuantityLabel() {
        return quantityLabel;
    }

    public MtxTextView getPriceLabel() {
        return priceLabel;
    }

    public MtxTextView getTotalLabel() {
        return totalLabel;
    }

    public MtxTextView getBidLabel() {
        return bidLabel;
    }

    public MtxEditText getPriceInput() {
        return priceInput;
    }

    public MtxEditText getQuantityInput() {
        return quantityInput;
    }

    public MtxTextView getSymbolLabel() {
        return symbolLabel;
    }

    public MtxTextView getLastLabel() {
        return lastLabel;
    }

    public MtxTextView getAskLabel() {
        return askLabel;
    }

}
