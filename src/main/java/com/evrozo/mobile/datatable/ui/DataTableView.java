/*
 * Shows symbol rows in a RecyclerView, either as a reversed list under a clickable header or as a
 * grid, and serves as the DataTableHost for its adapter and holders. setupView picks the layout
 * manager, takes the adapter and header from viewInterface, and drops rows whose symbol the store
 * lacks. It then subscribes the view model to the visible rows' codes after the first layout and
 * whenever scrolling settles. Updates reach symbolObserver, which rebinds one visible row or
 * redraws the grid. Column lists belong to the adapter and are edited in place here.
 */
package com.evrozo.mobile.datatable.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.theme.CommonLayoutIds;
import app.common.theme.CommonStyleable;
import app.core.lib.table.CommonViewIds;
import app.format.NumberFormatter;
import app.auth.session.MarketDataRequester;
import app.auth.session.SymbolTradeChecker;
import app.symbol.model.RowType;
import app.symbol.model.SeriesConfig;
import app.symbol.model.SymbolItem;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.mtxbussinessinteractions.data.SelectedColumn;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataTableView extends CustomView<SymbolSubscriptionViewModel, DataTableViewContract> implements DataTableHost {
    private List<SymbolItem> pageItems;
    private LinearLayoutManager layoutManager;
    private RecyclerView rvSymbolList;
    private ViewGroup headerContainer;
    private View headerView;
    private DataTableAdapter adapter;
    /**
     * False while a scroll is under way; updateSymbolRow flashes a row only when this is true.
     */
    private boolean scrollIdle = true;
    /**
     * Set by onDragStarted and cleared by onRowMoved; while set, a scroll coming to rest does not
     * resubscribe.
     */
    private boolean dragInProgress = false;
    /**
     * Adapter position where the current drag began; onRowMoved moves the item from here.
     */
    private int pendingRowIndex;
    /**
     * Set whenever refreshVisibleSymbols runs, even when it returns without subscribing.
     * flushPendingRefresh clears it and unsubscribes the view model.
     */
    private boolean pendingRefresh = false;

    /**
     * When true, a header click swaps in the first hidden column. When false, it asks
     * viewInterface to let the user choose a column.
     */
    private boolean automaticColumnChange = true;

    private boolean headerVisible = true;
    private boolean flashingEnabled;
    private boolean dragEnabled;
    private DelayedDataListener delayedDataListener;

    /**
     * Orientation, spacing and span count are applied when a grid layout manager is built and are
     * read by ColumnSpacingDecoration at layout time.
     */
    private int gridOrientation = GridLayoutManager.VERTICAL;
    private int columnSpacing = 0;
    private int spanCount = 3;

    /**
     * Running extremes of the difference percent seen by symbolObserver. Both start at 0, so the
     * maximum only rises above 0 and the minimum only falls below it. Nothing in this class resets
     * them.
     */
    private double maxDifferencePercent = 0;
    private double minDifferencePercent = 0;

    private ViewMode viewMode = ViewMode.LIST;

    /**
     * None of these three is assigned in this class. symbolStore must be set before page items are
     * pruned, since prunePageItems queries it for every non-header row.
     */
    MarketDataRequester symbolStore;
    SymbolTradeChecker symbolSelector;
    NumberFormatter numberFormatter;

    public enum ViewMode {
        LIST,
        GRID
    }


    public DataTableView(Context context) {
        this(context, null);
    }

    public DataTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected Class<SymbolSubscriptionViewModel> getViewModelClass() {
        return SymbolSubscriptionViewModel.class;
    }

    @Override
    public void onClick(View v) {

    }

    private androidx.lifecycle.Observer<MAKSymbol> symbolObserver = new androidx.lifecycle.Observer<MAKSymbol>() {
        @Override
        public void onChanged(MAKSymbol item) {
            // Null updates are ignored.
            if (item == null) {
                return;
            }

            // The listener hears about the first update of a symbol only when that update is not
            // real-time.
            if (item.isInitialData() && delayedDataListener != null && !item.isRealTime()) {
                delayedDataListener.onDelayedData();
            }

            // A new minimum or maximum difference percent redraws the whole grid; otherwise only the row is updated.
            boolean bRefresh = false;

            // Example: with the maximum at 2.5, an update at 3.1 raises it to 3.1 and marks a
            // refresh. In list mode a new extreme still only updates the single row.
            if (maxDifferencePercent < item.getDifferencePercent()) {
                maxDifferencePercent = item.getDifferencePercent();
                bRefresh = true;
            }

            if (minDifferencePercent > item.getDifferencePercent()) {
                minDifferencePercent = item.getDifferencePercent();
                bRefresh = true;
            }


            if (bRefresh && viewMode != ViewMode.LIST) {
                adapter.notifyDataSetChanged();
            } else {
                updateSymbolRow(item);
            }
        }
    };

    @Override
    protected void onViewDetached() {
        // Detaching drops any pending subscription.
        flushPendingRefresh();
    }

    public void setAutomaticColumnChange(boolean automaticColumnChange) {
        this.automaticColumnChange = automaticColumnChange;
    }

    public void setColumnSpacing(int columnSpacing) {
        this.columnSpacing = columnSpacing;
        // Existing decorations get the new spacing, but no layout is requested here, so offsets
        // change on the next layout pass.
        if (rvSymbolList != null) {
            for (int i = 0; i < rvSymbolList.getItemDecorationCount(); i++) {
                if (rvSymbolList.getItemDecorationAt(i) instanceof ColumnSpacingDecoration) {
                    ((ColumnSpacingDecoration) rvSymbolList.getItemDecorationAt(i)).spacing = columnSpacing;
                }
            }
        }
    }

    public void setDataTableDelayedDataListener(DelayedDataListener dataTableDelayedDataListener) {
        this.delayedDataListener = dataTableDelayedDataListener;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setFlashingEnabled(boolean flashingEnabled) {
        this.flashingEnabled = flashingEnabled;
    }

    public void setGridOrientation(int orientation) {
        this.gridOrientation = orientation;
        // The current manager is updated in either mode, so this also changes a list's
        // orientation.
        if(layoutManager != null ) {
            layoutManager.setOrientation(orientation);
        }
    }

    public void setInvisibleDataTableRowMetaDataList(List<SeriesConfig> invisibleDataTableRowMetaDataList) {
        // Requires the adapter from setupView or rebuildAdapter.
        adapter.setInvisibleColumns(invisibleDataTableRowMetaDataList);
    }

    public void setPageItemList(List<SymbolItem> pageItems) {
        // The list is kept and pruned in place, so rows unknown to the symbol store are removed
        // from the caller's list. Subscribing waits for the next layout, when visible positions
        // exist.
        this.pageItems = pageItems;
        prunePageItems();
        adapter.setPageItems(this.pageItems);
        registerLayoutRefresh();
    }

    // Replaces every visible column whose field differs from the selection at its index,
    // then rebuilds the hidden list from all columns that are no longer visible.
    public void setSelectedColumnList(List<SelectedColumn> selectedColumnList) {

        // Grid mode has no header, so selections are ignored there.
        if(viewMode == ViewMode.GRID)
            return;

        if (selectedColumnList == null || selectedColumnList.isEmpty()) {
            return;
        }

        List<SeriesConfig> visibleColumns = adapter.visibleColumns;
        List<SeriesConfig> invisibleColumns = adapter.invisibleColumns;

        // Snapshots keep column lookups on the state before this call, while replacements go into
        // the adapter's live lists.
        List<SeriesConfig> oVisibleColumns = new ArrayList<>(visibleColumns);
        List<SeriesConfig> oInvisibleColumns = new ArrayList<>(invisibleColumns);

        SeriesConfig oCol;

        // Starts as every column; the names still visible are stripped below, and what remains
        // becomes the new hidden list.
        List<SeriesConfig> deleteColumns = new ArrayList<>();

        deleteColumns.addAll(invisibleColumns);
        deleteColumns.addAll(visibleColumns);

        for (int i = 0; i < visibleColumns.size(); i++) {
            oCol = visibleColumns.get(i);

            for (int j = 0; j < selectedColumnList.size(); j++) {
                SelectedColumn selectedColumn = selectedColumnList.get(j);

                // Selections match slots by getDecimals. When the slot already shows the selected
                // field, the inner loop goes on to the next selection instead of stopping. For
                // example, visible [Price@0, Vol@1] and hidden [High] with the selection {1, High}
                // turn slot 1 into a copy of High with decimals 1.
                if (oCol.getDecimals() == selectedColumn.getColumnIndex()) {
                    if (oCol.getName().equals(selectedColumn.getField()))
                        continue;

                    // An unknown field falls back to the second visible column.
                    SeriesConfig findedSeriesConfig = findColumnByField(selectedColumn.getField(), oVisibleColumns, oInvisibleColumns);
                    SeriesConfig tmpCol = new SeriesConfig(
                            findedSeriesConfig.getName(),
                            findedSeriesConfig.getPrefix(),
                            findedSeriesConfig.getUnit(),
                            oCol.getDecimals(),
                            findedSeriesConfig.getWidth(),
                            findedSeriesConfig.isVisible(),
                            findedSeriesConfig.isBold(),
                            findedSeriesConfig.isHighlighted());
                    // The column is replaced at the same position, so the list size and the outer
                    // loop's indexes do not change.
                    visibleColumns.remove(i);
                    visibleColumns.add(i, tmpCol);

                    // Header child positions stand for slot indexes, so the child at the slot's
                    // decimals value is retitled from the updated list.
                    ViewGroup headerParent = (ViewGroup) headerView;

                    ((TextView) headerParent.getChildAt(oCol.getDecimals())).setText(getColumnTitle(oCol.getDecimals()));

                    break;
                }
            }
        }

        // Names are compared, so copies made above still strip their originals. In the earlier
        // example, [High, Price, Vol] minus Price and High leaves hidden [Vol].
        for (int i = 0; i < visibleColumns.size(); i++) {
            SeriesConfig visibleSeriesConfig = visibleColumns.get(i);
            Iterator<SeriesConfig> iterator = deleteColumns.iterator();

            while(iterator.hasNext()) {
                SeriesConfig deleteSeriesConfig = iterator.next();

                if (visibleSeriesConfig.getName().equals(deleteSeriesConfig.getName())) {
                    iterator.remove();
                }
            }
        }

        // The hidden list is refilled in place because the adapter holds the same list object.
        invisibleColumns.clear();
        invisibleColumns.addAll(deleteColumns);
        adapter.notifyDataSetChanged();
    }

    private void onHeaderClicked(int columnIndex, View view) {

        // Both branches work on the adapter's live lists. The manual branch finishes later through
        // applyColumnChoice once the user picks a column.
        if (automaticColumnChange) {
            adapter.swapHiddenColumn(columnIndex);
            ((TextView) view).setText(getColumnTitle(columnIndex));
        } else {
            viewInterface.setupColumns
                    (
                            view,
                            columnIndex,
                            adapter.visibleColumns,
                            adapter.invisibleColumns,
                            (seriesConfig) -> applyColumnChoice(columnIndex, view, seriesConfig)
                    );
        }
    }

    void setupHeaderClicks(View v) {

        // Each value from getColumnWeights is matched against header child ids, and the first
        // child with that id is bound with its child position as the column index. For example,
        // values [a, b] with children ids [b, a] bind a to 1 and b to 0. Values with no matching
        // child are skipped.
        int[] weights = viewInterface.getColumnWeights();

        ViewGroup parent = (ViewGroup) v;
        int childCount = parent.getChildCount();

        for (int weightId : weights) {
            for (int j = 0; j < childCount; j++) {

                View headerTextView = parent.getChildAt(j);

                if (headerTextView.getId() == weightId) {
                    bindHeaderClick(headerTextView, j);
                    break;
                }
            }
        }
    }

    private void bindHeaderClick(View headerTextView, int columnIndex) {

        headerTextView.setOnClickListener((view) -> {
            onHeaderClicked(columnIndex, view);
        });
    }

    /**
     * Closes every open draggable row in the visible range, inclusive of both ends, except the
     * selected one. Positions without a holder give null, which fails the instanceof check.
     */
    private void collapseRowsExcept(int selectedIndex) {
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        for (int i = firstPos; i < lastPos + 1; i++) {

            BaseDataTableViewHolder holder = (BaseDataTableViewHolder) this.rvSymbolList.findViewHolderForAdapterPosition(i);
            if (selectedIndex == i) continue;

            if (holder instanceof DraggableViewHolder && ((DraggableViewHolder) holder).opened) {
                DraggableViewHolder draggable = (DraggableViewHolder) holder;
                draggable.close();
            }
        }
    }

    /**
     * Columns are matched by getDecimals, not by list position. When no column carries the index,
     * an IllegalArgumentException is thrown.
     */
    private SeriesConfig findColumnByIndex(List<SeriesConfig> visibleDataTableRowMetaDataList, int i) {
        int col = i;

        for (SeriesConfig desc : visibleDataTableRowMetaDataList) {
            if (desc.getDecimals() == col) {
                return desc;
            }
        }

        throw new IllegalArgumentException("Kolon no, visibleDataTableRowMetaDataList boyutundan buyuk veya negatif olamaz. i=" + i + " size=" + visibleDataTableRowMetaDataList.size());
    }

    /**
     * The title is the unit of the visible column whose decimals equals the index, or an empty
     * string when none does.
     */
    private String getColumnTitle(int i) {
        String columnTitle = "";
        List<SeriesConfig> visibleColumns = adapter.visibleColumns;
        for (SeriesConfig desc : visibleColumns) {
            if (desc.getDecimals() == i) {
                columnTitle = desc.getUnit();
                break;
            }
        }

        return columnTitle;
    }

    /**
     * Hidden columns are searched before visible ones, both by name in the snapshots. The fallback
     * reads the live visible list and needs at least two entries.
     */
    private SeriesConfig findColumnByField(String selectedField, List<SeriesConfig> oVisibleColumns, List<SeriesConfig> oInvisibleColumns) {
        for (SeriesConfig tscm : oInvisibleColumns) {
            if (tscm.getName().equals(selectedField)) {
                return tscm;
            }
        }

        for (SeriesConfig tscm : oVisibleColumns) {
            if (tscm.getName().equals(selectedField)) {
                return tscm;
            }
        }

        return adapter.visibleColumns.get(1);
    }

    /**
     * Returns the first row whose code matches, or -1.
     */
    private int indexOfSymbol(String symbolCode) {
        for (int i = 0; i < pageItems.size(); i++) {
            if (pageItems.get(i).getCode().equals(symbolCode)) {
                return i;
            }
        }

        return -1;
    }

    private void applyColumnChoice(int columnIndex, View view, SeriesConfig seriesConfig) {
        replaceColumn(columnIndex, (TextView) view, seriesConfig);
    }

    /**
     * The listener removes itself on the first layout change, so it subscribes once, after
     * positions are known. Each call adds another listener. pageItems is read when the callback
     * runs.
     */
    private void registerLayoutRefresh() {

        rvSymbolList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                rvSymbolList.removeOnLayoutChangeListener(this);
                if (pageItems.isEmpty()) {
                    return;
                }
                refreshVisibleSymbols();

            }
        });
    }

    private void prunePageItems() {
        // A null list becomes empty, header rows are always kept, and any other row is removed
        // when the store has no symbol for its code.
        if (pageItems == null) {
            pageItems = new ArrayList<>();
        } else {
            Iterator<SymbolItem> it = pageItems.iterator();
            while (it.hasNext()) {
                SymbolItem item = it.next();
                if (item.getType() == RowType.HEADER.getValue()) continue;
                if (symbolStore.getSymbol(item.getCode()) == null) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Drops spacing decorations before a layout manager is replaced, so a grid does not stack a
     * new decoration on an old one.
     */
    private void removeSpacingDecorations() {
        for (int i = 0; i < rvSymbolList.getItemDecorationCount(); i++) {
            if (rvSymbolList.getItemDecorationAt(i) instanceof ColumnSpacingDecoration) {
                rvSymbolList.removeItemDecorationAt(i);
            }
        }
    }

    // ------------------------
    // HOST INTERFACE
    // ------------------------

    @Override
    public boolean isSymbolWatched(String symbolCode) {
        return symbolSelector.isTradeableByCode(symbolCode);
    }

    @Override
    public MAKSymbol getSymbol(String symbolCode) {
        return symbolStore.getSymbol(symbolCode);
    }

    @Override
    public boolean isDragEnabled() {
        return dragEnabled;
    }

    @Override
    public void onDragStarted(int position) {
        // Records the start position and blocks scroll-idle resubscription until onRowMoved.
        dragInProgress = true;
        pendingRowIndex = position;
    }

    @Override
    public void onRowMoved(int newPosition) {
        dragInProgress = false;
        int from = pendingRowIndex;
        if (from == newPosition) return;
        // Remove then insert shifts the rows in between. For example, [A, B, C, D] moved from 0 to
        // 2 becomes [B, C, A, D]. The adapter holds the same list object, so the redraw shows the
        // new order, and the visible codes are then resubscribed.
        SymbolItem moved = this.pageItems.remove(from);
        this.pageItems.add(newPosition, moved);
        viewInterface.showRows(pageItems);
        adapter.notifyDataSetChanged();
        refreshVisibleSymbols();
    }

    @Override
    public String formatValue(double value, int decimals) {
        return numberFormatter.formatFixed(value, decimals);
    }

    @Override
    public double parseValue(String value, int decimals) {
        return numberFormatter.parseDouble(value, decimals, 0);
    }

    @Override
    public void openSymbolDetail(int position) {
        // Passes only the row's symbol code to showMessage.
        viewInterface.showMessage(pageItems.get(position).getCode());
    }

    @Override
    public void saveColumnSelection(String columnName, int position) {
        // A position of -1 or below is ignored; the code comes from the adapter's item at that
        // position.
        if (position > -1) {
            viewInterface.showDialog(adapter.getPageItem(position).getCode(), columnName, position);
        }
    }

    @Override
    public void collapseOtherRows(int selectedIndex) {
        collapseRowsExcept(selectedIndex);
    }

    @Override
    public void autoScrollNear(int screenY) {
        // Scrolls one row past the visible edge when the argument lies within 2 of it. For
        // example, with first 5 and last 12, a value of 6 scrolls to 4 and a value of 11 scrolls
        // to 13. The upper edge is not scrolled past position 0.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (screenY - first < 2 && first > 0) {
            rvSymbolList.smoothScrollToPosition(first - 1);
        } else if (last - screenY < 2) {
            rvSymbolList.smoothScrollToPosition(last + 1);
        }
    }

    /**
     * The chosen config takes the slot whose decimals equals the index and is given that index,
     * which changes the passed object. If the choice came from the hidden list, it is removed
     * there, and the old column takes its hidden position unless its name is still visible. For
     * example, visible [Price@0, Vol@1] and hidden [High, Low] with Low chosen for 1 give visible
     * [Price, Low] and hidden [High, Vol].
     */
    private void replaceColumn(int index, TextView headerTextView, SeriesConfig seriesConfig) {
        List<SeriesConfig> visibleColumns = adapter.visibleColumns;
        List<SeriesConfig> invisibleColumns = adapter.invisibleColumns;
        SeriesConfig oldColumnDescription = null;

        for (int i = 0; i < visibleColumns.size(); i++) {
            SeriesConfig desc = visibleColumns.get(i);
            if (desc.getDecimals() == index) {
                seriesConfig.setDecimals(index);
                oldColumnDescription = visibleColumns.remove(i);
                visibleColumns.add(i, seriesConfig);
                break;
            }
        }

        int delIndex = -1;

        for (int i = 0; i < invisibleColumns.size(); i++) {
            SeriesConfig tmpDesc = invisibleColumns.get(i);

            if (tmpDesc.getName().equals(seriesConfig.getName())) {
                delIndex = i;
                break;
            }
        }

        if (delIndex != -1) {
            invisibleColumns.remove(delIndex);
            boolean isExist = false;

            for (SeriesConfig seriesConfigVisible : visibleColumns) {
                if (seriesConfigVisible.getName().equals(oldColumnDescription.getName())) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                invisibleColumns.add(delIndex, oldColumnDescription);
            }
        }

        headerTextView.setText(getColumnTitle(index));
        adapter.notifyDataSetChanged();
    }

    public void rebuildAdapter() {
        // A fresh adapter from viewInterface gets the current mode, and attachHost loads its
        // columns before the header is built, since header titles read those lists. This method
        // does not pass page items to the new adapter.
        adapter = viewInterface.getTableConfig();

        adapter.setViewMode(viewMode);

        adapter.attachHost(this);

        rvSymbolList.setAdapter(adapter);

        headerContainer.removeAllViews();
        headerView = viewInterface.createHeaderView(headerContainer);

        if (headerView != null) {

            // Reuses the header visibility recorded by setViewMode.
            headerView.setVisibility(headerVisible ? VISIBLE : GONE);
            setupHeaderClicks(headerView);
            headerContainer.addView(headerView);
        }
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;

        if (rvSymbolList != null) {

            // Both managers are LinearLayoutManager, since GridLayoutManager extends it, so the
            // field holds either kind.
            removeSpacingDecorations();

            if (viewMode == ViewMode.LIST) {
                layoutManager = new LinearLayoutManager(getContext());
                // Reverse layout places the first item at the bottom.
                layoutManager.setReverseLayout(true);
                rvSymbolList.setLayoutManager(layoutManager);
            } else if (viewMode == ViewMode.GRID) {
                // The span count and orientation given to the constructor are overridden by the
                // stored fields on the next lines.
                layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);

                ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
                layoutManager.setOrientation(gridOrientation);

                rvSymbolList.setLayoutManager(layoutManager);
                // Unlike setupView, this adds the decoration even when spacing is 0.
                rvSymbolList.addItemDecoration(new ColumnSpacingDecoration(columnSpacing));
            }
        }

        if (adapter != null) {
            adapter.setViewMode(viewMode);
            adapter.notifyDataSetChanged();
        }

        if (headerView != null) {

            // Only list mode shows the header, and the choice is kept for later header rebuilds.
            headerVisible = viewMode.equals(ViewMode.LIST);
            headerView.setVisibility(viewMode.equals(ViewMode.LIST) ? VISIBLE : GONE);
        }
    }


    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;

        // Only a grid manager takes the new count at once; the decoration reads the field on the
        // next layout.
        if(layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager)layoutManager).setSpanCount(spanCount);
        }

    }

    public void setVisibleDataTableRowMetaDataList(List<SeriesConfig> visibleDataTableRowMetaDataList) {

        adapter.setVisibleColumns(visibleDataTableRowMetaDataList);

        // Every header child i is titled with the unit of the column whose decimals equals i. A
        // child with no such column makes findColumnByIndex throw, and headerView must exist.
        int columnCount = ((ViewGroup) headerView).getChildCount();

        for (int i = 0; i < columnCount; i++) {

            View columnView = ((ViewGroup) headerView).getChildAt(i);

            SeriesConfig desc = findColumnByIndex(visibleDataTableRowMetaDataList, i);

            ((TextView) columnView).setText(desc.getUnit());
        }
    }

    @Override
    protected void onViewAttached() {

    }

    @Override
    public void setupView(Context context, Bundle extras) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(CommonLayoutIds.layoutMain, this, true);

        rvSymbolList = root.findViewById(CommonViewIds.rvSymbolList);
        rvSymbolList.setHasFixedSize(true);

        rvSymbolList.setNestedScrollingEnabled(false);

        // The layout manager is chosen before the adapter is set, and the adapter is attached
        // before the header is built, because header setup reads the adapter's column lists.
        removeSpacingDecorations();

        if (this.viewMode == ViewMode.LIST) {
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setReverseLayout(true);
            rvSymbolList.setLayoutManager(layoutManager);
        } else if (this.viewMode == ViewMode.GRID) {
            layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
            ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
            layoutManager.setOrientation(gridOrientation);
            rvSymbolList.setLayoutManager(layoutManager);

            // Here spacing is only added in grid mode when it is positive.
            if (columnSpacing > 0) {
                rvSymbolList.addItemDecoration(new ColumnSpacingDecoration(columnSpacing));
            }
        }

        adapter = viewInterface.getTableConfig();
        adapter.setViewMode(this.viewMode);
        adapter.attachHost(this);
        rvSymbolList.setAdapter(adapter);


        headerContainer = root.findViewById(CommonViewIds.headerContainer);

        headerView = viewInterface.createHeaderView(headerContainer);

        if (headerView != null) {

            headerView.setVisibility(headerVisible ? VISIBLE : GONE);
            setupHeaderClicks(headerView);
            headerContainer.addView(headerView);
        }

        // A missing list arrives as null and is replaced by an empty one in prunePageItems.
        pageItems = extras.getParcelableArrayList("symbol_watch_list_key");

        prunePageItems();
        adapter.setPageItems(pageItems);

        // With no rows there is nothing visible to subscribe after layout.
        if(!pageItems.isEmpty()) {
            registerLayoutRefresh();
        }

        rvSymbolList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state change counts as scrolling until the idle state arrives. Settling
                // resubscribes the visible codes unless a drag is under way.
                scrollIdle = false;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollIdle = true;

                    if (!dragInProgress) {
                        refreshVisibleSymbols();
                    }
                }
            }
        });
    }

    @Override
    public void onHide() {
        super.onHide();

        // When no refresh is pending, hiding runs refreshVisibleSymbols.
        if (!pendingRefresh) {
            refreshVisibleSymbols();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Showing with a refresh pending flushes it, which unsubscribes the view model.
        if (pendingRefresh) {
            flushPendingRefresh();
        }
    }

    @Override
    protected void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        //Load attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, CommonStyleable.styleAttrs, defStyleAttr, defStyleRes);
        try {
            flashingEnabled = a.getBoolean(CommonStyleable.indexSecond, true);
            dragEnabled = a.getBoolean(CommonStyleable.indexFirst, true);
        } finally {
            a.recycle();
        }
    }

    public void subscribeSymbols(String[] newSymbolList) {
        // Each call observes the LiveData returned for these codes with symbolObserver, tied to
        // owner.
        viewModel.subscribe(newSymbolList).observe(owner, symbolObserver);
    }

    public void refreshVisibleSymbols() {
        // The flag is set before the position check, so it stays set even when nothing is
        // subscribed.
        pendingRefresh = true;
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return;

        // The range is inclusive. For example, first 3 and last 6 give four codes, taken from rows
        // 3 to 6 in order, header rows included.
        String[] visibleSymbols = new String[lastVisible - firstVisible + 1];
        for (int i = firstVisible; i < lastVisible + 1; i++) {
            visibleSymbols[i - firstVisible] = pageItems.get(i).getCode();
        }

        subscribeSymbols(visibleSymbols);
    }

    protected View getHeaderView() {
        return headerView;
    }

    public RecyclerView getRvSymbolList() {
        return rvSymbolList;
    }

    public void flushPendingRefresh() {
        // No-op without a view model or when nothing is pending.
        if (viewModel == null || !pendingRefresh) return;
        pendingRefresh = false;
        viewModel.unsubscribe();
    }

    public void updateSymbolRow(MAKSymbol item) {
        int row = indexOfSymbol(item.getSymbolCode());
        if (row < 0) return;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Rows outside the visible range are skipped. The holder is rebound with the page item
        // rather than the update, and it flashes only when flashing is enabled and no scroll is in
        // progress.
        if (row >= first && row <= last) {
            RecyclerView.ViewHolder holder = rvSymbolList.findViewHolderForAdapterPosition(row);
            if (holder instanceof DraggableViewHolder) {
                ((DraggableViewHolder) holder).bindSymbol(pageItems.get(row), flashingEnabled && scrollIdle);
            }
        }
    }

    /**
     * Spacing is applied only for vertical grids: every item gets left and top spacing, and items
     * in the last column also get right spacing. With span 3, positions 2, 5 and 8 get the right
     * offset. Horizontal grids get no offsets.
     */
    class ColumnSpacingDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        ColumnSpacingDecoration(int space) {
            super();
            spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (gridOrientation == GridLayoutManager.VERTICAL) {
                if (parent.getChildLayoutPosition(view) % spanCount == spanCount - 1) {
                    outRect.right = spacing;
                }

                outRect.left = spacing;
                outRect.top = spacing;
            }
        }
    }
}
