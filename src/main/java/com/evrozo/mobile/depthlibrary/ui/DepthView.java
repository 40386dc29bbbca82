/*
 * Shows a market depth table for one symbol: a header row of eight columns above a RecyclerView
 * backed by DepthAdapter. initView reads the XML attributes that set column count, flashing and
 * permission. setupView then builds the adapter and subscribes to the view model's streams. A full
 * list goes to setRows, each streamed row goes to replaceRow plus a direct rebind and optional
 * flash, and stats go to the summary row. The back and next buttons slide a column window, and one
 * scrollOffset keeps the headers and adapter cells in step; scrollOffset is also kept in saved
 * instance state.
 */
package com.evrozo.mobile.depthlibrary.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.radix.messages.DepthTable;

import app.format.NumberFormatter;
import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;
import app.support.ThemeAttributeHelper;
import app.auth.session.MarketDataRequester;
import app.base.lib.depth.R;
import app.depth.model.DepthCell;
import app.depth.model.DepthRowModel;
import app.trading.codes.Side;

import java.util.List;

import javax.inject.Inject;

/**
 * Also receives the adapter's order callbacks as its OrderListener and passes them on to
 * viewInterface.
 */
public class DepthView extends CustomView<DepthViewModel, DepthView2> implements DepthAdapter.OrderListener {

    /**
     * Passed to the adapter as its value formatter. DepthViewAccessor can also assign it.
     */
    @Inject
    NumberFormatter marketState;

    @Inject
    MarketDataRequester symbolInfo;

    /**
     * Built from the same ids, in the same order, as the adapter's cells array, so one index
     * selects the matching header and cell.
     */
    private TextView[] headerColumns;

    private LinearLayoutManager layoutManager;

    /**
     * scrollOffset is the first visible column index. visibleRowCount, despite its name, is the
     * number of visible columns, read from the visibleColumnCount attribute.
     */
    private int scrollOffset;
    private int visibleRowCount;

    private DepthAdapter adapter;

    /**
     * Starts from an XML attribute and is narrowed in setupView. It then decides both whether the
     * adapter shows a summary row and whether the view model provides stats.
     */
    private boolean hasSymbolPermission;
    private String symbolName;
    private boolean showColorFlash;
    /**
     * Both flags are read when the adapter is built in setupView, so their setters must be called
     * before setupView to change the adapter.
     */
    private boolean allValueVisible = false;
    private boolean footerTimeVisible = false;
    private boolean enabled = true;

    private RecyclerView recyclerView;

    @Override
    public void onClick(View v) { }

    @Override
    protected Class<DepthViewModel> getViewModelClass() {
        return DepthViewModel.class;
    }

    @Override
    protected void onViewAttached() { }

    @Override
    protected void onViewDetached() { }

    public DepthView(Context context) {
        this(context, null);
    }

    public DepthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupView(Context context, Bundle args) {
        Log.e(this.getClass().getSimpleName(), "onCreate");

        symbolName = args.getString("depth_view_symbol_name_key");
        enabled = context.getResources().getBoolean(R.bool.depth_view_enabled);

        // The non-short-circuit & always calls isDepthSupported; the result is true only when both
        // the attribute and the view model allow it.
        hasSymbolPermission = hasSymbolPermission & viewModel.isDepthSupported(symbolName);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int depthViewLayout = getDepthViewLayout();

        View v = layoutInflater.inflate(depthViewLayout, this, true);

        // RecyclerView nesneleri
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Standart bir LayoutManager kullanılıyor.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);


        // Showing all values forces all eight columns starting at index 0. Otherwise the window
        // set up in initView is used.
        int visibleColumnCount = allValueVisible ? 8 : visibleRowCount;
        int visibleColumnStart = allValueVisible ? 0 : scrollOffset;
        int depthRowItemLayout = getDepthRowItemLayout();

        adapter = new DepthAdapter(this, visibleColumnCount, visibleColumnStart, hasSymbolPermission, symbolName, marketState, symbolInfo, footerTimeVisible, depthRowItemLayout);


        recyclerView.setAdapter(adapter);
        // Must run after the adapter exists, because it calls updateColumnVisibility, which passes
        // the start column to the adapter.
        setHeaderColumns(v);

        // The stats flag is set before the observers are registered.
        viewModel.setShowStats(hasSymbolPermission);
        viewModel.getStats().observe(owner, depthObserver);
        viewModel.getRows().observe(owner, listResultObserver);
        viewModel.getRowUpdatesResult().observe(owner, listObserver);
        viewModel.getRowStream().observe(owner, rowObserver);

        View nextButton = v.findViewById(R.id.nextButton);
        // When all eight columns fit there is nothing to scroll, so the buttons are made
        // INVISIBLE, which keeps their space in the layout.
        if (visibleRowCount == 8) {
            nextButton.setVisibility(INVISIBLE);
        }else {
            nextButton.setVisibility(VISIBLE);
        }

        if (nextButton != null) {
            nextButton.setOnClickListener((v1) -> {
                onNextClick(v1);
            });
        }

        View backButton = v.findViewById(R.id.backButton);

        if (visibleRowCount == 8) {
            backButton.setVisibility(INVISIBLE);
        }else {
            backButton.setVisibility(VISIBLE);
        }

        if (backButton != null) {
            backButton.setOnClickListener((v1) -> {
                onPrevClick(v1);
            });
        }
    }

    protected int getDepthRowItemLayout() {
        return R.layout.item_depth_row;
    }

    protected int getDepthViewLayout() {
        return R.layout.depthview_layout;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Log.e(this.getClass().getSimpleName(), "processAttributes");

        // Default values are flashing on, permission granted and 4 visible columns.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DepthView_Layout, defStyleAttr, defStyleRes);

        this.showColorFlash = styledAttributes.getBoolean(R.styleable.DepthView_Layout_blinkOnUpdate, true);
        this.hasSymbolPermission = styledAttributes.getBoolean(R.styleable.DepthView_Layout_hasSymbolPermission, true);
        this.visibleRowCount = styledAttributes.getInteger(R.styleable.DepthView_Layout_visibleColumnCount, 4);

        styledAttributes.recycle();

        // Görünür sütunları ortalamak için varsayılan kaydırma ofsetini hesapla.
        this.scrollOffset = (8 - visibleRowCount) / 2;
    }

    // SCROLL
    private void onPrevClick(View view) {
        shiftColumns(-1);
    }

    private void onNextClick(View view) {
        shiftColumns(1);
    }

    /**
     * Hücre kolonlarını (sütunları) yatay olarak kaydırır.
     * @param delta Kaydırma miktarı. Pozitif değerler ileri, negatif değerler geri kaydırır.
     */
    private void shiftColumns(int delta) {
        // Moves are rejected if the window would leave the eight columns. For example, with 4
        // columns an offset of 4 plus 1 gives 5 + 4 = 9 > 8, so nothing changes.
        int newScrollPosition = scrollOffset + delta;

        // Kaydırma sınırlarını kontrol et.
        if (newScrollPosition < 0 || newScrollPosition + visibleRowCount > 8) {
            return;
        }

        scrollOffset = newScrollPosition;
        updateColumnVisibility();
    }

    /**
     * Başlık ve veri hücrelerinin görünürlüğünü günceller.
     */
    private void updateColumnVisibility() {
        // Başlık sütunlarını güncelle.
        for (int i = 0; i < headerColumns.length; i++) {
            if (i >= scrollOffset && i < scrollOffset + visibleRowCount) {
                headerColumns[i].setVisibility(VISIBLE);
            } else {
                headerColumns[i].setVisibility(GONE);
            }
        }

        // Adapter'a görünür sütunların başlangıcını bildir.
        int columnStart = allValueVisible ? 0 : scrollOffset;
        adapter.setColumnStart(columnStart);
    }

    /**
     * Başlık sütunlarını bulur ve bir diziye atar.
     * @param view Layout'u şişirilmiş (inflated) ana view.
     */
    private void setHeaderColumns(View view) {
        headerColumns = new TextView[]{
                view.findViewById(R.id.col_bid_number),
                view.findViewById(R.id.col_buy_body),
                view.findViewById(R.id.col_bid_cost),
                view.findViewById(R.id.col_buy_price),
                view.findViewById(R.id.col_sell_price),
                view.findViewById(R.id.col_ask_cost),
                view.findViewById(R.id.col_ask_number),
                view.findViewById(R.id.col_sell_body)
        };
        updateColumnVisibility();
    }

    /**
     * The flash color is resolved from the theme using the value
     * viewInterface.getVisibleRowCount() returns. Side B flashes the four bid-side cells and side
     * A the four ask-side cells, with no flash for any other value. Each cell is set back to
     * transparent after 400 ms.
     */
    private void flashRowBackground(DepthAdapter.DepthRowHolder holder, DepthRowModel row) {
        int flashColor = ThemeAttributeHelper.getThemeColor(getContext(), viewInterface.getVisibleRowCount());
        DepthTable.DepthTableMessage.BidAskSide side = row.getMessage();

        if (side == DepthTable.DepthTableMessage.BidAskSide.B) {
            // Alış (Bid) tarafı için yanıp sönme
            holder.buyCell.setBackgroundColor(flashColor);
            holder.buyCell.postDelayed(() -> holder.buyCell.setBackgroundColor(Color.TRANSPARENT), 400);

            holder.bidVolumeCell.setBackgroundColor(flashColor);
            holder.bidVolumeCell.postDelayed(() -> holder.bidVolumeCell.setBackgroundColor(Color.TRANSPARENT), 400);

            holder.labelCell.setBackgroundColor(flashColor);
            holder.labelCell.postDelayed(() -> holder.labelCell.setBackgroundColor(Color.TRANSPARENT), 400);

            holder.bidCountCell.setBackgroundColor(flashColor);
            holder.bidCountCell.postDelayed(() -> holder.bidCountCell.setBackgroundColor(Color.TRANSPARENT), 400);

        } else if (side == DepthTable.DepthTableMessage.BidAskSide.A) {
            // Satış (Ask) tarafı için yanıp sönme
            holder.sellCell.setBackgroundColor(flashColor);
            holder.sellCell.postDelayed(() -> holder.sellCell.setBackgroundColor(Color.TRANSPARENT), 400);

            holder.askVolumeCell.setBackgroundColor(flashColor);
            holder.askVolumeCell.postDelayed(() -> holder.askVolumeCell.setBackgroundColor(Color.TRANSPARENT), 400);

            holder.summaryCell.setBackgroundColor(flashColor);
            holder.summaryCell.postDelayed(() -> holder.summaryCell.setBackgroundColor(Color.TRANSPARENT), 400);

            holder.askCountCell.setBackgroundColor(flashColor);
            holder.askCountCell.postDelayed(() -> holder.askCountCell.setBackgroundColor(Color.TRANSPARENT), 400);
        }
    }

    private void onRowUpdate(DepthRowModel depthRowModel) {
        updateRow(depthRowModel);
    }

    /**
     * Only a successful resource with data reaches the adapter; loading and error states are
     * ignored.
     */
    private void onListResourceChanged(Resource<List<DepthRowModel>> listResource) {
        if(listResource != null && listResource.data != null && listResource.status == ResourceStatus.SUCCESS) {
            onListLoaded(listResource.data);
        }
    }

    private void onListLoaded(List<DepthRowModel> list) {
        adapter.setRows(list);
        // Reports the size of the incoming list, which does not include the summary row the
        // adapter may add.
        viewInterface.setRowCount(list.size());
    }

    // Tek bir satırı güncelleyen metod.
    private void updateRow(DepthRowModel depthRowModel) {
        // The row's level is used directly as its adapter position.
        int indexOfRow = depthRowModel.getLevel();
        int startLevel = layoutManager.findFirstVisibleItemPosition();

        // Satırın ViewHolder'ı
        DepthAdapter.DepthRowHolder holder = (DepthAdapter.DepthRowHolder) recyclerView.findViewHolderForAdapterPosition(indexOfRow);

        adapter.replaceRow(depthRowModel, indexOfRow);

        if (holder != null) {
            adapter.bindRow(holder, depthRowModel);
            if (showColorFlash) {
                flashRowBackground(holder, depthRowModel);
            }
        }
    }


    public boolean isDepthEnabled() {
        return this.enabled;
    }

    /**
     * Rebuilds the visible rows straight away through setRowLimit, while setAdapterCount only
     * stores the limit until the next setRows.
     */
    public void setAdapterChangeCount(int renderCount) {
        adapter.setRowLimit(renderCount);
        viewInterface.setRowCount(renderCount);
    }

    public void setAdapterCount(int renderCount) {
        adapter.setRowCount(renderCount);
        viewInterface.setRowCount(renderCount);
    }

    public void setAdapterMode(boolean mode) {
        adapter.setSummaryMode(mode);
    }

    /**
     * Read only when setupView builds the adapter, apart from the column start used in
     * updateColumnVisibility.
     */
    public void setAllValueVisible(boolean value) {
        this.allValueVisible = value;
    }

    public void setFooterTimeVisible(boolean value) {
        this.footerTimeVisible = value;
    }

    /**
     * Subscribes only for a tradable symbol; any other symbol clears the table instead.
     */
    public void requestSymbolData() {
        if (viewModel.isTradableSymbol(symbolName)) {
            viewModel.subscribe(symbolName);
        } else {
            viewInterface.clearTable();
        }
    }

    @Override
    public void onOrderRequest(double price, Side side) {
        if (viewInterface != null) {
            viewInterface.showAveragePrice(price, side);
        }
    }

    /**
     * Ends the view model subscription. The adapter keeps the rows it already shows.
     */
    public void reset() {
        viewModel.unsubscribe();
    }

    // Kaydırma ofsetini saklayan durum sınıfı
    static class DepthViewState extends BaseSavedState {
        int scrollPosition;

        /**
         * Parcelable requires this static CREATOR to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<DepthViewState> CREATOR = new Creator<DepthViewState>() {
            public DepthViewState createFromParcel(Parcel in) { return new DepthViewState(in); }
            public DepthViewState[] newArray(int size) { return new DepthViewState[size]; }
        };

        public void writeToParcel(Parcel destination, int flags){
            super.writeToParcel(destination, flags);
            destination.writeValue(this.scrollPosition);
        }

        DepthViewState(Parcelable superState) { super(superState); }

        private DepthViewState(Parcel in) {
            super(in);
            this.scrollPosition = (Integer) in.readValue(DepthViewState.class.getClassLoader());
        }
    }

    @Override
    protected Parcelable onSaveInstanceState(){
        Parcelable parcelable = super.onSaveInstanceState();
        DepthViewState depthViewState = new DepthViewState(parcelable);
        depthViewState.scrollPosition = scrollOffset;
        return depthViewState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state){
        DepthViewState depthViewState = (DepthViewState)state;
        super.onRestoreInstanceState(depthViewState.getSuperState());
        scrollOffset = depthViewState.scrollPosition;
    }


    // GÖZLEMCİLER
    private Observer<DepthRowModel> rowObserver = rowModelResource -> onRowUpdate(rowModelResource);

    /**
     * Feeds row update results into the adapter whenever data is present, whatever the status.
     * Unlike the initial list observer, it does not report a row count.
     */
    private Observer<Resource<List<DepthRowModel>>> listObserver = new Observer<Resource<List<DepthRowModel>>>() {
        @Override
        public void onChanged(Resource<List<DepthRowModel>> listResource) {
            if (listResource != null && listResource.data != null) {
                adapter.setRows(listResource.data);
            }
        }
    };

    /**
     * Used for the initial row list, which is applied only on success.
     */
    private Observer<Resource<List<DepthRowModel>>> listResultObserver = listResource -> onListResourceChanged(listResource);

    /**
     * The resource is not null-checked. On success its DepthCell goes to the adapter's summary
     * row.
     */
    private Observer<Resource<DepthCell>> depthObserver = new Observer<Resource<DepthCell>>() {
        @Override
        public void onChanged(Resource<DepthCell> cellResource) {
            if (cellResource.status == ResourceStatus.SUCCESS) {
                adapter.onSummaryUpdate(cellResource.data);
            }
        }
    };

}
