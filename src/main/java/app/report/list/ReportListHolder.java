/*
 * Holds the list screen's recycler, found by id in onViewSet and returned by getRecyclerView; it
 * is null until the view is set.
 */
package app.report.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;

public class ReportListHolder extends BaseViewHolder {

    private RecyclerView recyclerView;

    /**
     * Package-private, so instances come from the factory or this package.
     */
    ReportListHolder() {
    }

    private int textId() {
        return ViewResIds.listTitle;
    }

    private int recyclerId() {
        return ViewResIds.listRecycler;
    }

    @Override
    public void onViewSet(View viewGroup) {
        final MtxTextView txtTitle = (MtxTextView) viewGroup.findViewById(textId());
        recyclerView = (RecyclerView) viewGroup.findViewById(recyclerId());
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
