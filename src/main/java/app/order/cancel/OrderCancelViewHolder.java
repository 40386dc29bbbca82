/*
 * Finds the cancel screen's views when onViewSet runs and exposes the button and list. Both
 * getters return null until onViewSet has been called.
 */
package app.order.cancel;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;

public class OrderCancelViewHolder extends BaseViewHolder {

    private Button cancelButton;
    private RecyclerView recyclerView;

    /**
     * Package-private, so only code in app.order.cancel, such as OrderCancelViewHolderFactory, can
     * create holders.
     */
    OrderCancelViewHolder() {
    }

    private int getCancelButtonId() {
        return ViewResIds.cancelButton;
    }

    private int getRecyclerViewId() {
        return ViewResIds.orderParameterList;
    }

    private int getTitleViewId() {
        return ViewResIds.title;
    }

    @Override
    public void onViewSet(View view) {
        MtxTextView titleTextView = (MtxTextView) view.findViewById(getTitleViewId());
        recyclerView = (RecyclerView) view.findViewById(getRecyclerViewId());
        cancelButton = (Button) view.findViewById(getCancelButtonId());
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
