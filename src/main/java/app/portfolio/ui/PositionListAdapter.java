/*
 * Binds a position list holder to a presenter and two row adapters. bindHolder attaches itself as
 * the presenter's view and builds either a card adapter or a paged column adapter, depending on
 * the presenter's view type. It then passes on the menu and loads data. The presenter answers
 * through the PositionListView methods, and row events arriving through PositionListener go to an
 * optional PositionItemListener. configure and the width setters must run before bindHolder, which
 * reads the menu and widths. The last loaded rows and card states are kept so onSearch can hand
 * them back to the presenter.
 */
package app.portfolio.ui;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;

import app.auth.session.MarketDataRequester;
import app.auth.session.SymbolTradeChecker;
import app.core.model.DataSource;
import app.format.NumberFormatter;
import app.menu.sort.ColumnSortListManager;
import app.position.detail.PositionParams;
import app.position.detail.PositionState;
import app.positions.list.PagedColumnAdapter;
import app.positions.list.PositionListener;
import app.positions.list.SectionGridAdapter;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import app.settings.enums.OrderViewType;
import app.task.ResultException;

import java.util.ArrayList;
import java.util.List;

public class PositionListAdapter<VH extends PortfolioViewHolder> extends BaseHolderBinder<VH> implements PositionListView, PositionListener {
    private final PositionListPresenter presenter;
    private final MarketDataRequester symbolRepository;
    private final NumberFormatter companyRepository;
    private final SelectedLanguageProperty settings;
    private final SymbolTradeChecker cardRepository;
    private ActionMenu menu;
    private PositionItemListener listener;
    /**
     * Widths are read only when an adapter is built in bindHolder; setWidth fills this one,
     * setFirstColumnWidth the second and setSecondColumnWidth the third.
     */
    private int firstColumnWidth;
    private int secondColumnWidth;
    private int thirdColumnWidth;
    private RequestSymbolType requestType;
    private String filterText;
    private DataSource columnSet;
    private PagedColumnAdapter listAdapter;
    private SectionGridAdapter cardAdapter;
    private MtxLoaderView loaderView;
    private boolean isFiltered;
    /**
     * Starts as true, so showMessage displays messages until setShowEmpty(false) is called.
     */
    private boolean showEmpty = true;
    /**
     * Card states for card mode; buildCardItems rebuilds this list, and showCardItems replaces it
     * with the presenter's list.
     */
    private List<PositionState> cardItems;
    /**
     * Snapshot of the last loaded rows, null until showLoadedItems runs; handed to the presenter
     * on search.
     */
    private List<PositionParams> parkedItems;

    public PositionListAdapter(final VH holder, final SelectedLanguageProperty settings, final PositionListPresenter presenter,
                               final NumberFormatter companyRepository, final MarketDataRequester symbolRepository,
                               final SymbolTradeChecker cardRepository) {
        super(holder);
        this.presenter = presenter;
        this.symbolRepository = symbolRepository;
        this.companyRepository = companyRepository;
        this.settings = settings;
        this.cardRepository = cardRepository;
        cardItems = new ArrayList<>();
    }

    private void onCollapseClicked(View v) {
        listAdapter.changePage(false);
    }


    private void onExpandClicked(View v) {
        listAdapter.changePage(true);
    }

    /**
     * Rebuilds cardItems from the loaded rows. For each row, ColumnTextFormatter formats the
     * Symbol, LastPx and PL fields into footer, title and subtitle by calling getSymbol, getLastPx
     * and getPL on the item. Only rows that are not expanded and have no names become cards, yet
     * formatting runs for every row and sets its symbol description.
     */
    private void buildCardItems(List<PositionParams> items) {
        cardItems.clear();
        for (int i = 0; i < items.size(); i++) {
            final PositionParams params = items.get(i);
            final PositionState state = new PositionState();

            // These columns carry no fraction, so numeric values fall back to the fraction digits
            // from the market data lookup in ColumnTextFormatter.
            final Company.Column symbolColumn = new Company.Column();
            symbolColumn.setField("Symbol");
            symbolColumn.setType("ST");

            final Company.Column priceColumn = new Company.Column();
            priceColumn.setField("LastPx");
            priceColumn.setType("DO");

            final Company.Column pnlColumn = new Company.Column();
            pnlColumn.setField("PL");
            pnlColumn.setType("DO");

            state.setFooter(ColumnTextFormatter.formatCellValue(symbolColumn, params.getItem(), symbolRepository, companyRepository));
            state.setTitle(ColumnTextFormatter.formatCellValue(priceColumn, params.getItem(), symbolRepository, companyRepository));
            state.setSubtitle(ColumnTextFormatter.formatCellValue(pnlColumn, params.getItem(), symbolRepository, companyRepository));

            if (!params.isExpanded() && params.getNames() == null) {
                state.setItem(params.getItem());
                state.setColumn(params.getColumn());
                cardItems.add(state);
            }
        }
    }

    /**
     * List mode: the two header icons change the column adapter's page, and the footer is hidden
     * only for multi-section menus. columnSet becomes the adapter's swipe listener and is null
     * when configured through configureWithoutFilter.
     */
    private void setupListView(VH holder) {
        holder.getPrimaryIcon().setOnClickListener(v -> onCollapseClicked(v));
        holder.getSecondaryIcon().setOnClickListener(v -> onExpandClicked(v));

        getHolder().getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext2()));
        listAdapter = new PagedColumnAdapter<>(getContext2(), this, companyRepository, symbolRepository,
                settings, firstColumnWidth, secondColumnWidth, thirdColumnWidth);
        getHolder().getRecyclerView().setAdapter(listAdapter);
        listAdapter.setMenu(menu);
        listAdapter.setSwipeListener(columnSet);

        if (menu != null && menu.isMultiSection()) {
            getHolder().getFooterLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Card mode always hides the footer and gives the card adapter the trade checker on top of the
     * list mode's dependencies.
     */
    private void setupCardView(VH holder) {
        getHolder().getFooterLayout().setVisibility(View.GONE);

        getHolder().getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext2()));
        cardAdapter = new SectionGridAdapter<>(getContext2(), this, symbolRepository, companyRepository,
                settings, firstColumnWidth, secondColumnWidth, thirdColumnWidth, cardRepository);
        getHolder().getRecyclerView().setAdapter(cardAdapter);
        cardAdapter.setMenu(menu);
    }

    public void setFirstColumnWidth(int w) {
        secondColumnWidth = w;
    }

    public void setSecondColumnWidth(int w) {
        thirdColumnWidth = w;
    }

    /**
     * Only usable in list mode, because listAdapter is created only by setupListView.
     */
    @Override
    public void showItems(List<PositionParams> items) {
        listAdapter.setData(items, isFiltered);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.position_list;
    }

    /**
     * Each row event is dropped when no PositionItemListener is set, and otherwise goes to the
     * listener method called below, whose name differs from the event's.
     */
    @Override
    public void onCancel(MTXBridgePositionItem item) {
        if (listener != null) {
            listener.onOpenItem(item);
        }
    }

    public void configure(RequestSymbolType requestType, ActionMenu menu, String filterText, DataSource columns) {
        this.menu = menu;
        this.filterText = filterText;
        this.requestType = requestType;
        this.columnSet = columns;
    }

    /**
     * Only usable in card mode. After this call cardItems is the caller's list, so
     * onSectionChanged toggles, and buildCardItems clears, that same list.
     */
    @Override
    public void showCardItems(List<PositionState> items) {
        cardItems = items;
        cardAdapter.setItems(items);
    }

    public void setListener(PositionItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onModify(MTXBridgePositionItem item) {
        if (listener != null) {
            listener.onCancelItem(item);
        }
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    /**
     * Copies the rows first so search works on this snapshot; in card mode they become card
     * states, otherwise they go to the list adapter.
     */
    @Override
    public void showLoadedItems(List<PositionParams> items) {
        parkedItems = new ArrayList<>(items);
        if (presenter.getViewType().equals(OrderViewType.CARD)) {
            buildCardItems(items);
            cardAdapter.setItems(cardItems);
        } else {
            listAdapter.setData(items, isFiltered);
        }
    }

    /**
     * Hands the current card states and loaded rows to the presenter; parkedItems is still null if
     * nothing has loaded yet.
     */
    public void onSearch(String text) {
        presenter.searchItems(text, cardItems, parkedItems);
    }

    @Override
    public void showColumns(Company.Column[] columns) {
        if (presenter.getViewType().equals(OrderViewType.CARD)) {
            cardAdapter.setColumns(columns);
        } else {
            listAdapter.setColumns(columns);
        }
    }

    @Override
    public void onClose(MTXBridgePositionItem item) {
        if (listener != null) {
            listener.onDetailItem(item);
        }
    }

    /**
     * Order matters. The view is attached before any adapter exists or data is requested, so
     * presenter callbacks have a target. The adapter is built before loadData, so results have
     * somewhere to land. menu must already be set through configure, because its column key is
     * read here.
     */
    @Override
    public void bindHolder(VH holder) {
        presenter.attachView(this);

        if (presenter.getViewType().equals(OrderViewType.CARD)) {
            setupCardView(holder);
        } else {
            setupListView(holder);
        }

        presenter.setMenu(menu);
        presenter.setSymbol(menu.getColumnKey());
        loadData(CacheType.APPPEAR);
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    @Override
    public void onChart(MTXBridgePositionItem item) {
        if (listener != null) {
            listener.onEditItem(item);
        }
    }

    /**
     * Detaching stops the presenter from pushing results into a recycled holder.
     */
    @Override
    public void onRecycle() {
        super.onRecycle();
        presenter.detach();
    }

    @Override
    public void onShare(MTXBridgePositionItem item, ArrayList<String> titles, ArrayList<String> values) {
        if (listener != null) {
            listener.onSummaryItem(item, titles, values);
        }
    }

    @Override
    public void showError(ResultException e) {
        Toast.makeText(getContext2(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Expects at least four titles: indexes 0 to 3 fill the title, subtitle, value and change
     * texts of the header.
     */
    @Override
    public void onColumnsChanged(ArrayList<String> columns) {
        getHolder().getTitleText().setText(columns.get(0));
        getHolder().getSubtitleText().setText(columns.get(1));
        getHolder().getValueText().setText(columns.get(2));
        getHolder().getChangeText().setText(columns.get(3));
    }

    /**
     * Flips the selection of the card at the given position and resubmits the whole card list to
     * the adapter.
     */
    @Override
    public void onSectionChanged(int position) {
        final PositionState state = cardItems.get(position);
        state.setSelected(!state.isSelected());
        cardAdapter.setItems(cardItems);
    }

    public void setWidth(int w) {
        firstColumnWidth = w;
    }

    @Override
    public void onDetails(MTXBridgePositionItem item) {
        if (listener != null) {
            listener.onDeleteItem(item);
        }
    }

    /**
     * Refreshes the presenter's view state, then reloads with the request type and filter text
     * from configure and the given cache policy; bindHolder calls it with APPPEAR.
     */
    public void loadData(CacheType cacheType) {
        presenter.refreshView();
        presenter.loadItems(requestType, filterText, cacheType);
    }

    @Override
    public void hideLoader() {
        // The loader view is optional; without one, showLoader and hideLoader do nothing.
        if (loaderView != null) {
            loaderView.hide();
        }
    }

    public List<ColumnSortListManager.SortOption> getParkedItems() {
        return presenter.getParkedItems();
    }

    @Override
    public void showLoader() {
        if (loaderView != null) {
            loaderView.show();
        }
    }

    /**
     * With showEmpty off the total text is hidden whatever the message; otherwise the message is
     * inserted into the message_format string and shown.
     */
    @Override
    public void showMessage(String message) {
        if (showEmpty) {
            getHolder().getTotalText().setVisibility(View.VISIBLE);
            getHolder().getTotalText().setText(getContext2().getString(StringIds.message_format, message));
        } else {
            getHolder().getTotalText().setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the column source null, so the list adapter gets a null swipe listener.
     */
    public void configureWithoutFilter(RequestSymbolType requestType, ActionMenu menu, String filterText) {
        configure(requestType, menu, filterText, null);
    }

    public boolean isMultiSection() {
        return menu.isMultiSection();
    }

    /**
     * Receives the row actions forwarded by the adapter's PositionListener methods; onSummaryItem
     * also gets the row's column titles and values.
     */
    public interface PositionItemListener {
        void onCancelItem(MTXBridgePositionItem item);

        void onEditItem(MTXBridgePositionItem item);

        void onDeleteItem(MTXBridgePositionItem item);

        void onDetailItem(MTXBridgePositionItem item);

        void onSummaryItem(MTXBridgePositionItem item, ArrayList<String> columns, ArrayList<String> values);

        void onOpenItem(MTXBridgePositionItem item);
    }
}
