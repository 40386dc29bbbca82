/*
 * Shows a watchlist page as a data table, in list or heatmap-grid mode, and routes user actions
 * from rows, menus, popups and dialogs to an injected presenter. onCreate reads the view mode from
 * the arguments. onFragmentViewCreated attaches the presenter and the table and builds the
 * watchlist picker dialog, and onDestroyView detaches the presenter. Overridden view callbacks
 * such as showWatchlistDetail, showWatchlists and showTabs store the watchlist, the list of
 * watchlists and the page items that the menu, dialog and column code read later. The cached
 * column layout picks the header and column weights, and onResume rebuilds the adapter when the
 * presenter's page state no longer matches it.
 */
package com.evrozo.mobileiq.view.mypage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.datatable.ui.ColumnChangeListener;
import com.evrozo.mobile.datatable.ui.DataTableAdapter;
import com.evrozo.mobile.datatable.ui.DataTableView;
import com.evrozo.mobile.datatable.ui.DataTableViewContract;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.mtxbussinessinteractions.data.SelectedColumn;
import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.events.TipsDialogEvent;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.marketdata.MarketDataPresenter;
import com.evrozo.mobileiq.settings.UnhandledEventsManager;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.view.alarm.AddNewsAlarmFragment;
import com.evrozo.mobileiq.view.alarm.AddPriceAlarmFragment;
import com.evrozo.mobileiq.view.datatable.ColumnLayout;
import com.evrozo.mobileiq.view.datatable.ColumnListView;
import com.evrozo.mobileiq.view.datatable.HeatmapGridAdapter;

import com.evrozo.mobileiq.view.datatable.StringListView;
import com.evrozo.mobileiq.view.mypagesort.MyPageSortFragment;
import com.evrozo.mobileiq.view.login.LoginEntryFragment;
import com.evrozo.mobileiq.view.order.OrderArgsFragment;
import com.evrozo.mobileiq.view.order.OrderEntryFragment;
import com.evrozo.mobileiq.view.settings.MyPageSettingsFragment;
import com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailFragment;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;
import com.evrozo.mobileiq.view.tips.TipManager;
import com.evrozo.mobileiq.view.tips.TipProvider;
import com.evrozo.mobileiq.view.tips.TipStep;

import app.task.ResultException;
import app.logging.LogLevel;
import app.symbol.model.SeriesConfig;
import app.symbol.model.SymbolItem;
import app.ui.click.DebouncedClickListener;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.trading.codes.Side;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the data table contract (header, adapter, column setup), the page callback, the
 * picker listener for the watchlist dialog and a five-step tip provider.
 */
public class MyPageFragment2 extends MyPageBaseFragment implements DataTableViewContract, MyPageCallback, PickerListener, TipProvider {

    /**
     * createArguments stores the view mode under this key, and onCreate reads it back.
     */
    private static final String ARG_VIEW_MODE = "VIEW_MODE";
    /**
     * Request codes matched in onActivityResult. REQ_LOGIN replays the pending buy or sell through
     * lastSymbol and lastSide, and REQ_MOVE_SYMBOL applies the list returned by the sort screen.
     */
    private static final int REQ_LOGIN = 100;
    private static final int REQ_MOVE_SYMBOL = 1010;
    /**
     * Spacing between table columns in dp, converted to pixels in onFragmentViewCreated.
     */
    private static final int COLUMN_GAP_DP = 2;
    /**
     * Returned by getTipId as the id of this page's tip sequence.
     */
    private static final String TIP_ID = "MY_PAGE_TIPS";

    /**
     * Current watchlist, set in showWatchlistDetail. showTabs (for 3- or 4-column layouts) and the
     * showMore popup read it without a null check, so it must be set before they run; only the
     * options menu checks for null.
     */
    private Watchlist watchlist;
    /**
     * Items kept from showTabs; copied into the sort screen's arguments and cleared in onResume
     * when the column layout changes.
     */
    private ArrayList<SymbolItem> pageItems;
    /**
     * Symbol and side of the last buy or sell row action, replayed through presenter.openSymbol
     * after a successful login result.
     */
    private String lastSymbol;
    private String lastSide;
    /**
     * Watchlist picker built in onFragmentViewCreated under WATCHLIST_DIALOG_TAG.
     */
    private FragmentHost watchlistDialog;
    private List<Watchlist> watchlists;
    /**
     * Compared with presenter.getPageState() in onResume to notice a layout change made while this page
     * was not resumed.
     */
    private ColumnLayout columnMode;

    /**
     * Package-private so MyPageFieldInjector2 can set these. presenter must be set before
     * onFragmentViewCreated, and featureFlags before onResume.
     */
    MyPageView presenter;
    UpdateChecker uiHelper;
    UnhandledEventsManager featureFlags;
    private DataTableView dataTable;
    /**
     * Defaults to LIST when no arguments are given. onCreate replaces it whenever arguments exist,
     * which yields null if they lack ARG_VIEW_MODE.
     */
    private DataTableView.ViewMode viewMode = DataTableView.ViewMode.LIST;

    /**
     * Stays false until the first onResume after view creation. onActivityResult resets it so the next
     * onResume skips the reload branch.
     */
    private boolean initialized = false;

    /**
     * Anchor for the "showMore" popup; cleared in onDestroyView so the view is not held afterwards.
     */
    private View popupAnchor;


    /**
     * Builds the bundle that onCreate reads; LIST or GRID selects the adapter in getTableConfig
     * and whether createHeaderView can return a header.
     */
    public static Bundle createArguments(DataTableView.ViewMode viewMode) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIEW_MODE, viewMode);
        return args;
    }

    @Override
    public void onActionClicked(String tag, FragmentHost host) {
    }


    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_my_page_view;
    }

    /**
     * Detaches the presenter and drops the popup anchor before the base teardown; the next
     * onFragmentViewCreated attaches the presenter again.
     */
    @Override
    public void onDestroyView() {
        presenter.detach();
        popupAnchor = null;
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            viewMode = (DataTableView.ViewMode) getArguments().getSerializable(ARG_VIEW_MODE);
        }
    }

    private static final String WATCHLIST_DIALOG_TAG = "WATCHLIST_SELECTION_DIALOG_TAG";

    /**
     * Runs for each new view. It wires the toolbar picker button, attaches the presenter,
     * configures and attaches the table, builds the watchlist dialog and requests the loading and
     * empty states.
     */
    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        popupAnchor = view;
        dataTable = view.findViewById(R.id.myPageDataTable);
        setHasOptionsMenu(true);
        setupToolbarIcon(R.drawable.ic_dropdown, getString(R.string.list), new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showWatchlistDialog();
            }
        });

        // The table receives an empty symbol list under this key as its extra arguments.
        Bundle extra = new Bundle();
        extra.putParcelableArrayList("symbol_watch_list_key", new ArrayList<>());

        presenter.attachView(this);

        // Cached before dataTable.attach, because createHeaderView, getColumnWeights and showTabs
        // all branch on this value rather than on the presenter.
        columnMode = presenter.getPageState();
        dataTable.setAutomaticColumnChange(false);
        dataTable.setDragEnabled(false);
        dataTable.setSpanCount(4);
        dataTable.setGridOrientation(1);
        // 2 dp at density 3.0 gives 6 px; the cast truncates any fraction.
        dataTable.setColumnSpacing((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, COLUMN_GAP_DP, getResources().getDisplayMetrics()));
        dataTable.setViewMode(viewMode);
        // Drag is disabled both before and after the view mode is set, so it ends up off in either
        // mode.
        if (viewMode == DataTableView.ViewMode.GRID) {
            dataTable.setDragEnabled(false);
        }
        dataTable.attach(this, extra, this);

        // Built with empty item arrays; showWatchlistDialog supplies the watchlists each time the
        // dialog is opened. onBindItem and onSubmit recognise this dialog by its tag.
        FragmentBuilder builder = new FragmentBuilder(
                getChildFragmentManager(),
                WATCHLIST_DIALOG_TAG,
                new Object[0],
                new Object[0],
                false,
                R.style.DialogSnack,
                R.layout.simple_dialog_3,
                R.layout.simple_snack_dialog_cell);
        builder.setPriority(80);
        watchlistDialog = builder.build();

        // Makes the first onResume after a new view skip the reload branch.
        initialized = false;
        presenter.showLoading();
        presenter.showEmpty();
    }

    @Override
    public String getTipId() {
        return TIP_ID;
    }

    /**
     * Number of tip steps; getTip handles indexes 0 to 4 and returns null for any other index.
     */
    @Override
    public int getCount() {
        return 5;
    }

    private void showWatchlistDialog() {
        // watchlists is null until showWatchlists runs, so opening the dialog earlier does nothing.
        if (watchlists == null) {
            return;
        }
        // The current list is passed in again on every open, so later changes from showWatchlists
        // are shown; reset is called only after the arguments have been replaced.
        watchlistDialog.setSavedArguments(watchlists.toArray());
        watchlistDialog.reset();
    }

    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost host) {
        MtxTextView textView = view.findViewById(R.id.tv_desc);
        if (host.getTag().equals(WATCHLIST_DIALOG_TAG)) {
            String name = item.getValue(Watchlist.class).getTitle();
            textView.setText(name);
        }
    }

    @Override
    public void onSubmit(ArrayList<Object> selectedItems, FragmentHost host) {
        if (host.getTag().equals(WATCHLIST_DIALOG_TAG)) {
            presenter.showWatchlist((Watchlist) selectedItems.get(0));
        }
    }

    @Override
    public void showTabs(ArrayList<SymbolItem> tabs) {
        pageItems = tabs;
        dataTable.setPageItemList(tabs);
        if (columnMode == ColumnLayout.COLUMN_3 || columnMode == ColumnLayout.COLUMN_4) {
            dataTable.setSelectedColumnList(watchlist.getFieldList());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.my_page_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.edit);
        if (watchlist == null || !watchlist.isEditable()) {
            menuItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            this.startChildActivity(SymbolSelectionContainerFragment.class, SymbolSelectionContainerFragment.createSymbolDetailArguments(getString(R.string.choose_symbol)));
            return true;
        } else if (item.getItemId() == R.id.edit) {
            // The sort screen gets the title and a copy of pageItems, and its result comes back
            // under REQ_MOVE_SYMBOL.
            startActivityForResult(MyPageSortFragment.class, MyPageSortFragment.createArguments(watchlist.getTitle(), new ArrayList<>(pageItems)), REQ_MOVE_SYMBOL);
            return true;
        } else if (item.getItemId() == R.id.myPageSettings) {
            this.startChildActivity(MyPageSettingsFragment.class, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        dataTable.onShow();
        super.onPause();
    }

    @Override
    public void showSymbolList(String symbolCode, String side) {
        Side t = Side.Buy;
        if ("sell".equals(side)) {
            t = Side.Sell;
        }
        getLogger().logMessage(LogLevel.INFO,getClass().getSimpleName(), String.format("(Hisse) %s %s basıldı.", getSubtitle(), t.equals(Side.Buy) ? "Alış" : "Satış")
        );
        startChildActivity(OrderEntryFragment.class, OrderEntryFragment.argsWithInstrumentAndSide(symbolCode, t));
    }

    @Override
    public TipStep getTip(int index) {
        TipStep tip = null;
        int[] location = new int[]{0, 0};
        switch (index) {
            case 0:
                // With 7 rows on screen, 7 / 2 = 3 picks the fourth row. With no rows,
                // getChildAt(0) is null and the location stays at 0.
                View middleChild = dataTable.getRvSymbolList().getChildAt(dataTable.getRvSymbolList().getChildCount() / 2);
                RecyclerView.ViewHolder holder = middleChild != null ? dataTable.getRvSymbolList().getChildViewHolder(middleChild) : null;
                if (holder != null) {
                    holder.itemView.getLocationOnScreen(location);
                }
                // The row's screen y in pixels is divided by density to give dp, so 900 px at
                // density 3.0 gives 300.
                tip = new TipStep(TipStep.TipPosition.TOP, TipStep.TipAlignment.CENTER,
                        (int) (location[1] / getResources().getDisplayMetrics().density), 0,
                        getString(R.string.my_page_tip_0_title), getString(R.string.my_page_tip_0_message));
                break;
            case 1:
                tip = new TipStep(TipStep.TipPosition.TOP, TipStep.TipAlignment.END, 50, 25, getString(R.string.my_page_tip_1_title), getString(R.string.my_page_tip_1_message));
                break;
            case 2:
                tip = new TipStep(TipStep.TipPosition.TOP, TipStep.TipAlignment.START, 80, 50, getString(R.string.my_page_tip_2_title), getString(R.string.my_page_tip_2_message));
                break;
            case 3:
                tip = new TipStep(TipStep.TipPosition.TOP, TipStep.TipAlignment.START, 45, 15, getString(R.string.my_page_tip_3_title), getString(R.string.my_page_tip_3_message));
                break;
            case 4:
                tip = new TipStep(TipStep.TipPosition.BOTTOM, TipStep.TipAlignment.CENTER, 90, 15, getString(R.string.my_page_tip_4_title), getString(R.string.my_page_tip_4_message));
                break;
            default:
                break;
        }

        return tip;
    }

    @Override
    public int[] getColumnWeights() {
        if (columnMode == ColumnLayout.COLUMN_3) {
            return new int[]{R.id.column1, R.id.column2};
        } else if (columnMode == ColumnLayout.COLUMN_4) {
            return new int[]{R.id.column1, R.id.column2, R.id.column3};
        }
        return new int[0];
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after view creation is skipped; loading was already started there.
        if (initialized) {
            // columnMode is updated before the items are cleared and the adapter rebuilt, so later
            // header, weight and showTabs checks use the new layout.
            if (presenter.getPageState() != columnMode) {
                columnMode = presenter.getPageState();
                if (pageItems != null) {
                    pageItems.clear();
                }
                dataTable.rebuildAdapter();
            }

            if (presenter.isListEmpty()) {
                dataTable.onHide();
            } else {
                presenter.showEmpty();
            }
        } else {
            initialized = true;
        }

        // Registers this fragment as the presenter callback only when featureFlags reports
        // handled; tipsDialogEvents registers it unconditionally.
        if (featureFlags.isHandled()) {
            presenter.setPresenterCallback(this);
        }
    }

    @Override
    public void showDialog(String symbolCode, String action, int position) {
        if ("showMore".equals(action)) {
            List<String> strings = new ArrayList<>();
            strings.add(getString(R.string.setPriceAlarm));
            strings.add(getString(R.string.setNewsAlarm));
            // Delete is offered only for editable watchlists. handlePopupOption matches on the
            // label text, so the three labels must stay distinct.
            if (watchlist.isEditable()) {
                strings.add(getString(R.string.deleteSymbol));
            }
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_list, null);
            StringListView popup = new StringListView(popupView, strings);
            // Centred on the fragment's root view, which is stored in popupAnchor.
            popup.showAtLocation(popupAnchor, Gravity.CENTER, 0, 0);
            popup.dimBackground();
            popup.setOnItemClickListener((i, string) -> handlePopupOption(popup, symbolCode, i, string));
        } else if ("buy".equals(action) || "sell".equals(action)) {
            lastSide = action;
            lastSymbol = symbolCode;
            presenter.openSymbol(symbolCode, action);
        } else {
            Toast.makeText(getContext(), "selected Option: " + action, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showOrderDialog(TipManager tipManager) {
        DataTableView dataTable = this.dataTable;
        if (dataTable != null && dataTable.getRvSymbolList() != null && isResumed()) {
            this.dataTable.getRvSymbolList().post(() -> showTipsFor(tipManager));
        }
    }

    @Override
    public void showMessage(String symbolCode) {
        this.startActivityClearTop(BusinessSymbolDetailTabs.class, SymbolDetailFragment.createArguments(symbolCode));
    }

    @Override
    public void showWatchlistDetail(Watchlist watchlist) {
        this.watchlist = watchlist;
        getActivity().invalidateOptionsMenu();
        setPageTitle(watchlist.getTitle());
    }

    @Override
    public void showWatchlistChanged(ResultException resultException) {
        Toast.makeText(getContext(), resultException.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openViopOrder(String symbolCode, String side) {
        Side t = Side.Buy;
        if ("sell".equals(side)) {
            t = Side.Sell;
        }
        getLogger().logMessage(LogLevel.INFO,getClass().getSimpleName(), String.format("(Viop) %s %s basıldı.", getSubtitle(), t.equals(Side.Buy) ? "Alış" : "Satış")
        );
        startChildActivity(OrderArgsFragment.class, OrderArgsFragment.createArguments(symbolCode, t));
    }

    @Override
    public void showLoginRequired() {
        uiHelper.showUpdateDialog(getActivity());
    }

    @Override
    public void showBistNotAllowed() {
        this.startActivityForResult(LoginEntryFragment.class, null, REQ_LOGIN);
    }

    @Override
    public void onNetworkRestored() {
        dataTable.refreshVisibleSymbols();
    }

    @Override
    public View createHeaderView(ViewGroup container) {
        if (viewMode == DataTableView.ViewMode.LIST) {
            if (columnMode == ColumnLayout.COLUMN_3) {
                return LayoutInflater.from(container.getContext()).inflate(R.layout.datatable_header_view_3_columns, container, false);
            } else if (columnMode == ColumnLayout.COLUMN_4) {
                return LayoutInflater.from(container.getContext()).inflate(R.layout.datatable_header_view_4_columns, container, false);
            }
        }

        return null;
    }

    @Override
    public int matchScore(String query, SelectionItem item, FragmentHost host) {
        return 0;
    }

    @Override
    public void highlightMatch(View view, SelectionItem item, String query, FragmentHost host) {
    }

    @Override
    public void onDismissed(FragmentHost fragmentHost) {

    }

    /**
     * Runs on the main thread for each DataReadyEvent and refreshes the visible rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshConfigFinishedEvent(MarketDataPresenter.DataReadyEvent event) {
        dataTable.refreshVisibleSymbols();
    }

    @Override
    public void showRows(List<SymbolItem> items) {
    }

    @Override
    public void onTipShown(int index, TipProvider.TipCallback callback) {
        callback.onDone();
    }

    @Override
    public void goToTip(int index, TipProvider.TipCallback callback) {
        callback.onDone();
    }

    private void showTipsFor(TipManager tipManager) {
        tipManager.showIfNeeded(this, getChildFragmentManager());
    }

    @Override
    public void onTipsDismissed() {

    }

    @Override
    public void setupColumns(View view, final int columnSize, final List<SeriesConfig> fieldList, final List<SeriesConfig> fieldIDs, ColumnChangeListener listener) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_list_with_arrow, null);
        final ColumnListView popup = new ColumnListView(popupView, fieldIDs);
        popup.setWidthDp(180);

        popup.setOnItemClickListener((position, tip) -> applyColumnChoice(popup, columnSize, fieldList, listener, position, tip));
        popup.showAsDropDown(view);
    }

    private void applyColumnChoice(ColumnListView popup, int columnSize, List<SeriesConfig> fieldList, ColumnChangeListener listener, int position, SeriesConfig tip) {
        // Dismisses the popup first, then sends the rebuilt column list to the presenter, then
        // notifies the table's listener of the chosen field.
        popup.dismiss();
        presenter.showColumns(buildSelectedColumns(columnSize, tip, fieldList));
        listener.onColumnChosen(tip);
    }

    /**
     * Identifies the option by comparing its label with the string resources, not by its position.
     */
    private void handlePopupOption(StringListView popup, String symbolCode, int position, String string) {
        popup.dismiss();
        if (string.equals(getString(R.string.deleteSymbol))) {
            presenter.showSymbolError(symbolCode);
        } else if (string.equals(getString(R.string.setPriceAlarm))) {
            startChildActivity(AddPriceAlarmFragment.class, AddPriceAlarmFragment.createArguments(symbolCode));
        } else if (string.equals(getString(R.string.setNewsAlarm))) {
            startChildActivity(AddNewsAlarmFragment.class, AddNewsAlarmFragment.createArguments(symbolCode));
        }
    }

    /**
     * Copies fieldList names in order and puts the name of tip at index columnSize. For fields A,
     * B, C with columnSize 1 and tip D, the result is (0,A), (1,D), (2,C). A columnSize outside
     * the list replaces nothing.
     */
    private ArrayList<SelectedColumn> buildSelectedColumns(int columnSize, SeriesConfig tip, List<SeriesConfig> fieldList) {
        ArrayList<SelectedColumn> selectedColumns = new ArrayList<>();
        for (int i = 0; i < fieldList.size(); i++) {
            if (i == columnSize) {
                selectedColumns.add(new SelectedColumn(i, tip.getName()));
            } else {
                selectedColumns.add(new SelectedColumn(i, fieldList.get(i).getName()));
            }
        }
        return selectedColumns;
    }

    @Override
    public void showWatchlists(List<Watchlist> watchlists) {
        // Held for the watchlist dialog; the dialog does not open before this is called.
        this.watchlists = watchlists;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Both branches reset initialized, so the next onResume leaves
        // reloading to the presenter call made here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_LOGIN) {
                initialized = false;
                presenter.openSymbol(lastSymbol, lastSide);
            } else if (requestCode == REQ_MOVE_SYMBOL) {
                initialized = false;
                // Reads the new title and symbol list from the "TITLE" and "SCREEN_LIST" extras of
                // the result.
                presenter.showSymbols(data.getStringExtra("TITLE"), data.getStringArrayListExtra("SCREEN_LIST"));
            }
        }
    }

    @Override
    public <CV extends CustomView> void attachView(CV view) {
        if (view instanceof DataTableView) {
            BaseApplication.getAppComponent()
                    .getViewComponent()
                    .getDataTableComponent()
                    .inject((DataTableView) view);
        }
    }

    @Override
    public DataTableAdapter getTableConfig() {
        if (viewMode == DataTableView.ViewMode.LIST) {
            // The fully qualified name selects the app's own adapter, built from the current page
            // state, instead of the imported library DataTableAdapter type; GRID mode gets a
            // HeatmapGridAdapter.
            return new com.evrozo.mobileiq.view.datatable.DataTableAdapter(presenter.getPageState(), false);
        }

        return new HeatmapGridAdapter();
    }

    /**
     * Registers this fragment as the presenter callback on the main thread whenever a tips dialog
     * event arrives, whatever featureFlags reports.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tipsDialogEvents(TipsDialogEvent event) {
        getLogger().logMessage(LogLevel.INFO, "MyPageFragment", "tipsDialogEvents");
        presenter.setPresenterCallback(this);
    }
}
