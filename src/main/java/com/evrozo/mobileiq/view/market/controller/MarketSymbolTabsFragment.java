/*
 * Hosts three tabs over one category's symbol list: a quick buy/sell page (MyPageFragment), a
 * list-mode MarketListFragment and a grid-mode MarketListFragment, opening on the list tab.
 * onCreate reads the category name and symbol list from the arguments and caches the
 * LayoutInflater that createTabIndicator needs. So onCreate must run before onFragmentViewCreated
 * builds the tabs. Each tab change is logged with the category name and that tab's label.
 */
package com.evrozo.mobileiq.view.market.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.FragmentTabHost;

import com.evrozo.mobile.datatable.ui.DataTableView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.mypage.watchlist.MyPageFragment;

import app.logging.LogLevel;

import java.util.ArrayList;

public class MarketSymbolTabsFragment extends BaseChildFragment {

    private String marketCategoryName;
    /**
     * Replaced by the argument list when arguments exist. getStringArrayList returns null if the
     * key is absent, and that null is then passed to every tab.
     */
    private ArrayList<String> symbolList = new ArrayList<>();
    private LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(getContext());
        if (getArguments() != null) {
            marketCategoryName = getArguments().getString("MARKET_CATEGORY_NAME");
            symbolList = getArguments().getStringArrayList("MARKET_SYMBOL_LIST");
        }
    }

    @Override
    public String getSubtitle() {
        return marketCategoryName;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_markets_controller_view;
    }

    @Override
    protected void onFragmentViewCreated(View rootView) {
        super.onFragmentViewCreated(rootView);
        FragmentTabHost tabHost = rootView.findViewById(android.R.id.tabhost);
        // setup must come before any addTab, because it binds the child fragments to the
        // tabcontent container.
        tabHost.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);

        TabHost.TabSpec tabQuickBuySell = tabHost.newTabSpec("MarketFastBuySellTag").setIndicator(createTabIndicator(0));
        TabHost.TabSpec tabList = tabHost.newTabSpec("MarketListTag").setIndicator(createTabIndicator(1));
        TabHost.TabSpec tabHeatMap = tabHost.newTabSpec("MarketTempMapTag").setIndicator(createTabIndicator(2));
        tabHost.addTab(tabQuickBuySell, MyPageFragment.class, MyPageFragment.newInstance(symbolList));
        // The market type and title are empty but non-null, so MarketListFragment stores them and
        // its getSubtitle returns "" rather than the parent's subtitle.
        tabHost.addTab(tabList, MarketListFragment.class, MarketListFragment.createArguments("", "", false, DataTableView.ViewMode.LIST, symbolList));
        tabHost.addTab(tabHeatMap, MarketListFragment.class, MarketListFragment.createArguments("", "", false, DataTableView.ViewMode.GRID, symbolList));
        // Index 1 is the list tab, the second one added.
        tabHost.setCurrentTab(1);
        tabHost.setOnTabChangedListener(this::logTabSelected);
        setTabHost(tabHost);
    }

    private void logTabSelected(String tabTag) {
        // Tags must match the newTabSpec tags above; an unknown tag logs nothing.
        switch (tabTag) {
            case "MarketFastBuySellTag":
                getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format("%s - %s ", marketCategoryName, getString(R.string.fastBuySell)));
                break;
            case "MarketListTag":
                getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format("%s - %s ", marketCategoryName, getString(R.string.str_list)));
                break;
            case "MarketTempMapTag":
                getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format("%s - %s ", marketCategoryName, getString(R.string.str_temp_map)));
                break;
        }
    }

    /**
     * Indices 0, 1 and 2 pick the start, middle and end rounded tab layouts and set the label
     * through each one's tv_tab view. Any other index returns null.
     */
    private View createTabIndicator(int tabIndex) {
        switch (tabIndex) {
            case 0:
                View indicator0 = inflater.inflate(R.layout.rounded_tab_start_view, null, false);
                ((MtxTextView)indicator0.findViewById(R.id.tv_tab)).setText(R.string.fastBuySell);
                return indicator0;
            case 1:
                View indicator1 = inflater.inflate(R.layout.rounded_tab_middle_view, null, false);
                ((MtxTextView)indicator1.findViewById(R.id.tv_tab)).setText(R.string.str_symbol_list);
                return indicator1;
            case 2:
                View indicator2 = inflater.inflate(R.layout.rounded_tab_end_view, null, false);
                ((MtxTextView)indicator2.findViewById(R.id.tv_tab)).setText(R.string.str_temp_map);
                return indicator2;
            default:
                return null;
        }
    }
}
