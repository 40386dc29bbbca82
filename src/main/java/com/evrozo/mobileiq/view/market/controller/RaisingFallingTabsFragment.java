/*
 * Hosts three RaisingFallingVolumeFragment tabs for one analysis category, each built with a
 * different RaisingFallingVolume mode: share raising, falling and volume. onCreate reads the
 * category name used as the subtitle and caches the LayoutInflater that createTabIndicator uses,
 * so it must run before onFragmentViewCreated. No current tab is set, so the first tab added is
 * shown, and tab changes are not logged.
 */
package com.evrozo.mobileiq.view.market.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.FragmentTabHost;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.raisingfallingvolume.RaisingFallingVolumeFragment;
import com.belmenex.dumrul.mqtt.response.RaisingFallingVolume;

public class RaisingFallingTabsFragment extends BaseChildFragment {
    /**
     * Filled from the MARKET_CATEGORY_NAME argument. It stays null without arguments, and
     * getSubtitle then returns null.
     */
    private String marketCategoryName;

    private LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(getContext());
        if (getArguments() != null) {
            marketCategoryName = getArguments().getString("MARKET_CATEGORY_NAME");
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
        // Must run before newTabSpec and addTab so the tabs can attach child fragments to
        // tabcontent.
        tabHost.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);
        TabHost.TabSpec tabRaising = tabHost.newTabSpec("MarketListRaising").setIndicator(createTabIndicator(0));
        TabHost.TabSpec tabFalling = tabHost.newTabSpec("MarketListFalling").setIndicator(createTabIndicator(1));
        TabHost.TabSpec tabVolume = tabHost.newTabSpec("MarketListVolume").setIndicator(createTabIndicator(2));
        // The first argument is null and the last is false for all three tabs; only the
        // RaisingFallingVolume mode differs.
        tabHost.addTab(tabRaising, RaisingFallingVolumeFragment.class, RaisingFallingVolumeFragment.newInstance(null, RaisingFallingVolume.SHARE_RAISING,false));
        tabHost.addTab(tabFalling, RaisingFallingVolumeFragment.class, RaisingFallingVolumeFragment.newInstance(null, RaisingFallingVolume.SHARE_FALLING, false));
        tabHost.addTab(tabVolume, RaisingFallingVolumeFragment.class, RaisingFallingVolumeFragment.newInstance(null, RaisingFallingVolume.SHARE_VOLUME, false));
        setTabHost(tabHost);
    }

    /**
     * Uses the same scheme as MarketSymbolTabsFragment: start, middle and end views by index, and
     * null for any other index.
     */
    private View createTabIndicator(int tabIndex) {
        switch (tabIndex) {
            case 0:
                View indicator0 = inflater.inflate(R.layout.rounded_tab_start_view, null, false);
                ((MtxTextView)indicator0.findViewById(R.id.tv_tab)).setText(R.string.raising_falling_raising);
                return indicator0;
            case 1:
                View indicator1 = inflater.inflate(R.layout.rounded_tab_middle_view, null, false);
                ((MtxTextView)indicator1.findViewById(R.id.tv_tab)).setText(R.string.raising_falling_falling);
                return indicator1;
            case 2:
                View indicator2 = inflater.inflate(R.layout.rounded_tab_end_view, null, false);
                ((MtxTextView)indicator2.findViewById(R.id.tv_tab)).setText(R.string.raising_falling_volume);
                return indicator2;
            default:
                return null;
        }
    }
}
