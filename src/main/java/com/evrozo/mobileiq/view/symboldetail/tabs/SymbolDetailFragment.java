/*
 * Shows one symbol's detail screen: a summary header, a buy/sell bar and a swipeable row of tabs.
 * Which tabs appear depends on the symbol's market and the user's licences, and subclasses add an
 * optional tab, hide pages and extend the popup menu. onCreate reads the symbol code and starting
 * page from the arguments, and onFragmentViewCreated wires the views, attaches the presenter and
 * loads the symbol. The tabs are built on the following onStart. The presenter drives the screen
 * through SymbolDetailView2 callbacks, while currentPage and selectedTabIndex are kept in step by
 * setupTabs and onTabChanged. An order requested while login is needed waits in the pending fields
 * until onResume submits it.
 */
package com.evrozo.mobileiq.view.symboldetail.tabs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evrozo.belmenex.symboldetail.ui.view.SymbolDetailSummaryView;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.InjectedArgument;
import com.evrozo.mobile.uiframework.widgets.IQFragmentTabHost;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.data.property.SymbolPageTypeProperty;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.f.tabs.TabModel;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.alarm.AddNewsAlarmFragment;
import com.evrozo.mobileiq.view.alarm.AddPriceAlarmFragment;
import com.evrozo.mobileiq.view.chart.ChartFragment;
import com.evrozo.mobileiq.view.datatable.StringListView;
import com.evrozo.mobileiq.view.market.controller.MarketSymbolTabsFragment;
import com.evrozo.mobileiq.view.login.LoginEntryFragment;
import com.evrozo.mobileiq.view.ndchart.NdChartFragment;
import com.evrozo.mobileiq.view.order.OrderArgsFragment;
import com.evrozo.mobileiq.view.order.OrderEntryFragment;
import com.evrozo.mobileiq.view.depthbooklet.DepthBookletFragment;
import com.evrozo.mobileiq.view.capitalincrease.CapitalIncreaseFragment;
import com.evrozo.mobileiq.view.symbolchart.SymbolChartFragment;
import com.evrozo.mobileiq.view.depth.DepthFragment;
import com.evrozo.mobileiq.view.news.SymbolRelatedNewsFragment;
import com.evrozo.mobileiq.view.symboltwitter.SymbolTwitterFragment;
import com.evrozo.mobileiq.view.symboldetail.akd.AkdSymbolDetailFragment;
import com.evrozo.mobileiq.view.symboldetail.companyCard.CompanyCardFragment;

import com.evrozo.mobileiq.view.symboldetail.general.SymbolGeneralFragment;
import com.evrozo.mobileiq.view.symboldetail.stageAnalysis.SymbolLevelAnalysisFragment;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.symbol.detail.view.SymbolSummaryView;
import app.logging.LogLevel;
import app.task.ResultException;
import app.support.ThemeAttributeHelper;
import app.auth.session.MarketDataRequester;
import app.auth.session.LoginManager;
import app.ui.click.DebouncedClickListener;
import com.google.gson.JsonArray;
import app.trading.codes.Side;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base: subclasses supply extra popup entries and their handling, an optional tab and the
 * pages to hide, all read while the tab list and popup menu are built.
 */
public abstract class SymbolDetailFragment extends BaseChildFragment implements SymbolDetailView2, SymbolSummaryView {

    /**
     * Found in onFragmentViewCreated, filled by setupTabs, and cleared and refilled when another
     * symbol is picked.
     */
    private IQFragmentTabHost tabHost2;

    private View buySellBar;

    private HorizontalScrollView tabScrollView;

    private MtxTextView tvBuyPrice;

    private MtxTextView tvSellPrice;

    /**
     * Tabs in display order after hidden pages are removed; positions match the tab host's, so
     * selectedTabIndex indexes both.
     */
    private ArrayList<TabModel> tabItems;

    /**
     * Page last passed to presenter.setCurrentPage; it changes on every tab change whose id
     * matches a DetailTab.
     */
    private DetailTab currentPage;

    /**
     * Page to select when tabs are built: from the PAGE argument, from the stored page-type
     * preference, or the current page saved just before a symbol switch.
     */
    private DetailTab initialPage;

    /**
     * Position of the selected tab; swipes move relative to it, and the value 0 together with a
     * null initialPage makes setupTabs use the stored preference.
     */
    private int selectedTabIndex = 0;

    /**
     * Code of the shown symbol; replaced in onActivityResult when the user picks another symbol
     * from search.
     */
    @InjectedArgument
    private String symbolCode;

    /**
     * Set from symbolRepository only when symbolCode is non-empty; buildTabItems and showPopupMenu
     * read it directly.
     */
    private MAKSymbol symbol;

    /**
     * Together with pendingSymbol and pendingSide, holds an order across the login screen: set by
     * onOrderRequested, submitted and cleared in onResume, or cleared when login returns without
     * RESULT_OK.
     */
    @InjectedArgument
    private Double pendingPrice;

    @InjectedArgument
    private String pendingSymbol;

    @InjectedArgument
    private String pendingSide;

    /**
     * Resolves a MAKSymbol from its code; this and the other package-private dependencies are
     * assigned through SymbolDetailInjector.
     */
    MarketDataRequester symbolRepository;

    SymbolDetailPresenter presenter;

    UpdateChecker updateChecker;

    /**
     * Supplies the licence checks that decide which market-data tabs are built.
     */
    LoginManager marketPermissions;

    private SymbolDetailSummaryView summaryView;

    /**
     * Action view of the showMore menu item, captured in onPrepareOptionsMenu and used as the
     * popup anchor.
     */
    private LinearLayout showMoreButton;

    // Tabs are built on the next start once the view has been created.
    private boolean pendingTabSetup = false;

    /**
     * Stored preference giving the default tab type when no page was requested.
     */
    SymbolPageTypeProperty symbolPageTypeProperty;

    /**
     * With no page, setupTabs falls back to the stored page-type preference for the first tab.
     */
    public static Bundle createArguments(String symbolCode) {
        return createArgumentsWithPage(symbolCode, null);
    }

    /**
     * PAGE is written only for a non-null tab, so onCreate leaves initialPage null otherwise.
     */
    public static Bundle createArgumentsWithPage(String symbolCode, DetailTab detailTab) {
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putString("SYMBOL", symbolCode);
        if (detailTab != null)
            fragmentBundle.putSerializable("PAGE", detailTab);

        return fragmentBundle;
    }

    /**
     * Builds a tab indicator showing the given title, inflated without a parent.
     */
    private View createTabView(String tabTitle) {
        View tabView = inflater.inflate(R.layout.tab_title_view, null);
        MtxTextView textView = tabView.findViewById(R.id.tabTitle_textView);
        textView.setText(tabTitle);
        return tabView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys are optional; a missing key leaves the field as it was.
        if (getArguments() != null) {
            if (getArguments().containsKey("SYMBOL"))
                this.symbolCode = getArguments().getString("SYMBOL");
            if (getArguments().containsKey("PAGE")) {
                this.initialPage = (DetailTab) getArguments().getSerializable("PAGE");
            }
        }
    }

    @Override
    public String getSubtitle() {
        return this.symbolCode;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu resource is chosen by the presenter.
        inflater.inflate(getTradingMenuResId(), menu);
    }

    private int getTradingMenuResId() {
        return presenter.getMenuResId();
    }

    /**
     * Wires views and click handlers, attaches the presenter before any later call reaches it,
     * loads the symbol, and leaves tab creation to onStart through pendingTabSetup.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        addSearchAction();
        presenter.attachView(this);

        summaryView = view.findViewById(R.id.symbolDetailSummaryView);
        // Percentage colours come from the theme's bid, ask and row-font attributes.
        summaryView.setPercentColorWithColorId(true, ThemeAttributeHelper.getThemeColor(getActivity(), R.attr.bid), ThemeAttributeHelper.getThemeColor(getActivity(), R.attr.ask), ThemeAttributeHelper.getThemeColor(getActivity(), R.attr.table_row_font));

        buySellBar = view.findViewById(R.id.buy_sell_bar);
        tvBuyPrice = view.findViewById(R.id.tv_buy);
        tvSellPrice = view.findViewById(R.id.tv_sell);
        View btnBuy = view.findViewById(R.id.btn_buy);
        View btnSell = view.findViewById(R.id.btn_sell);

        tabScrollView = view.findViewById(R.id.hsv_tab_widget);

        // Each button only passes its side to the presenter, which already holds the selected
        // symbol from setSelectedSymbol.
        btnBuy.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.placeOrder(Side.Buy);
            }
        });

        btnSell.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.placeOrder(Side.Sell);
            }
        });

        if (symbolCode != null && !symbolCode.isEmpty()) {
            // Without a non-empty code, symbol, the summary and the presenter's symbol all stay
            // unset.
            this.symbol = symbolRepository.getSymbol(symbolCode);

            Bundle bundle = new Bundle();
            // The summary view receives the code under the symbol_name key.
            bundle.putString("symbol_name", symbolCode);
            summaryView.attach(this, bundle, this);
            presenter.setSelectedSymbol(this.symbolCode);
        }
        tabHost2 = view.findViewById(android.R.id.tabhost);
        setHasOptionsMenu(true);

        // onStart reads this flag and builds the tabs once.
        pendingTabSetup = true;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.symbol_fragment;
    }

    /**
     * Adds one tab per built item and picks the start tab. Example: tabs GENERAL, DEPTH, CHART
     * with initialPage CHART set selectedTabIndex to 2; if initialPage is not among the tabs the
     * index keeps its earlier value.
     */
    private void setupTabs() {
        tabHost2.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);

        tabItems = buildTabItems();
        int tabView = 0;
        // Runs after tabItems is assigned because findPageByType searches that list; an explicit
        // initialPage always wins over the preference.
        if (selectedTabIndex == 0 && this.initialPage == null) {
            // The preference value maps through SymbolDetailTabType.fromValue, and findPageByType
            // returns GENERAL when no built tab has that type's name.
            this.initialPage = findPageByType(SymbolDetailTabType.fromValue(symbolPageTypeProperty.getValue().getValue()));
        }
        currentPage = this.initialPage;
        while (tabView < tabItems.size()) {
            TabModel tabItem = tabItems.get(tabView);
            // Each tab is tagged with the item's UUID, while onTabChanged matches incoming ids
            // against DetailTab.getTabID, so the two must coincide for currentPage to follow the
            // selection.
            tabHost2.addTab(tabHost2.newTabSpec(tabItem.getTabUuid()).setIndicator(createTabView(tabItem.getTitle())), tabItem.getTabClass(), tabItem.getBundle());

            if ((initialPage != null) && (tabItem.getHost() == initialPage))
                selectedTabIndex = tabView;

            tabView++;
        }
        tabHost2.setCurrentTab(selectedTabIndex);

        presenter.setCurrentPage(currentPage);

        // Posted so the scroll runs after layout, when the current tab view's position is known.
        tabScrollView.post(this::scrollToCurrentTab);
        tabHost2.setOnTabChangedListener(this::onTabChanged);
        // Swipe left goes to the next tab and swipe right to the previous one, both counted from
        // selectedTabIndex.
        tabHost2.setIqSwipeTabLayoutListener(new IQFragmentTabHost.OnSwipeListener() {
            @Override
            public void onSwipeLeft() {
                SymbolDetailFragment.this.selectNextTab(SymbolDetailFragment.this.selectedTabIndex);
            }

            @Override
            public void onSwipeRight() {
                SymbolDetailFragment.this.selectPreviousTab(SymbolDetailFragment.this.selectedTabIndex);
            }
        });
    }

    /**
     * Opens single-pick symbol selection with request code 0, which onActivityResult handles.
     */
    private void addSearchAction() {
        setupToolbarIcon(R.drawable.ic_search, getString(R.string.search), new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SymbolDetailFragment.this.startActivityForResult(SymbolSelectionContainerFragment.class, SymbolSelectionContainerFragment.createSingleSelectArguments(getString(R.string.choose_symbol), true), 0);
            }
        });
    }

    /**
     * With five tabs and index 4, nextTabIndex is 5 and nothing happens; otherwise the scroll view
     * moves to the new tab's left edge.
     */
    private void selectNextTab(int selectedTabIndex) {
        int nextTabIndex = selectedTabIndex + 1;
        if (nextTabIndex < this.tabItems.size()) {
            this.tabHost2.setCurrentTab(nextTabIndex);
            View tabView = this.tabHost2.getCurrentTabView();
            this.tabScrollView.scrollTo(tabView.getLeft(), tabView.getTop());
        }
    }

    /**
     * At index 0 the previous index is -1 and the swipe is ignored.
     */
    private void selectPreviousTab(int selectedTabIndex) {
        int previousTabIndex = selectedTabIndex - 1;
        if (previousTabIndex >= 0) {
            this.tabHost2.setCurrentTab(previousTabIndex);
            View tabView = this.tabHost2.getCurrentTabView();
            this.tabScrollView.scrollTo(tabView.getLeft(), tabView.getTop());
        }
    }

    private void scrollToCurrentTab() {
        View tabView = this.tabHost2.getCurrentTabView();
        this.tabScrollView.scrollTo(tabView.getLeft(), tabView.getTop());
    }

    // Resolves the selected page from the tab id and keeps the selected index in sync with it.
    private void onTabChanged(String tabId) {
        // If no DetailTab has this id, currentPage keeps its earlier value.
        for (DetailTab detailTab : DetailTab.values()) {
            if (detailTab.getTabID().equals(tabId))
                currentPage = detailTab;
        }
        // The index changes only when currentPage is among the built tabs; the first match wins.
        for (int i = 0; i < tabItems.size(); i++) {
            TabModel tabItem = tabItems.get(i);
            if (currentPage != null && currentPage.equals(tabItem.getHost())) {
                selectedTabIndex = i;
                break;
            }
        }
        presenter.setCurrentPage(currentPage);
    }

    /**
     * Builds GENERAL, then the licence-gated DEPTH, BOOKLET and brokerage-distribution tabs,
     * LEVEL_ANALYSIS for BIST shares or VIOP, CHART, DETAIL, RELATED_NEWS, the subclass's optional
     * tab and TWITTER, then drops hidden pages. Example: isViop true, isBistShareMarket false and
     * only the Vd2 licence give GENERAL, DEPTH, LEVEL_ANALYSIS, CHART, DETAIL, RELATED_NEWS, the
     * optional tab, TWITTER.
     */
    private ArrayList<TabModel> buildTabItems() {
        Bundle symbolDetailBundle = new Bundle();
        // One bundle holding the loaded symbol's code is shared by every tab.
        symbolDetailBundle.putString("SYMBOL", symbol.getSymbolCode());

        ArrayList<TabModel> tabItems = new ArrayList<>();
        tabItems.add(new TabModel(SymbolGeneralFragment.class, getString(R.string.symbol_detail_general), symbolDetailBundle, DetailTab.GENERAL));

        // DEPTH needs Pd2 for BIST shares or Vd2 for VIOP, while BOOKLET below accepts only the
        // BIST share case.
        if ((symbol.isBistShareMarket() && marketPermissions.hasPd2License()) || (symbol.isViop() && marketPermissions.hasVd2License())) {
            tabItems.add(new TabModel(DepthFragment.class, getString(R.string.symbol_detail_depth), symbolDetailBundle, DetailTab.DEPTH));
        }
        if (symbol.isBistShareMarket() && marketPermissions.hasPd2License()) {
            tabItems.add(new TabModel(DepthBookletFragment.class, getString(R.string.booklet_view), symbolDetailBundle, DetailTab.BOOKLET));
        }

        if ((symbol.isBistShareMarket() && marketPermissions.hasAkdLicense()) || (symbol.isViop() && marketPermissions.hasVakdLicense())) {
            tabItems.add(new TabModel(AkdSymbolDetailFragment.class, getString(R.string.symbol_detail_akd), symbolDetailBundle, DetailTab.BROKERAGE_HOUSE_DISTRIBUTION));
        }

        if (symbol.isBistShareMarket() || symbol.isViop()) {
            tabItems.add(new TabModel(SymbolLevelAnalysisFragment.class, getString(R.string.symbol_detail_stage_analysis), symbolDetailBundle, DetailTab.LEVEL_ANALYSIS));
        }

        tabItems.add(new TabModel(SymbolChartFragment.class, getString(R.string.symbol_detail_graphic), symbolDetailBundle, DetailTab.CHART));
        // Fully qualified because a different class with this same simple name supplies the DETAIL
        // tab.
        tabItems.add(new TabModel(com.evrozo.mobileiq.view.symboldetail.detail.SymbolDetailFragment.class, getString(R.string.symbol_detail_detail), symbolDetailBundle, DetailTab.DETAIL));

        tabItems.add(new TabModel(SymbolRelatedNewsFragment.class, getString(R.string.symbol_detail_related_news), symbolDetailBundle, DetailTab.RELATED_NEWS));


        // A null result adds nothing here.
        TabModel optionalTab = createOptionalTab(symbolDetailBundle);
        if (optionalTab != null)
            tabItems.add(optionalTab);

        tabItems.add(new TabModel(SymbolTwitterFragment.class, getString(R.string.symbol_detail_twitter), symbolDetailBundle, DetailTab.TWITTER));

        return removeHiddenTabs(tabItems);
    }

    /**
     * Lets a subclass append popup entries after the built-in ones; picks of them reach
     * handleExtraPopupItem.
     */
    protected abstract void populateMenuItems(MAKSymbol symbol, List<String> menuItems);

    /**
     * Receives any popup label that matches none of the built-in entries.
     */
    protected abstract void handleExtraPopupItem(MAKSymbol symbol, String param);

    /**
     * Return null for no extra tab; otherwise the tab is placed between RELATED_NEWS and TWITTER.
     */
    public abstract TabModel createOptionalTab(Bundle bundle);

    /**
     * Pages removed from the built list; null or empty keeps every tab.
     */
    public abstract List<DetailTab> getHiddenPages();

    /**
     * Matches by enum name between SymbolDetailTabType and DetailTab, returning GENERAL when no
     * built tab matches, including a page that was hidden or not licensed.
     */
    DetailTab findPageByType(SymbolDetailTabType tabType) {
        int i = 0;
        while (i < this.tabItems.size()) {
            TabModel tabModel = tabItems.get(i);
            if (tabModel.getHost().name().equals(tabType.name()))
                return tabModel.getHost();
            i++;
        }

        return DetailTab.GENERAL;
    }

    /**
     * Removes through the iterator so the list can shrink during the loop, and returns the same
     * list instance.
     */
    private ArrayList<TabModel> removeHiddenTabs(ArrayList<TabModel> tabs) {
        List<DetailTab> hiddenTabs = getHiddenPages();
        if ((tabs == null) || tabs.isEmpty() || (hiddenTabs == null) || hiddenTabs.isEmpty())
            return tabs;

        Iterator<TabModel> iterator = tabs.iterator();
        while (iterator.hasNext()) {
            TabModel tab = iterator.next();
            for (DetailTab hiddenTab : hiddenTabs) {
                if (hiddenTab.equals(tab.getHost())) {
                    iterator.remove();
                    break;
                }
            }
        }
        return tabs;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the base class tears down the view.
        presenter.detach();
        super.onDestroyView();
    }

    /**
     * Routes clicks on the showMore action view through onOptionsItemSelected, so both paths share
     * one handler.
     */
    private void onShowMoreClicked(MenuItem item, View view) {
        onOptionsItemSelected(item);
    }

    /**
     * Keeps the order in the pending fields and opens login under request code 11; onResume then
     * submits it, and onActivityResult clears it if login returns without RESULT_OK.
     */
    @Override
    public void onOrderRequested(boolean shouldShowSuitability, String symbol, Double price, String side) {
        this.pendingSymbol = symbol;
        this.pendingPrice = price;
        this.pendingSide = side;

        startActivityForResult(LoginEntryFragment.class, null, 11);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.tradingView) {
            presenter.openTradingView();
            return true;
        }
        // showMore is passed to the presenter but still falls through to the base handler.
        if (item.getItemId() == R.id.showMore) {
            presenter.showMore();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The presenter is told the page stopped before the base pause; the tab widget is then
        // disabled until onResume enables it again.
        summaryView.onShow();
        presenter.onPageStopped();
        super.onPause();

        if (tabHost2.getTabWidget() != null)
            tabHost2.getTabWidget().setEnabled(false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.showMore);
        // The action view is kept as the anchor for showPopupMenu.
        showMoreButton = (LinearLayout) item.getActionView();
        showMoreButton.setOnClickListener(view -> onShowMoreClicked(item, view));
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void showAddedToSelectedPage() {
        Toast.makeText(getActivity(), getString(R.string.symbolAddedToSelectedPage), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        // An order left by onOrderRequested is submitted only when both symbol and side are set,
        // with the side converted by Side.fromCode; price may be null.
        presenter.onPageResumed();
        super.onResume();
        if ((pendingSymbol != null) && (pendingSide != null)) {
            presenter.submitOrder(pendingSymbol, pendingPrice, Side.fromCode(pendingSide));

            // Cleared so a later resume does not submit the same order again.
            pendingSymbol = null;
            pendingPrice = null;
            pendingSide = null;
        }

        if (tabHost2.getTabWidget() != null)
            tabHost2.getTabWidget().setEnabled(true);
        summaryView.onHide();
    }

    @Override
    public void openNewsPage() {
        startLockedLandscapeActivity(NdChartFragment.class, NdChartFragment.createArguments(getCurrentSymbol()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is reset before building, so later starts keep the existing tabs.
        if (pendingTabSetup) {
            pendingTabSetup = false;
            setupTabs();
        }
    }

    @Override
    public void hideBuySellBar() {
        buySellBar.setVisibility(View.GONE);
    }

    @Override
    public void onStockOrderSent(String symbol, Double price, Side side) {
        // Logs the subtitle and side, then opens stock order entry prefilled with symbol, side and
        // price.
        getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), String.format("(Hisse) %s %s basıldı.", getSubtitle(), side.equals(Side.Buy) ? "Alış" : "Satış"));
        startChildActivity(OrderEntryFragment.class, OrderEntryFragment.argsWithPrice(symbol, side, price));
    }

    @Override
    public void onNetworkRestored() {
        // Rebinds the summary to the current code and sends the symbol to the presenter again.
        super.onNetworkRestored();
        summaryView.setSymbol(symbolCode);
        summaryView.onHide();
        presenter.setSelectedSymbol(this.symbolCode);
    }

    @Override
    public void showRemovedFromPage() {
        Toast.makeText(getActivity(), getString(R.string.symbolFromSelectedPage), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPopupMenu(boolean isWarrantAvailable, boolean isViopAvailable, boolean isMarginContractAvailable, boolean isAddedToMyPage, boolean isMyPageAvailable) {
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.str_price_alarm));
        strings.add(getString(R.string.str_new_alarm));

        if (isMyPageAvailable) {
            if (isAddedToMyPage)
                strings.add(getString(R.string.removeFromMyPage));
            else
                strings.add(getString(R.string.addToMyPage));
        }

        if (isWarrantAvailable)
            strings.add(getString(R.string.warrants));
        if (isViopAvailable)
            strings.add(getString(R.string.options));
        if (isMarginContractAvailable)
            strings.add(getString(R.string.futures));

        if (symbol.isShare()) {
            strings.add(getString(R.string.symbol_detail_company_card));
            strings.add(getString(R.string.symbol_detail_capital_increase));
        }

        populateMenuItems(symbol, strings);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.popup_list_with_arrow, null);
        final StringListView popupWindow = new StringListView(view, strings);
        // Fixed at 180 dp and shown below the showMore action view captured in
        // onPrepareOptionsMenu.
        popupWindow.setWidthDp(180);

        popupWindow.setOnItemClickListener((index, item) -> onPopupItemSelected(popupWindow, index, item));

        popupWindow.showAsDropDown(showMoreButton);
    }

    /**
     * Dismisses the popup, then dispatches by comparing the label with the localized strings in
     * order; any label without a match goes to handleExtraPopupItem.
     */
    private void onPopupItemSelected(StringListView popupWindow, int position, String item) {
        popupWindow.dismiss();
        if (item.equals(getString(R.string.str_price_alarm))) {
            startChildActivity(AddPriceAlarmFragment.class, AddPriceAlarmFragment.createArguments(symbolCode));
        } else if (item.equals(getString(R.string.str_new_alarm))) {
            startChildActivity(AddNewsAlarmFragment.class, AddNewsAlarmFragment.createArguments(symbolCode));
        } else if (item.equals(getString(R.string.warrants))) {
            presenter.openWarrants();
        } else if (item.equals(getString(R.string.options))) {
            presenter.openOptions();
        } else if (item.equals(getString(R.string.futures))) {
            presenter.openFutures();
        } else if (item.equals(getString(R.string.addToMyPage))) {
            presenter.addToMyPage();
        } else if (item.equals(getString(R.string.removeFromMyPage))) {
            presenter.removeFromMyPage();
        } else if (item.equals(getString(R.string.symbol_detail_company_card))) {
            startChildActivity(CompanyCardFragment.class, CompanyCardFragment.createArguments(symbol.getSymbolCode()));
        } else if (item.equals(getString(R.string.symbol_detail_capital_increase))) {
            startChildActivity(CapitalIncreaseFragment.class, CapitalIncreaseFragment.createArguments(symbol.getSymbolCode()));
        }
        else {
            handleExtraPopupItem(symbol, item);
        }
    }

    protected String getCurrentSymbol() {
        return this.symbolCode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the symbol search; request 11 is the login screen opened for a pending
        // order.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // Keeps the current tab so the same page is selected again for the new symbol.
                this.initialPage = this.currentPage;
                // The chosen code comes from the selection screen's result extras under this key.
                this.symbolCode = data.getExtras().getString("SINGLE_SELECT_INTENT_DATA_KEY");
                symbol = symbolRepository.getSymbol(this.symbolCode);
                this.tabHost2.clearAllTabs();
                // The presenter gets the new symbol before setupTabs calls setCurrentPage.
                presenter.setSelectedSymbol(this.symbolCode);
                setupTabs();

                setPageTitle(this.symbolCode);

                summaryView.setSymbol(this.symbolCode);
            }
        } else if (requestCode == 11) {
            pendingSymbol = null;
            pendingPrice = null;
            pendingSide = null;
        }
    }

    @Override
    public void updateBidAsk(String bidPrice, String askPrice) {
        if (this.getActivity() != null) {
            getActivity().runOnUiThread(() -> updateBuySellTexts(askPrice, bidPrice));
        }
    }

    private void updateBuySellTexts(String rawAsk, String rawBid) {
        // A null price leaves the previous text in place.
        if (rawAsk != null)
            tvSellPrice.setText(rawAsk);
        if (rawBid != null)
            tvBuyPrice.setText(rawBid);
    }

    @Override
    public void showBuySellBar() {
        buySellBar.setVisibility(View.VISIBLE);
    }

    @Override
    public <CV extends CustomView> void attachView(CV customView) {
        if (customView instanceof SymbolDetailSummaryView)
            BaseApplication.getAppComponent().viewComponent().summaryViewComponent().inject((SymbolDetailSummaryView) customView);
    }

    @Override
    public void openMarketSymbolList(ArrayList<String> symbolCodeList) {
        // Opens a market list of the given codes, using the symbol's code as the category name.
        Bundle args = new Bundle();
        args.putStringArrayList("MARKET_SYMBOL_LIST", symbolCodeList);
        args.putString("MARKET_CATEGORY_NAME", symbol.getSymbolCode());
        startChildActivity(MarketSymbolTabsFragment.class, args);
    }

    @Override
    public void openSymbolPriceList() {
        startLockedLandscapeActivity(ChartFragment.class, ChartFragment.createArguments(getCurrentSymbol()));
    }

    /**
     * Two menu resources are offered; onCreateOptionsMenu inflates whichever id
     * presenter.getMenuResId returns.
     */
    @Override
    public int getMenuResId() {
        return R.menu.symbol_detail_menu;
    }

    @Override
    public int getTradingMenuRes() {
        return R.menu.symbol_detail_menu_trading_view;
    }

    /**
     * Summary data comes from the presenter, and each row uses the layout from getSummaryIndex.
     */
    @Override
    public JsonArray getSummaryModel() {
        return this.presenter.getCurrentSymbolInfo();
    }

    @Override
    public int getSummaryIndex() {
        return R.layout.sembol_detail_summary_row_item;
    }

    @Override
    public void refreshData() {
        // Shows the update dialog on the current activity.
        updateChecker.showUpdateDialog(getActivity());
    }

    @Override
    public void onError(ResultException e) {

        // The dialog shows the exception message, and its button only dismisses it.
        DialogUtils.showErrorDialog(getActivity(), e.getMessage(), (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void onViopOrderSent(String symbol, Double price, Side side) {
        getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), String.format("(Viop) %s %s basıldı.", getSubtitle(), side.equals(Side.Buy) ? "Alış" : "Satış"));
        startChildActivity(OrderArgsFragment.class, OrderArgsFragment.createArgumentsWithPrice(symbol, side, price));
    }

}
