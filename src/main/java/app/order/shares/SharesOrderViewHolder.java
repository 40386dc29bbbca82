/*
 * Holds the extra shares form widgets: the visible quantity input, its increase and decrease
 * buttons, and the visible quantity row. They are looked up after the base holder binds the shared
 * views.
 */
package app.order.shares;

import android.view.View;

import com.evrozo.mobile.uiframework.layouts.MtxRelativeLayout;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;

import app.order.view.OrderFormViews;
import h.d.d.resourceids.ViewResIds;

public class SharesOrderViewHolder extends OrderFormViews {

    private MtxRelativeLayout decreaseButton;
    private MtxRelativeLayout increaseButton;
    private MtxEditText quantityInput3;
    private View visibleQuantityRow;


    @Override
    public void onViewSet(View view) {
        super.onViewSet(view);

        // A lookup gives null when the layout lacks that id, and the getters pass the null
        // through; SharesOrderViewImpl guards each getter with hasView.
        this.quantityInput3 = view.findViewById(ViewResIds.visible_quantity_input);
        this.increaseButton = (MtxRelativeLayout) view.findViewById(ViewResIds.increase_button);
        this.decreaseButton = (MtxRelativeLayout) view.findViewById(ViewResIds.decrease_button);
        this.visibleQuantityRow  =  view.findViewById(ViewResIds.visible_quantity_row);

        // Repeated clicks are enabled on each button only when it was found.
        if (decreaseButton != null) {
            decreaseButton.setRepeatedClick(true);
        }

        if (increaseButton != null) {
            increaseButton.setRepeatedClick(true);
        }


    }

    public MtxRelativeLayout getDecreaseButton() {
        return decreaseButton;
    }

    public MtxRelativeLayout getIncreaseButton() {
        return increaseButton;
    }

    public MtxEditText getQuantityInput3() {
        return quantityInput3;
    }

    public View getVisibleQuantityRow() {
        return visibleQuantityRow;
    }
}
