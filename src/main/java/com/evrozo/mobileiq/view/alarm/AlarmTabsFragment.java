/*
 * Shows the price alarm list and the news alarm list as two tabs of a FragmentTabHost. The tab
 * fragments live in this fragment's child fragment manager, and both receive this fragment's
 * arguments. Each tab's label comes from createTabView, which inflates one shared rounded tab
 * layout and sets a title by position.
 */
package com.evrozo.mobileiq.view.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentTabHost;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

public class AlarmTabsFragment extends BaseChildFragment {

    private LayoutInflater layoutInflater;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater is made here, before onFragmentViewCreated calls createTabView, which would
        // otherwise use a null field.
        layoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.strAlarms);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_alarm_view;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        FragmentTabHost tabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);
        // setup must run before addTab; the child fragment manager nests the tab fragments inside
        // this one, in the tabcontent container.
        tabHost.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);

        // Passing this fragment's arguments on means a symbol given to the tabs screen reaches
        // each list, which NewsAlarmListFragment forwards to its add screen.
        tabHost.addTab(tabHost.newTabSpec("pricealarms").setIndicator(createTabView(0)),
                PriceAlarmListFragment.class, getArguments());
        tabHost.addTab(tabHost.newTabSpec("newalarms").setIndicator(createTabView(1)),
                NewsAlarmListFragment.class, getArguments());
        // Hands the configured host to the base class.
        setTabHost(tabHost);
    }

    /**
     * Position 0 gives the price label and 1 the news label; any other position returns null.
     */
    private View createTabView(int position) {
        View view = null;
        switch (position) {
            case 0: {
                // Inflated with no parent and no attach so the tab host can add it as the
                // indicator itself.
                view = layoutInflater.inflate(R.layout.rounded_tab_middle_view, null, false);
                MtxTextView tv_tab_title = (MtxTextView) view.findViewById(R.id.tv_tab);
                tv_tab_title.setText(R.string.str_price_alarm);
                break;
            }
            case 1: {
                view = layoutInflater.inflate(R.layout.rounded_tab_middle_view, null, false);
                MtxTextView tv_tab_title = (MtxTextView) view.findViewById(R.id.tv_tab);
                tv_tab_title.setText(R.string.str_new_alarm);
                break;
            }
        }
        return view;
    }
}
