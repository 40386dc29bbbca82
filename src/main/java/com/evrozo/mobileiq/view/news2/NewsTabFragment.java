/*
 * Builds the news section as two tabs, news and economic calendar, in a FragmentTabHost whose
 * fragments live in this fragment's child fragment manager. onFragmentViewCreated sets up the
 * drawer hamburger on the host activity, clears the title icon, finds the tab host and then fills
 * it, so setupTabs always runs after the tab host is found.
 */
package com.evrozo.mobileiq.view.news2;

import android.view.View;

import androidx.fragment.app.FragmentTabHost;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.f.tabs.TabModel;
import com.evrozo.mobileiq.view.main.MainActivity;
import com.evrozo.mobileiq.view.news.economic.EconomicCalendarFragment;

import java.util.ArrayList;

public class NewsTabFragment extends BaseChildFragment {

    private FragmentTabHost tabHost4;

    private ArrayList<TabModel> createTabs() {
        // List order is tab order, and each index becomes that tab's tag.
        ArrayList<TabModel> tabs = new ArrayList<>();
        tabs.add(new TabModel(NewsFragment.class, getString(R.string.news_news), null));
        tabs.add(new TabModel(EconomicCalendarFragment.class, getString(R.string.news_economic_calendar), null));
        return tabs;
    }

    private void setupTabs() {

        // setup must come before addTab; the tabcontent id is where the selected tab's fragment
        // view goes.
        tabHost4.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);

        ArrayList<TabModel> tabs = createTabs();

        for (int i = 0; i < tabs.size(); i++) {

            TabModel tabModel = tabs.get(i);

            // Tags are the indexes as strings, "0" and "1"; both tabs get a null bundle.
            tabHost4.addTab(tabHost4.newTabSpec("" + i).setIndicator(createStyledTitleView(tabModel.getTitle(), TabTitleStyle.NORMAL)), tabModel.getTabClass(), tabModel.getBundle());
        }

        // Hands the filled tab host to the base fragment.
        setTabHost(tabHost4);
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.strTabThree);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.news_main_fragment;
    }

    @Override
    protected void onFragmentViewCreated(View mainView) {
        super.onFragmentViewCreated(mainView);
        // Runs only when getActivity() is non-null. A host other than MainActivity would throw
        // ClassCastException on the cast.
        if (getActivity() != null) {
            MainActivity activity = (MainActivity) getActivity();
            activity.setupDrawerHamburger();
        }
        clearTitleIcon();
        tabHost4 = mainView.findViewById(android.R.id.tabhost);
        setupTabs();
    }
}
