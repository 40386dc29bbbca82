/*
 * Finds the quantity form's widgets once the view is set and hands them to the controller through
 * getters. Any of them can be null when the layout lacks its id, so the controller checks them
 * with isViewAvailable before use. The two step buttons also get repeated-click behaviour set
 * here.
 */
package app.order.quantity;

import android.view.View;

import com.evrozo.mobile.uiframework.layouts.MtxRelativeLayout;
import com.evrozo.mobile.uiframework.widgets.MtxCheckBox;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import app.order.base.AbstractOrderForm;
import h.d.d.resourceids.ViewResIds;

public class OrderQuantityViewHolder extends AbstractOrderForm
{
    private MtxRelativeLayout decrementLayout;
    private MtxRelativeLayout incrementLayout;
    private MtxCheckBox checkBox2;
    private MtxTextView transactionLimitText;
    private View quantityButton;
    private MtxEditText quantityInput2;
    private View toggleButton;
    private View visibleQuantityRow;

    public MtxCheckBox getCheckBox()
    {
        return checkBox2;
    }

    public View getQuantityButton()
    {
        return quantityButton;
    }

    public View getDecrementLayout()
    {
        return decrementLayout;
    }

    public View getIncrementLayout()
    {
        return incrementLayout;
    }

    public MtxTextView getTransactionLimitText()
    {
        return transactionLimitText;
    }

    public MtxEditText getQuantityInput2()
    {
        return quantityInput2;
    }

    /**
     * Id used to find the transaction limit label in onViewSet; subclasses can override it.
     */
    protected int getQuantityTextId()
    {
        return 0;
    }

    @Override
    public void onViewSet(View view)
    {
        // The base runs first, then each widget is resolved by id; findViewById returns null for
        // an id not in the layout.
        super.onViewSet(view);
        toggleButton = view.findViewById(ViewResIds.toggleButton);
        visibleQuantityRow = view.findViewById(ViewResIds.visibleQuantityRow);
        // This field shows visibleQuantity, since the presenter writes only that value into it
        // through setQuantityText.
        quantityInput2 = view.findViewById(ViewResIds.quantityInput);
        checkBox2 = view.findViewById(ViewResIds.visibleQuantityCheckBox);
        incrementLayout = view.findViewById(ViewResIds.incrementButton);
        decrementLayout = view.findViewById(ViewResIds.decrementButton);
        quantityButton = view.findViewById(ViewResIds.quantityButton);
        transactionLimitText = view.findViewById(getQuantityTextId());
        // Only the step buttons are set to repeated click, each skipped when absent.
        if (decrementLayout != null) decrementLayout.setRepeatedClick(true);
        if (incrementLayout != null) incrementLayout.setRepeatedClick(true);
    }

    public View getToggleButton()
    {
        return toggleButton;
    }

    public View getVisibleQuantityRow()
    {
        return visibleQuantityRow;
    }
}
