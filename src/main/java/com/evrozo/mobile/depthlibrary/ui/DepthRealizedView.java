/*
 * Shows depth summaries in a RecyclerView with seven columns, seen through a window of
 * visibleColumnCount columns that starts at columnOffset and moves one column at a time with the
 * arrow buttons. initView reads the column count from styled attributes and places the window.
 * setupView then builds the TradeAdapter with those values, finds the seven headers and starts
 * observing the view model. Full results go to setTrades and single buffered items to addTrade,
 * while applyColumnVisibility keeps the headers and the adapter's column start in step.
 */
package com.evrozo.mobile.depthlibrary.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.ViewContract;

import app.res.ids.LabelIds;
import app.res.ids.GridIds;
import app.mobile.common.depth.ViewIds;
import app.mobile.common.depth.Layouts;
import app.auth.session.MarketDataRequester;
import app.core.livedata.Resource;
import app.depth.model.DepthSummary;

import java.util.List;

public class DepthRealizedView extends CustomView<DepthRealizedViewModel, ViewContract> {

    MarketDataRequester symbolRepository;
    private String symbolName;
    private boolean isLargeScreen = true;
    private RecyclerView recyclerView;
    private TradeAdapter columnAdapter;
    private LinearLayoutManager layoutManager;
    private int columnOffset;
    private int visibleColumnCount;
    private TextView[] headerViews;
    /**
     * Held as fields so that each observer is one fixed instance for the life of this view.
     */
    private final Observer<Resource<List<DepthSummary>>> ordersObserver = resource -> onOrdersChanged(resource);
    private final Observer<DepthSummary> selectedItemObserver = selectedItem -> onItemSelected(selectedItem);

    public DepthRealizedView(Context context) {
        this(context, null);
    }

    public DepthRealizedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Class<DepthRealizedViewModel> getViewModelClass() {
        return DepthRealizedViewModel.class;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Log.e(this.getClass().getSimpleName(), "processAttributes");

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, GridIds.styleableAttrs, defStyleAttr, defStyleRes);
        // Falls back to four visible columns when the attribute is not set.
        visibleColumnCount = a.getInteger(GridIds.lastIndex, 4);
        a.recycle();

        // Centers the visible window over the 7 columns; portrait shifts it one column further
        // while the window still ends within the 7 columns.
        columnOffset = (7 - visibleColumnCount) / 2;
        // Example: with four visible columns the offset is (7 - 4) / 2 = 1. In portrait 1 + 4 = 5
        // is below 7, so the offset becomes 2 and columns 2 to 5 show. With seven columns it stays
        // 0.
        if (context.getResources().getConfiguration().orientation == 1
                && columnOffset + visibleColumnCount < 7) {
            columnOffset++;
        }
    }

    @Override
    public void setupView(Context context, Bundle extras) {
        symbolName = extras.getString("depth_view_symbol_name_key");
        isLargeScreen = context.getResources().getBoolean(LabelIds.labelId);

        // With attachToRoot true, the layout is added to this view and inflate returns this view
        // itself, so the lookups below search this view.
        View view = LayoutInflater.from(context).inflate(Layouts.depthRealizedView, this, true);

        recyclerView = view.findViewById(ViewIds.depthRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // Built with the column count and offset set in initView, so initView must have run before
        // setupView.
        columnAdapter = new TradeAdapter(getContext(), visibleColumnCount, columnOffset);
        recyclerView.setAdapter(columnAdapter);

        setHeaderColumns(view);

        viewModel.getTradesResult().observe(owner, ordersObserver);
        viewModel.getTradeBuffer().observe(owner, selectedItemObserver);

        View rightArrow = view.findViewById(ViewIds.rightArrow);
        // When all seven columns fit there is nothing to shift, so both arrows are hidden;
        // INVISIBLE keeps their space in the layout.
        if (visibleColumnCount == 7) {
            rightArrow.setVisibility(INVISIBLE);
        } else {
            rightArrow.setVisibility(VISIBLE);
        }
        if (rightArrow != null) {
            rightArrow.setOnClickListener(v -> onRightArrowClicked(v));
        }

        View leftArrow = view.findViewById(ViewIds.leftArrow);
        if (visibleColumnCount == 7) {
            leftArrow.setVisibility(INVISIBLE);
        } else {
            leftArrow.setVisibility(VISIBLE);
        }
        if (leftArrow != null) {
            leftArrow.setOnClickListener(v -> onLeftArrowClicked(v));
        }
    }

    private void onOrdersChanged(Resource<List<DepthSummary>> resource) {
        // A null resource returns early, so neither the adapter nor the subscription is touched.
        if (resource == null) {
            return;
        }
        columnAdapter.setTrades(resource.data);
        // This runs on every non-null result, so subscribe is called again each time the
        // list is replaced.
        viewModel.subscribe(symbolName);
    }

    private void onItemSelected(DepthSummary selectedItem) {
        if (selectedItem == null) {
            return;
        }
        columnAdapter.addTrade(selectedItem);
    }

    private void onRightArrowClicked(View v) {
        shiftColumns(1);
    }

    private void onLeftArrowClicked(View v) {
        shiftColumns(-1);
    }

    /**
     * A shift is applied only when the whole window stays within the seven columns. Example: with
     * four visible columns, offset 3 cannot move right because 4 + 4 > 7, and offset 0 cannot move
     * left to -1.
     */
    private void shiftColumns(int shift) {
        int newOffset = columnOffset + shift;
        if (newOffset >= 0 && visibleColumnCount + newOffset <= 7) {
            columnOffset = newOffset;
            applyColumnVisibility();
        }
    }

    private void applyColumnVisibility() {
        for (int ii = 0; ii < headerViews.length; ii++) {
            // Headers whose index is in [columnOffset, columnOffset + visibleColumnCount) are
            // shown; with offset 2 and count 4 these are headers 2 to 5.
            if (ii >= columnOffset && ii < columnOffset + visibleColumnCount) {
                headerViews[ii].setVisibility(View.VISIBLE);
            } else {
                headerViews[ii].setVisibility(View.GONE);
            }
        }
        // The adapter gets the same start, so the row cells line up with the visible headers.
        columnAdapter.setColumnStart(columnOffset);
    }

    private void setHeaderColumns(View view) {
        // The order of this array ties header index i to column i, which the offset arithmetic
        // depends on.
        headerViews = new TextView[]{
                view.findViewById(ViewIds.columnHeader0),
                view.findViewById(ViewIds.columnHeader1),
                view.findViewById(ViewIds.columnHeader2),
                view.findViewById(ViewIds.columnHeader3),
                view.findViewById(ViewIds.columnHeader4),
                view.findViewById(ViewIds.columnHeader5),
                view.findViewById(ViewIds.columnHeader6)
        };

        // Applying visibility here makes the window from initView take effect as soon as the
        // headers exist.
        applyColumnVisibility();
    }

    public boolean isLargeScreen() {
        return isLargeScreen;
    }

    public void subscribeSymbol() {
        // Nothing is loaded, and nothing is reported, when the market is not allowed for this
        // symbol.
        if (!viewModel.isMarketAllowed(symbolName))
            return;

        viewModel.loadTrades(symbolName);
    }

    public void unsubscribeSymbol() {
        viewModel.unsubscribe();
    }

    public void setAdapterCount(int porterCount) {
        columnAdapter.setRowLimit(porterCount);
    }

    public void setColoredItem(boolean coloredItem) {
        // The adapter takes the opposite flag, so coloredItem true turns monochrome off.
        columnAdapter.setMonochrome(!coloredItem);
    }

    /**
     * headerViews is assigned only in setHeaderColumns, so this method and setVisibleColumnCount
     * throw a NullPointerException if called before setupView.
     */
    public void setColumnOffset(int offset) {
        this.columnOffset = offset;
        applyColumnVisibility();
    }

    public void setVisibleColumnCount(int visibleColumnCount) {
        this.visibleColumnCount = visibleColumnCount;

        for (int ii = 0; ii < headerViews.length; ii++) {
            if (ii >= columnOffset && ii < columnOffset + visibleColumnCount)
                headerViews[ii].setVisibility(View.VISIBLE);
            else
                headerViews[ii].setVisibility(View.GONE);
        }

        columnAdapter.setVisibleColumns(visibleColumnCount);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onViewAttached() {
    }

    @Override
    protected void onViewDetached() {
    }
}
