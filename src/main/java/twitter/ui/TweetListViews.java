/*
 * Base holder for the tweet list layout. It looks up the recycler view and the empty-state text
 * view by ids that subclasses supply, once onViewSet receives the root view.
 */
package twitter.ui;

import android.view.View;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxRecyclerView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class TweetListViews extends BaseViewHolder {
    private MtxRecyclerView recyclerView;
    private MtxTextView emptyView;

    @Override
    public void onViewSet(View itemView) {
        recyclerView = itemView.findViewById(recyclerViewId());
        emptyView = itemView.findViewById(emptyViewId());
    }

    /**
     * Null until onViewSet has run.
     */
    public final MtxRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public MtxTextView getEmptyView() {
        return emptyView;
    }

    protected abstract int recyclerViewId();

    protected abstract int emptyViewId();

}
