/*
 * Finds the detail page's RecyclerView when its view is set and exposes it to the fragment;
 * getRecyclerView returns null until onViewSet has run.
 */
package app.order.pages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;

public class OrderPageViewHolder extends BaseViewHolder {

    private RecyclerView recyclerView;

    /**
     * Package-private; instances come from OrderPageViewHolderFactory.
     */
    OrderPageViewHolder() {
    }

    private int recyclerId() {
        return ViewResIds.orderDetailRecycler;
    }
    private int titleId(){
        return ViewResIds.orderDetailTitle;
    }

    @Override
    public void onViewSet(View view) {
        MtxTextView titleView = view.findViewById(titleId());
        recyclerView = view.findViewById(recyclerId());
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
