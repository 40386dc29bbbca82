/*
 * Abstract screen layout holder that finds the root, recycler, loader and message views when its
 * view is set, using ids from subclasses. Each getter returns null until onViewSet has run, or
 * when its id is not found in the view, which is why BaseListFragment checks every view before
 * using it.
 */
package app.moneyflow.list;

import android.view.View;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxRecyclerView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class ListLayout extends BaseViewHolder {
    private MtxRecyclerView recyclerView;
    private View rootView;
    private MtxLoaderView loaderView;
    private MtxTextView messageView;

    @Override
    public void onViewSet(View view) {
        // All four lookups are redone on every onViewSet call, so the fields reflect the latest
        // view passed in.
        rootView = view.findViewById(getRootId());
        recyclerView = view.findViewById(getRecyclerId());
        loaderView = view.findViewById(getLoaderId());

        messageView = view.findViewById(getMessageId());
    }

    public View getRootView() {
        return rootView;
    }

    public MtxLoaderView getLoaderView() {
        return loaderView;
    }

    public MtxRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public MtxTextView getMessageView() {
        return messageView;
    }

    protected abstract int getRootId();

    protected abstract int getLoaderId();

    protected abstract int getRecyclerId();

    protected abstract int getMessageId();
}
