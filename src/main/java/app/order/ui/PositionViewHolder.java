/*
 * Abstract view holder that looks up its header layout, container, recycler view and four text
 * views by ids the subclass supplies, and caches them for the getters. onViewSet must run before
 * the getters, which return null until then. Each call repeats the lookups and replaces the text
 * view array.
 */
package app.order.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxRecyclerView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class PositionViewHolder extends BaseViewHolder {
    private LinearLayout headerLayout;
    private MtxTextView textView1;
    private MtxTextView textView2;
    private MtxTextView textView3;
    private MtxTextView textView4;
    private RelativeLayout layoutContainer;
    private MtxRecyclerView recyclerView;
    private MtxTextView[] textViews;

    /**
     * Each id method is read on every onViewSet call, and the view found under that id is cast to
     * the matching field's widget type.
     */
    protected abstract int getTextViewId1();

    protected abstract int getTextViewId2();

    protected abstract int getTextViewId3();

    protected abstract int getTextViewId4();

    protected abstract int getContainerId();

    protected abstract int getRecyclerViewId();

    protected abstract int getHeaderLayoutId();

    @Override
    public void onViewSet(View root) {
        recyclerView = (MtxRecyclerView) root.findViewById(getRecyclerViewId());
        layoutContainer = (RelativeLayout) root.findViewById(getContainerId());
        headerLayout = (LinearLayout) root.findViewById(getHeaderLayoutId());
        textView1 = (MtxTextView) root.findViewById(getTextViewId1());
        textView2 = (MtxTextView) root.findViewById(getTextViewId2());
        textView3 = (MtxTextView) root.findViewById(getTextViewId3());
        textView4 = (MtxTextView) root.findViewById(getTextViewId4());

        // Array order follows the id methods: index 0 holds the view from getTextViewId1 and index
        // 3 the one from getTextViewId4.
        textViews = new MtxTextView[4];
        textViews[0] = textView1;
        textViews[1] = textView2;
        textViews[2] = textView3;
        textViews[3] = textView4;
    }

    /**
     * Returns the cached array itself, so every caller sees the same four entries.
     */
    public MtxTextView[] getTextViews() {
        return textViews;
    }

    public MtxRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RelativeLayout getContainer() {
        return layoutContainer;
    }


    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }
}
