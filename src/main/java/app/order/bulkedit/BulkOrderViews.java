/*
 * Holds the bulk edit screen's views: the header and price rows, the order list, the price and
 * quantity inputs with their step buttons and checkboxes, and the limit info area. onViewSet looks
 * each one up in the given root, gives the list a linear layout manager and turns on repeated
 * clicks for the four step buttons. The getters only return what onViewSet found, so they return
 * null before it runs.
 */
package app.order.bulkedit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.layouts.MtxRelativeLayout;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;

import h.d.d.resourceids.ViewResIds;

public class BulkOrderViews extends BaseViewHolder {

    private LinearLayout headerLayout;
    private LinearLayout priceRowLayout;
    private RecyclerView recyclerView;

    private LinearLayout priceLayout;
    private MtxEditText priceInput;
    private MtxRelativeLayout stepDownButton;
    private MtxRelativeLayout stepUpButton;
    private CheckBox priceCheckBox;

    private LinearLayout limitInfoLayout;

    private MtxRelativeLayout quantityUpButton;
    private MtxRelativeLayout quantityDownButton;
    private MtxEditText quantityInput;
    private CheckBox quantityCheckBox;

    /**
     * Binds nothing; every view field stays null until onViewSet is called with the inflated root.
     */
    BulkOrderViews() {

    }

    @Override
    public void onViewSet(View root) {
        headerLayout = root.findViewById(ViewResIds.bulkHeaderLayout);
        priceRowLayout = root.findViewById(ViewResIds.bulkPriceRowLayout);
        recyclerView = root.findViewById(ViewResIds.bulkOrderList);

        // A RecyclerView lays out no rows until it has a layout manager, so this is set before any
        // adapter is used.
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));

        priceLayout = root.findViewById(ViewResIds.bulkPriceLayout);
        stepUpButton = root.findViewById(ViewResIds.bulkPriceUpButton);
        stepDownButton = root.findViewById(ViewResIds.bulkPriceDownButton);
        priceInput = root.findViewById(ViewResIds.bulkPriceInput);

        quantityUpButton = root.findViewById(ViewResIds.bulkQuantityUpButton);
        quantityDownButton = root.findViewById(ViewResIds.bulkQuantityDownButton);
        quantityInput = root.findViewById(ViewResIds.bulkQuantityInput);

        limitInfoLayout = root.findViewById(ViewResIds.bulkLimitInfoLayout);

        priceCheckBox = root.findViewById(ViewResIds.bulkPriceCheckBox);
        quantityCheckBox = root.findViewById(ViewResIds.bulkQuantityCheckBox);

        // Repeated click is enabled on both price step buttons and both quantity step buttons.
        stepDownButton.setRepeatedClick(true);
        stepUpButton.setRepeatedClick(true);
        quantityUpButton.setRepeatedClick(true);
        quantityDownButton.setRepeatedClick(true);
    }

    public MtxRelativeLayout getStepUpButton() {
        return stepUpButton;
    }

    public LinearLayout getPriceRowLayout() {
        return priceRowLayout;
    }

    public MtxRelativeLayout getStepDownButton() {
        return stepDownButton;
    }

    public MtxEditText getPriceInput() {
        return priceInput;
    }

    public CheckBox getPriceCheckBox() {
        return priceCheckBox;
    }

    public CheckBox getQuantityCheckBox() {
        return quantityCheckBox;
    }

    public MtxRelativeLayout getQuantityUpButton() {
        return quantityUpButton;
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public MtxRelativeLayout getQuantityDownButton() {
        return quantityDownButton;
    }

    public MtxEditText getQuantityInput() {
        return quantityInput;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LinearLayout getLimitInfoLayout() {
        return limitInfoLayout;
    }

    public LinearLayout getPriceLayout() {
        return priceLayout;
    }
}
