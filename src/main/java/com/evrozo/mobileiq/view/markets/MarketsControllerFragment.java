/*
 * Builds a three-tab screen for one set of underlyings. createArguments packs the title, type and
 * underlyings, and onCreate reads them back. onFragmentViewCreated then adds one MyPageFragment
 * tab and two MarketListFragment tabs that differ only in LIST versus GRID mode. The second tab
 * opens first, and later tab switches are logged with the title.
 */
package com.evrozo.mobileiq.view.markets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.FragmentTabHost;

import com.evrozo.mobile.datatable.ui.DataTableView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.market.controller.MarketListFragment;
import com.evrozo.mobileiq.view.main.MainActivity;
import com.evrozo.mobileiq.view.mypage.watchlist.MyPageFragment;

import app.logging.LogLevel;

import java.util.ArrayList;

public class MarketsControllerFragment extends BaseChildFragment {

    /**
     * Passed to both list tabs. It is null when the arguments came from createArgumentsWithoutType
     * or when none were set.
     */
    private String type;
    private String title;
    private ArrayList<String> underlyings;

    /**
     * The keys must match the ones onCreate reads. A null type is stored and later read back as
     * null.
     */
    public static Bundle createArguments(String type, String title, ArrayList<String> underlyings) {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("TYPE", type);
        bundle.putStringArrayList("UNDERLYINGS", underlyings);
        return bundle;
    }

    public static Bundle createArgumentsWithoutType(String title, ArrayList<String> underlyings) {
        return createArguments(null, title, underlyings);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_markets_controller_view;
    }

    /**
     * Tag "MyPageListTag" logs the symbol-list label after the title. Every other tag logs the
     * temp-map label.
     */
    private void logTab(String tabTag) {
        if (tabTag.equals("MyPageListTag"))
            getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format(title + " - %s ", getString(R.string.mypage_symbol_list)));
        else
            getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format(title + " - %s ", getString(R.string.str_temp_map)));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflater = LayoutInflater.from(getContext());
        // Without arguments all three fields stay null, and the tabs receive those nulls.
        if (getArguments() != null) {
            underlyings = getArguments().getStringArrayList("UNDERLYINGS");
            title = getArguments().getString("TITLE");
            type = getArguments().getString("TYPE");
        }

    }

    @Override
    public String getSubtitle() {
        return title;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        // Only a MainActivity host gets its drawer hamburger set up.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setupDrawerHamburger();
        }


        FragmentTabHost tabHost = view.findViewById(android.R.id.tabhost);
        // setup has to run before any addTab. Tab fragments live in this fragment's child manager,
        // inside tabcontent.
        tabHost.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);
        TabHost.TabSpec allTab = tabHost.newTabSpec("MarketFastBuySellTag")
                .setIndicator(createTitleView(getString(R.string.fastBuySell)));
        tabHost.addTab(allTab, MyPageFragment.class, MyPageFragment.newInstance(underlyings));

        TabHost.TabSpec favoritesTab = tabHost.newTabSpec("MyPageListTag")
                .setIndicator(createTitleView(getString(R.string.mypage_symbol_list)));
        tabHost.addTab(favoritesTab, MarketListFragment.class, MarketListFragment.createArguments(type, title, true, DataTableView.ViewMode.LIST, underlyings));

        TabHost.TabSpec mapTab = tabHost.newTabSpec("TempMapTag")
                .setIndicator(createTitleView(getString(R.string.str_temp_map)));
        tabHost.addTab(mapTab, MarketListFragment.class, MarketListFragment.createArguments(type, title, true, DataTableView.ViewMode.GRID, underlyings));
        // Index 1 selects the list tab. The listener is attached afterwards, so this first
        // selection is not logged.
        tabHost.setCurrentTab(1);
        tabHost.setOnTabChangedListener(tabId -> logTab(tabId));
        setTabHost(tabHost);
    }
}
