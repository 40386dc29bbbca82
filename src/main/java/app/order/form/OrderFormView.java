/*
 * Holds references to the rows, labels, input field and checkbox of an order entry form, looked up
 * once from the form's root view when onViewSet runs, right after the parent class has done its
 * own setup. Most views are found by fixed ids from ViewResIds. Four of them (extra row, confirm
 * checkbox, symbol row, condition price text) use ids from overridable hook methods, so each
 * subclass decides which of these it looks up. The getters only return the cached references:
 * every one is null until onViewSet has run, and any of them can stay null if the layout lacks
 * that view.
 */
package app.order.form;

import android.view.View;

import com.evrozo.mobile.uiframework.layouts.MtxRelativeLayout;
import com.evrozo.mobile.uiframework.widgets.MtxCheckBox;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;
import app.order.base.AbstractOrderForm;

public class OrderFormView extends AbstractOrderForm {

    private MtxRelativeLayout leftLayout;
    private MtxRelativeLayout rightLayout;
    private View priceRow;
    private View quantityRow;
    private View dateRow;
    private View conditionRow;
    private View orderTypeRow;
    private View contractRow;
    private View accountRow;
    private MtxTextView titleText;
    private MtxTextView subtitleText;
    private MtxTextView valueText;
    private MtxTextView labelText;
    private MtxTextView hintText2;
    private MtxTextView unitText;
    private MtxEditText priceInput2;
    private View symbolRow;
    private MtxCheckBox confirmCheckBox;

    /**
     * Returns the view looked up with getConditionPriceTextId, the same field that is stored as
     * conditionPriceText. It is null if the layout holds no view for that id.
     */
    public MtxTextView getDirectionText() {
        return conditionPriceText;
    }

    private MtxTextView conditionPriceText;
private View transactionRow;
    private View extraRow;

    // Subclasses supply the layout ids of optional views; 0 means the view is absent.
    protected int getExtraRowId() {
        return 0;
    }

    @Override
    public void onViewSet(View orderForm) {
        // The parent's setup runs first, before this class reads its own views from the same root
        // view.
        super.onViewSet(orderForm);

        transactionRow = orderForm.findViewById(ViewResIds.transactionRow);
        leftLayout = (MtxRelativeLayout) orderForm.findViewById(ViewResIds.leftLayout);
        rightLayout = (MtxRelativeLayout) orderForm.findViewById(ViewResIds.rightLayout);
        priceRow = orderForm.findViewById(ViewResIds.priceRow);
        quantityRow = orderForm.findViewById(ViewResIds.quantityRow);
        dateRow = orderForm.findViewById(ViewResIds.dateRow);
        conditionRow = orderForm.findViewById(ViewResIds.conditionRow);
        orderTypeRow = orderForm.findViewById(ViewResIds.orderTypeRow);
        contractRow = orderForm.findViewById(ViewResIds.contractRow);
        accountRow = orderForm.findViewById(ViewResIds.accountRow);
        titleText = (MtxTextView) orderForm.findViewById(ViewResIds.titleText);
        subtitleText = (MtxTextView) orderForm.findViewById(ViewResIds.subtitleText);
        valueText = (MtxTextView) orderForm.findViewById(ViewResIds.valueText);
        labelText = (MtxTextView) orderForm.findViewById(ViewResIds.labelText);
        hintText2 = (MtxTextView) orderForm.findViewById(ViewResIds.hintText2);
        unitText = (MtxTextView) orderForm.findViewById(ViewResIds.unitText);
        priceInput2 = (MtxEditText) orderForm.findViewById(ViewResIds.priceInput2);
        // These four ids come from the hook methods rather than ViewResIds, so the views found
        // here depend on the subclass.
        extraRow = orderForm.findViewById(getExtraRowId());
        confirmCheckBox = (MtxCheckBox) orderForm.findViewById(getConfirmCheckBoxId());
        symbolRow=orderForm.findViewById(getSymbolRowId());
        conditionPriceText = (MtxTextView) orderForm.findViewById(getConditionPriceTextId());
        // Only the two layouts are null-checked, because they are the only views this class calls
        // methods on. The other fields are stored as found, null or not, and callers of their
        // getters must allow for null.
        if (leftLayout != null) {
            leftLayout.setRepeatedClick(true);
        }
        if (rightLayout != null) {
            rightLayout.setRepeatedClick(true);
        }
    }

    /**
     * Like the other id hooks, this is called only from onViewSet, so its value counts only at
     * that moment. A subclass must override it for getSymbolRow to return its row.
     */
    protected int getSymbolRowId() {
        return 0;
    }

    public View getSymbolRow() {
        return symbolRow;
    }


    /**
     * Hook for the id that getConfirmCheckBox's view is found by; the result is cast to
     * MtxCheckBox.
     */
    protected int getConfirmCheckBoxId() {
        return 0;
    }

    /**
     * Hook for the id of the text view returned by getDirectionText; the result is cast to
     * MtxTextView.
     */
    protected int getConditionPriceTextId() {
        return 0;
    }

    public MtxCheckBox getConfirmCheckBox() {
        return confirmCheckBox;
    }

    public MtxEditText getPriceInput2() {
        return priceInput2;
    }

    public MtxTextView getUnitText() {
        return unitText;
    }

    public MtxTextView getHintText2() {
        return hintText2;
    }

    public MtxTextView getLabelText() {
        return labelText;
    }

    public MtxTextView getTitleText() {
        return titleText;
    }

    public MtxTextView getValueText() {
        return valueText;
    }

    public MtxTextView getSubtitleText() {
        return subtitleText;
    }

    public View getAccountRow() {
        return accountRow;
    }

    public View getOrderTypeRow() {
        return orderTypeRow;
    }

    public View getContractRow() {
        return contractRow;
    }

    public MtxRelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public MtxRelativeLayout getRightLayout() {
        return rightLayout;
    }

    public View getConditionRow() {
        return conditionRow;
    }

    public View getPriceRow() {
        return priceRow;
    }

    public View getDateRow() {
        return dateRow;
    }

    public View getQuantityRow() {
        return quantityRow;
    }

    public View getExtraRow() {
        return extraRow;
    }

    public View getTransactionRowView() {
        return transactionRow;
    }
}
