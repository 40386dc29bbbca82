/*
 * View holder for the quick-order screen that finds its one RecyclerView in onViewSet;
 * getRecyclerView returns null until that call has run.
 */
package app.trade.order.panel;

import android.view.View;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxRecyclerView;

import h.d.d.resourceids.ViewResIds;

public class QuickOrderPanel extends BaseViewHolder {

    private MtxRecyclerView recyclerView;

    @Override
    public void onViewSet(View itemView) {
        recyclerView = (MtxRecyclerView)itemView.findViewById(ViewResIds.quickOrderList);
    }

    public MtxRecyclerView getRecyclerView() {
        return recyclerView;
    }

}
