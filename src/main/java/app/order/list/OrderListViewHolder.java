/*
 * Holds the order list screen's four views, looked up by id in onViewSet; every getter returns
 * null until onViewSet has run.
 */
package app.order.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import h.d.d.resourceids.ViewResIds;
import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public class OrderListViewHolder extends BaseViewHolder {
    private LinearLayout footerLayout;
    private LinearLayout columnsLayout;
    private RecyclerView recyclerView;
    private MtxTextView titleView;

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    public LinearLayout getColumnsLayout() {
        return columnsLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public MtxTextView getTitleView() {
        return titleView;
    }

    @Override
    public void onViewSet(View view) {
        // The header row, the list, the title and the footer are each looked up once here and
        // reused by the fragment for every rebind of this holder.
        columnsLayout = view.findViewById(ViewResIds.orderListColumns);
        recyclerView = view.findViewById(ViewResIds.orderListRecycler);
        titleView = view.findViewById(ViewResIds.orderListTitle);
        footerLayout = view.findViewById(ViewResIds.orderListFooter);
    }
}
