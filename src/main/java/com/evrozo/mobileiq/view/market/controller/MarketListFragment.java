/*
 * Shows a table of market symbols, as a list or a heatmap grid, and turns row actions into
 * navigation, trade entry, alarms and My Page changes. onCreate reads the arguments built by
 * createArguments. onFragmentViewCreated attaches the presenter and configures the DataTableView,
 * which calls back through DataTableViewContract for its adapter, header, column ids and column
 * picker. Through MarketListView, the presenter asks for popups, toasts and navigation. onResume
 * rebuilds the rows from the symbol list, except right after a successful request-100 result, when
 * the pending order is resent instead.
 */
package com.evrozo.mobileiq.view.market.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrozo.mobile.datatable.ui.ColumnChangeListener;
import com.evrozo.mobile.datatable.ui.DataTableView;
import com.evrozo.mobile.datatable.ui.DataTableViewContract;
import com.evrozo.mobile.datatable.ui.DataTableAdapter;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.view.alarm.AddNewsAlarmFragment;
import com.evrozo.mobileiq.view.alarm.AddPriceAlarmFragment;
import com.evrozo.mobileiq.view.login.LoginEntryFragment;
import com.evrozo.mobileiq.view.datatable.ColumnLayout;
import com.evrozo.mobileiq.view.datatable.ColumnListView;

import com.evrozo.mobileiq.view.datatable.HeatmapGridAdapter;
import com.evrozo.mobileiq.view.datatable.StringListView;
import com.evrozo.mobileiq.view.order.OrderArgsFragment;
import com.evrozo.mobileiq.view.order.OrderEntryFragment;
import com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailFragment;
import com.evrozo.mobileiq.view.markets.MarketsControllerFragment;

import app.logging.LogLevel;
import app.task.ResultException;
import app.symbol.model.SeriesConfig;
import app.symbol.model.SymbolItem;
import app.trading.codes.Side;

import java.util.ArrayList;
import java.util.List;

public class MarketListFragment extends BaseChildFragment implements DataTableViewContract, MarketListView {

    /**
     * Has no access modifier and is never assigned here, so it must be set from this package
     * before the view is created.
     */
    MarketListPresenter presenter;

    UpdateChecker updateChecker;

    private static final String TITLE = "TITLE";
    /**
     * Argument keys shared by createArguments and onCreate. The underlyings flag uses a literal
     * key in both places.
     */
    private static final String VIEW_MODE = "VIEW_MODE";
    private static final String MARKET_SYMBOL_LIST = "MARKET_SYMBOL_LIST";
    private static final String MARKET_TYPE = "MARKET_TYPE";

    /**
     * Null when the argument is missing, in which case populateTableRows shows an empty table.
     */
    private ArrayList<String> symbolList;

    private String marketType;
    private DataTableView dataTable;
    private boolean isUnderlyingsScreen = false;

    private DataTableView.ViewMode viewMode = DataTableView.ViewMode.LIST;
    private String title;

    private View anchorView;
    /**
     * lastSymbol and lastSide hold the order last requested in showDialog, so onActivityResult can
     * repeat it.
     */
    private String lastSymbol;
    private String lastSide;
    /**
     * True by default so each resume reloads the rows. onActivityResult clears it to skip exactly
     * one reload, and onResume sets it back.
     */
    private boolean needsRefresh = true;
    public MarketListFragment() {
        // Required empty public Constructor
    }

    /**
     * Wraps each symbol name in a SymbolItem in list order, keeping duplicates. It needs
     * dataTable, so it is only valid after onFragmentViewCreated.
     */
    private void populateTableRows() {
        ArrayList<SymbolItem> items = new ArrayList<>();
        if (symbolList != null){
            for (String symbolName : symbolList) {
                items.add(new SymbolItem(symbolName));
            }
        }
        dataTable.setPageItemList(items);
    }

    /**
     * A null viewMode, title or marketType leaves its key out, so onCreate keeps its defaults
     * (LIST, null title, null type). The symbol list is stored even when null.
     */
    public static Bundle createArguments(String marketType, String title, boolean underlyings, DataTableView.ViewMode viewMode, ArrayList<String> symbolList) {
        Bundle args = new Bundle();
        if (viewMode != null) {
            args.putSerializable(VIEW_MODE, viewMode);
        }
        if (title != null) {
            args.putString(TITLE, title);
        }
        if (marketType != null) {
            args.putString(MARKET_TYPE, marketType);
        }
        args.putBoolean("IS_SCREEN_FOR_UNDERLYINGS", underlyings);
        args.putStringArrayList(MARKET_SYMBOL_LIST, symbolList);
        return args;
    }

    /**
     * Matches the chosen label against the same string resources showActionPopup used to build the
     * list. A label that matches none only dismisses the popup.
     */
    private void onPopupItemSelected(StringListView self, String symbol, int position, String item) {
        self.dismiss();
        if (item.equals(getString(R.string.setPriceAlarm))) {
            startChildActivity(AddPriceAlarmFragment.class, AddPriceAlarmFragment.createArguments(symbol));
        } else if (item.equals(getString(R.string.setNewsAlarm))) {
            startChildActivity(AddNewsAlarmFragment.class, AddNewsAlarmFragment.createArguments(symbol));
        } else if (item.equals(getString(R.string.addToMyPage))) {
            presenter.addToMyPage(symbol);
        } else if (item.equals(getString(R.string.removeFromMyPage))) {
            presenter.removeFromMyPage(symbol);
        }
    }

    @Override
    public void onDestroyView() {
        // anchorView is cleared because it points at the root view being destroyed.
        presenter.detach();
        anchorView = null;
        super.onDestroyView();
    }

    @Override
    public void openSymbolDetail(String symbol) {
        startChildActivity(BusinessSymbolDetailTabs.class, SymbolDetailFragment.createArguments(symbol));
    }

    @Override
    public void onStart() {
        dataTable.onShow();
        super.onStart();
    }

    @Override
    public void onStockTradeClicked(String symbol, String sideText) {
        // Any sideText other than "sell", including null, is treated as a buy.
        Side side = Side.Buy;
        if ("sell".equals(sideText)) {
            side = Side.Sell;
        }

        getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), String.format("(Hisse) %s %s basıldı.", getSubtitle(), side.equals(Side.Buy) ? "Alış" : "Satış"));
        startChildActivity(OrderEntryFragment.class, OrderEntryFragment.argsWithInstrumentAndSide(symbol, side));
    }

    /**
     * Returns view ids for the columns after the first: two for COLUMN_3, three for COLUMN_4, and
     * none for COLUMN_2 or a null mode.
     */
    @Override
    public int[] getColumnWeights() {
        if(presenter.getColumnMode() == ColumnLayout.COLUMN_3) {
            return new int[]{R.id.column1, R.id.column2};
        } else if (presenter.getColumnMode() == ColumnLayout.COLUMN_4) {
            return new int[]{R.id.column1, R.id.column2, R.id.column3};
        } else return new int[]{};
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first. The table is hidden before its rows are
        // replaced.
        if (needsRefresh) {
            dataTable.onHide();
            populateTableRows();
        } else {
            needsRefresh = true;
        }
    }

    @Override
    public void showDialog(String symbol, String event, int position) {
        // Buy and sell store the symbol and side before asking the presenter for an order, so a
        // later request-100 result can replay it. Events other than these and showMore are
        // ignored.
        if ("buy".equals(event) || "sell".equals(event)) {
            lastSide = event;
            lastSymbol = symbol;
            presenter.onOrderRequested(symbol, event);
        } else if ("showMore".equals(event)) {
            presenter.onShowMoreClicked(symbol);
        }
    }

    @Override
    public void showMessage(String symbol) {
        // On underlyings screens the presenter decides, using the market type. Other screens open
        // symbol detail directly.
        if (isUnderlyingsScreen) {
            presenter.onUnderlyingsSymbolClicked(symbol, marketType);
        } else {
            startChildActivity(BusinessSymbolDetailTabs.class, SymbolDetailFragment.createArguments(symbol));
        }
    }

    @Override
    public void showError(ResultException error) {
        DialogUtils.showErrorDialog(getActivity(), error.getMessage(), (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void onViopTradeClicked(String symbol, String sideText) {
        Side side = Side.Buy;
        if ("sell".equals(sideText)) {
            side = Side.Sell;
        }

        getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), String.format("(Viop) %s %s basıldı.", getSubtitle(), side.equals(Side.Buy) ? "Alış" : "Satış"));
        startChildActivity(OrderArgsFragment.class, OrderArgsFragment.createArguments(symbol, side));
    }

    @Override
    public void showMarketInfo() {
    updateChecker.showUpdateDialog(getActivity());
    }

    @Override
    public void openSymbolPicker() {
        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(LoginEntryFragment.class, null, 100);
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        dataTable.refreshVisibleSymbols();
    }

    @Override
    public void showSymbolFromSelectedPageMessage() {
        Toast.makeText(getActivity(), getString(R.string.symbolFromSelectedPage), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSymbolAddedMessage() {
        Toast.makeText(getActivity(), getString(R.string.symbolAddedToSelectedPage), Toast.LENGTH_SHORT).show();
    }

    @Override
    public DataTableAdapter getTableConfig() {
        // LIST uses this package's DataTableAdapter with the presenter's column mode, fully
        // qualified because its name clashes with the imported type. Every other mode, such as
        // GRID, gets a HeatmapGridAdapter.
        if (viewMode == DataTableView.ViewMode.LIST) {
            return new com.evrozo.mobileiq.view.datatable.DataTableAdapter(presenter.getColumnMode(), true);
        } else {
            return new HeatmapGridAdapter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result is ignored and leaves needsRefresh true.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            needsRefresh = false;
            presenter.onOrderRequested(lastSymbol, lastSide);
        }
    }

    @Override
    public void showActionPopup(String symbol, boolean isSymbolInMyPage, boolean showMyPageActions) {
        // Both alarm entries always appear. A single My Page entry is added only when
        // showMyPageActions is true: remove if the symbol is already there, add otherwise.
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.setPriceAlarm));
        items.add(getString(R.string.setNewsAlarm));
        if (showMyPageActions) {
            if (isSymbolInMyPage) {
                items.add(getString(R.string.removeFromMyPage));
            } else {
                items.add(getString(R.string.addToMyPage));
            }
        }
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_list, null);

        StringListView popup = new StringListView(popupView, items);
        // Centred over the root view stored in onFragmentViewCreated.
        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        popup.dimBackground();
        popup.setOnItemClickListener((position, item) -> onPopupItemSelected(popup, symbol, position, item));
    }

    @Override
    public <CV extends CustomView> void attachView(CV customView) {
        // Only DataTableView instances are injected; other custom views are left as they are.
        if (customView instanceof DataTableView) {
            BaseApplication.getAppComponent().getViewComponent().getDataTableComponent().inject((DataTableView)customView);
        }
    }

    @Override
    public void showSymbolOptions(String selectedSymbol, List<String> allUnderlyings) {
        // With no underlyings, symbol detail opens with clear-top. Otherwise the markets
        // controller opens with a copy of the list.
        if (allUnderlyings.isEmpty()) {
            startActivityClearTop(BusinessSymbolDetailTabs.class, SymbolDetailFragment.createArguments(selectedSymbol));
        } else {
            startChildActivity(MarketsControllerFragment.class, MarketsControllerFragment.createArgumentsWithoutType(selectedSymbol, new ArrayList<String>(allUnderlyings)));
        }
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_market_list_view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: LIST mode, null title, type and
        // symbols, and not an underlyings screen.
        if (getArguments() != null) {
            marketType = getArguments().getString(MARKET_TYPE);
            isUnderlyingsScreen = getArguments().getBoolean("IS_SCREEN_FOR_UNDERLYINGS");
            symbolList = getArguments().getStringArrayList(MARKET_SYMBOL_LIST);

            // containsKey keeps the defaults when createArguments left out a null viewMode or
            // title.
            if (getArguments().containsKey(VIEW_MODE)) {
                viewMode = (DataTableView.ViewMode) getArguments().getSerializable(VIEW_MODE);
            }
            if (getArguments().containsKey(TITLE)) {
                title = getArguments().getString(TITLE);
            }
        }
    }

    @Override
    public String getSubtitle() {
        // An empty title still counts as set, so "" is returned instead of the base subtitle.
        return title == null ? super.getSubtitle() : title;
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        View view = null;
        // Grid mode and COLUMN_2 get no header, so null is returned.
        if (viewMode == DataTableView.ViewMode.LIST) {
            if (presenter.getColumnMode() == ColumnLayout.COLUMN_3) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.datatable_header_view_3_columns, parent, false);
            } else if(presenter.getColumnMode() == ColumnLayout.COLUMN_4) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.datatable_header_view_4_columns, parent, false);
            }
        }
        return view;
    }

    @Override
    protected void onFragmentViewCreated(View rootView) {
        super.onFragmentViewCreated(rootView);
        // The root view is kept as the anchor for action popups.
        this.anchorView = rootView;
        dataTable = rootView.findViewById(R.id.dataTableView);
        // attachView runs before dataTable.attach, which receives this fragment as its contract.
        presenter.attachView(this);
        dataTable.setAutomaticColumnChange(false);
        // Span count 4, orientation value 1 and the spacing configure the grid. Spacing is
        // converted from dp to pixels for the display density, e.g. 2dp at density 3.0 gives 6px.
        dataTable.setSpanCount(4);
        dataTable.setGridOrientation(1);
        dataTable.setColumnSpacing((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics()));
        dataTable.setViewMode(viewMode);
        // The table gets an empty parcelable list under symbol_watch_list_key; the rows are set
        // separately by populateTableRows in onResume.
        Bundle bundle = new Bundle();
        ArrayList<Parcelable> list = new ArrayList<>();
        bundle.putParcelableArrayList("symbol_watch_list_key", list);
        dataTable.attach(this, bundle, this);
    }

    @Override
    public void setupColumns(View anchor, int selectedIndex, List<SeriesConfig> usedSeries, List<SeriesConfig> allSeries, ColumnChangeListener changeListener) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_list_with_arrow, null);

        // Lists every series in a popup 180dp wide, shown below the anchor. Picking one dismisses
        // the popup before the column is reported to changeListener.
        ColumnListView popup = new ColumnListView(popupView, allSeries);
        popup.setWidthDp(180);
        popup.setOnItemClickListener((position, column) -> {
            popup.dismiss();
            changeListener.onColumnChosen(column);
        });
        popup.showAsDropDown(anchor);
    }

    @Override
    public void showRows(List<SymbolItem> symbolItems) {

    }
}
