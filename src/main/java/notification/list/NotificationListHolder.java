/*
 * Looks up the list screen's recycler, refresh layout and empty-state text in onViewSet, using IDs
 * each subclass supplies, and hands them out through getters that return null until onViewSet has
 * run.
 */
package notification.list;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxRecyclerView;

public abstract class NotificationListHolder extends BaseViewHolder {

    private MtxRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyText;

    @Override
    public void onViewSet(View v) {
        // findViewById returns null for an ID missing from the layout, and the error only surfaces
        // later when the fragment base uses that view.
        recyclerView = v.findViewById(getRecyclerViewId());
        refreshLayout = v.findViewById(getRefreshLayoutId());
        MtxLoaderView loaderView = v.findViewById(getLoaderViewId());
        emptyText = v.findViewById(getEmptyTextId());
    }

    protected abstract int getEmptyTextId();

    protected abstract int getRecyclerViewId();

    protected abstract int getRefreshLayoutId();

    protected abstract int getLoaderViewId();

    public TextView getEmptyText() {
        return emptyText;
    }

    public MtxRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
