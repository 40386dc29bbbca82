/*
 * Shows a ranked list of symbols for one rising/falling volume in a RecyclerView, laid out as a
 * list or a grid. setupView inflates the layout. It lets the view contract supply the content view
 * and the adapter, then sets the layout manager and decorations from the current view mode, so
 * setInitialViewMode must be called before setupView to take effect there. subscribeVolume
 * observes the view model's LiveData and passes each Resource to onSymbolsResult. That method
 * drives the loader and error display, binds the volume into the content view and updates the
 * adapter. The spacing, orientation, span and mode setters store their value and, once the
 * RecyclerView exists, apply it to the current layout manager or decorations.
 */
package com.evrozo.mobile.datatable.ui.rankMessage;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.datatable.ui.DataTableView;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.radix.messages.Ranker;
import com.belmenex.dumrul.mqtt.response.RaisingFallingVolume;

import app.auth.session.MarketDataRequester;
import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;
import app.common.theme.CommonDrawableIds;
import app.mobile.common.theme.CommonIds;
import app.common.theme.CommonLayoutIds;

import java.util.List;

public class DataTableWithRankMessageView extends CustomView<RankMessageViewModel, RankMessageViewContract> {
    MarketDataRequester symbolProvider;

    private RecyclerView recyclerView;
    private RankMessageAdapter adapter;
    private ViewGroup listContainer;


    /**
     * Read by bindViews and setupRecyclerView during setupView, so a mode set afterwards needs
     * setViewMode to rebuild the layout.
     */
    private DataTableView.ViewMode viewMode = DataTableView.ViewMode.LIST;
    /**
     * Used both as the GridLayoutManager span and by SpacingItemDecoration to work out each item's
     * column.
     */
    private int spanCount = 3;
    /**
     * Mirrors whether viewMode is LIST; kept in step by bindViews and setViewMode.
     */
    private boolean listMode = true;
    private int gridOrientation = GridLayoutManager.VERTICAL;
    /**
     * Pixel offset handed to SpacingItemDecoration when a grid is built; item offsets are measured
     * in pixels.
     */
    private int columnSpacing = 0;


    public DataTableWithRankMessageView(Context context) {
        this(context, null);
    }

    public DataTableWithRankMessageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    protected void onViewAttached() {

    }

    @Override
    protected void onViewDetached() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected Class<RankMessageViewModel> getViewModelClass() {
        return RankMessageViewModel.class;
    }

    @Override
    public void setupView(Context context, Bundle attrs) {
        // With attachToRoot true, inflate returns this view, so the lookups in bindViews search
        // the inflated children of this view.
        View rootView = LayoutInflater.from(context).inflate(CommonLayoutIds.layoutAlternate, this, true);

        // Must run before setupRecyclerView, which uses the recyclerView field that bindViews
        // assigns.
        bindViews(rootView);

        setupRecyclerView();
    }


    private void bindViews(View rootView) {
        listContainer = (ViewGroup) rootView.findViewById(CommonIds.listContainer);
        // The contract builds the content view with listContainer as parent. Any existing children
        // are cleared so the new view is the only one, and onSymbolsResult later reaches it as
        // child 0.
        View contentView = viewInterface.createContentView(listContainer);

        if (listContainer.getChildCount() > 0) {
            listContainer.removeAllViews();

        }

        listContainer.addView(contentView);

        recyclerView = (RecyclerView) rootView.findViewById(CommonIds.recyclerView);

        // In grid mode the container, and the content view inside it, is hidden.
        listMode = viewMode == DataTableView.ViewMode.LIST;
        if (listMode) {
            listContainer.setVisibility(View.VISIBLE);


        } else {
            listContainer.setVisibility(View.GONE);

        }
    }

    /**
     * The loader is shown on every emission. A null response or ERROR hides it and reports an
     * error, LOADING returns and leaves it showing, and success hides it, binds the volume into
     * the container's first child and hands the list to the adapter. setVolume runs before
     * updateSymbols so that rows rebound by the update read the current volume and details flag.
     */
    private void onSymbolsResult(RaisingFallingVolume volume, Resource<List<Ranker.Symbol>> response) {
        getViewInterface().showLoader();
        if (response == null) {
            getViewInterface().hideLoader();
            getViewInterface().showError(new Exception("response is null"));

            return;
        }
        if (response.status == ResourceStatus.LOADING) {
            return;
        }
        if (response.status == ResourceStatus.ERROR) {
            getViewInterface().hideLoader();
            // The stored throwable becomes the cause of a new Exception passed to the contract.
            getViewInterface().showError(new Exception(response.throwable));

            return;
        }


        getViewInterface().hideLoader();
        viewInterface.bindVolume(listContainer.getChildAt(0), volume);

        adapter.setVolume(volume);
        adapter.updateSymbols(response.data);
    }

    private void setupRecyclerView() {
        // The adapter comes from the contract and gets the mode before it is attached, because its
        // item view type depends on that mode.
        adapter = viewInterface.createAdapter();


        adapter.setViewMode(viewMode);

        // List mode uses a vertical LinearLayoutManager with a divider drawn from the theme
        // drawable. Grid mode uses spanCount columns in gridOrientation, not reversed, with a
        // spacing decoration.
        if (viewMode.equals(DataTableView.ViewMode.LIST)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);

            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), CommonDrawableIds.drawableId));
            recyclerView.addItemDecoration(dividerItemDecoration);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount, gridOrientation, false);

            recyclerView.addItemDecoration(new SpacingItemDecoration(columnSpacing));

            recyclerView.setLayoutManager(gridLayoutManager);
        }

        // With no item animator, the notifyItemChanged calls from updateSymbols redraw rows in
        // place without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Setting the volume here gives the adapter its volume and details flag before the first data
     * arrives. Each call adds a new observation tied to the owner lifecycle, and the view model
     * keeps only the latest subscription for unsubscribe.
     */
    public void subscribeVolume(RaisingFallingVolume volume) {
        adapter.setVolume(volume);
        getViewModel().observeSymbols(volume).observe(owner, response -> onSymbolsResult(volume, response));
    }


    public void unsubscribe() {
        getViewModel().unsubscribe();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Offsets are added only while gridOrientation is vertical. spanCount and gridOrientation are
     * read from the enclosing view at layout time, and setColumnSpacing rewrites spacing in place.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {
       int spacing;

        SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                  RecyclerView parent, RecyclerView.State state) {


            if (gridOrientation == GridLayoutManager.VERTICAL) {
                int position = parent.getChildLayoutPosition(view);

                // Example with spanCount 3: position 5 gives column 2, the last one, so it also
                // gets right spacing. Position 4 gives column 1 and gets only top and left.
                int column = position % spanCount;

                // only the last column gets spacing on its right side
                if (column == spanCount - 1)
                    outRect.right = spacing;

                // Every item in a vertical grid gets top and left spacing, so columns are
                // separated by one gap each.
                outRect.top = outRect.left = spacing;
            }
        }
    }


    /**
     * Walks the decorations by index and removes those that are SpacingItemDecoration, so a new
     * layout does not stack spacing offsets.
     */
    private void clearSpacingDecorations() {
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            if (recyclerView.getItemDecorationAt(i) instanceof SpacingItemDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
    }

    /**
     * The value is stored for the next grid setup. If a grid is active, the existing spacing
     * decorations are updated, and RecyclerView picks up the new offsets when it next computes
     * them.
     */
    public void setColumnSpacing(int spacing) {
        this.columnSpacing = spacing;

        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                    if (recyclerView.getItemDecorationAt(i) instanceof SpacingItemDecoration) {
                        ((SpacingItemDecoration) recyclerView.getItemDecorationAt(i)).spacing = spacing;
                    }
                }
            }
        }
    }

    /**
     * The value is stored for the next grid setup and also pushed to the live GridLayoutManager
     * when one is active; in list mode only the field changes.
     */
    public void setGridOrientation(int orientation) {
        this.gridOrientation = orientation;

        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) recyclerView.getLayoutManager()).setOrientation(orientation);
            }
        }

    }

    /**
     * Only stores the mode, with no relayout, for use by setupView.
     */
    public void setInitialViewMode(DataTableView.ViewMode mode) {
        this.viewMode = mode;
    }

    /**
     * The live GridLayoutManager is updated, and the spacing decoration reads the same field when
     * it computes columns.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;

        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager)
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount);
        }
    }

    /**
     * Spacing and divider decorations are cleared first so a grid ends up with exactly one spacing
     * and a list with exactly one divider. The adapter is fully rebound because its view type
     * depends on the mode.
     */
    public void setViewMode(DataTableView.ViewMode mode) {
        this.viewMode = mode;


        if (recyclerView != null) {
            clearSpacingDecorations();
            // Divider removal walks backwards so that removing one does not shift the indices
            // still to be visited.
            for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                if (recyclerView.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                    recyclerView.removeItemDecorationAt(i);
                }
            }
            // A mode other than LIST or GRID keeps the current layout manager and adds no
            // decoration.
            if (mode == DataTableView.ViewMode.LIST) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), CommonDrawableIds.drawableId));
                recyclerView.addItemDecoration(dividerItemDecoration);
            } else if (mode == DataTableView.ViewMode.GRID) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, gridOrientation, false));
                recyclerView.addItemDecoration(new SpacingItemDecoration(columnSpacing));
            }
        }

        if (adapter != null) {
            adapter.setViewMode(mode);
            adapter.notifyDataSetChanged();
        }

        // The header container is visible only in list mode, matching what bindViews does at
        // setup.
        if (listContainer != null) {
            listMode = mode.equals(DataTableView.ViewMode.LIST);
            listContainer.setVisibility(mode.equals(DataTableView.ViewMode.LIST) ? View.VISIBLE : View.GONE);
        }

    }
}
