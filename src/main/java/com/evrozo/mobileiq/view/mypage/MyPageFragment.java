/*
 * Hosts a my-page screen with a news strip above a three-tab FragmentTabHost. onCreate captures
 * the LayoutInflater that createTabView uses for tab indicators. onFragmentViewCreated then wires
 * the news view, builds the tabs and selects the middle one. The injected UserSettings decides on
 * each resume whether news is visible. newsLoaded is set when a news item opens its detail screen
 * and makes the next pause and resume skip their news view calls.
 */
package com.evrozo.mobileiq.view.mypage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentTabHost;

import com.evrozo.mobile.datatable.ui.DataTableView;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.newslibrary.ui.lastnews.LastNewsView;
import com.evrozo.mobile.newslibrary.ui.lastnews.LastNewsViewInterface;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.main.MainActivity;
import com.evrozo.mobileiq.view.news.NewsDetailFragment;
import com.belmenex.dumrul.rest.models.news.News;

import app.auth.session.UserSettings;
import app.logging.LogLevel;
import app.support.ThemeAttributeHelper;

import java.util.List;

public class MyPageFragment extends BaseChildFragment implements LastNewsViewInterface {

    /**
     * Each tag both identifies a tab spec and is matched in logTabScreen, so the two must stay in
     * step.
     */
    private static final String TEMP_MAP_TAG = "TempMapTag";
    private static final String MYPAGE_LIST_TAG = "MyPageListTag";
    private static final String FAST_BUY_SELL_TAG = "FastBuySellTag";
    private LastNewsView newsView;
    private LayoutInflater inflater4;
    private boolean newsLoaded = false;
    /**
     * Set through MyPageFieldInjector; it must be present before the fragment resumes or pauses,
     * since both read it.
     */
    UserSettings dataState;

    @SuppressLint ("InflateParams")
    private View createTabView(int index) {
        switch (index) {
            case 0: { //start
                View view = inflater4.inflate(R.layout.rounded_tab_start_view, null, false);
                ((MtxTextView) view.findViewById(R.id.tv_tab)).setText(R.string.fastBuySell);
                return view;
            }
            case 1: { //middle
                View view = inflater4.inflate(R.layout.rounded_tab_middle_view, null, false);
                ((MtxTextView) view.findViewById(R.id.tv_tab)).setText(R.string.mypage_symbol_list);
                return view;
            }
            case 2: { //end
                View view = inflater4.inflate(R.layout.rounded_tab_end_view, null, false);
                ((MtxTextView) view.findViewById(R.id.tv_tab)).setText(R.string.str_temp_map);
                return view;
            }
            default:
                return null;
        }
    }

    private void logTabScreen (String tabSpec) {
        // Tab changes to an unknown tag log nothing.
        switch (tabSpec) {
            case FAST_BUY_SELL_TAG:
                getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format("Sayfam - %s ", getString(R.string.fastBuySell)));
                break;
            case MYPAGE_LIST_TAG:
                getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format("Sayfam - %s ", getString(R.string.mypage_symbol_list)));
                break;
            case TEMP_MAP_TAG:
                getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format("Sayfam - %s ", getString(R.string.str_temp_map)));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Skipped while newsLoaded is set, that is between showNews opening a detail screen and
        // the following resume.
        if (!newsLoaded) {
            if (dataState.hasShowNewsOnMyPage()) {
                newsView.onShow();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Visibility is re-read on every resume so a changed news setting takes effect on return.
        if (dataState.hasShowNewsOnMyPage()) {
            newsView.setVisibility(View.VISIBLE);
        } else {
            newsView.setVisibility(View.GONE);
        }
        if (!newsLoaded) {
            if (dataState.hasShowNewsOnMyPage()) {
                newsView.onHide();
            }
        }
        // Cleared here so only the one pause and resume around a news detail visit are skipped.
        newsLoaded = false;
    }

    @Override
    public void showNews(int index, List<News> newsList) {
        // A null or empty list opens nothing and leaves newsLoaded unchanged.
        if (newsList != null && newsList.size() > 0) {
            newsLoaded = true;
            startChildActivity(NewsDetailFragment.class, NewsDetailFragment.argsForPosition(index, newsList));
        }
    }

    @Override
    public int getHighlightColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.page_font_active);
    }

    @Override
    public <CV extends CustomView> void attachView(CV cv) {
        // Only news views get their dependencies injected; other custom views are left as they
        // are.
        if (cv instanceof LastNewsView) {
            BaseApplication.getAppComponent().getLanguageHelper().newsComponent().inject((LastNewsView) cv);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflater4 = LayoutInflater.from(getContext());
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_mypage_controller_view;
    }

    @Override
    protected void onFragmentViewCreated(View fragmentRoot) {
        // The drawer hamburger is set up only when the host is MainActivity.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setupDrawerHamburger();
        }
        newsView = (LastNewsView) fragmentRoot.findViewById(R.id.lastNewsView);
        MtxLoaderView loaderView = (MtxLoaderView) fragmentRoot.findViewById(R.id.loaderView);
        newsView.setMtxLoaderView(loaderView);
        newsView.attach(this, null, this);
        FragmentTabHost tabHost = (FragmentTabHost) fragmentRoot.findViewById(android.R.id.tabhost);

        tabHost.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);
        // The first tab uses the watchlist package's class of the same simple name, hence the full
        // name; the other two share MyPageFragment2 and differ only in LIST versus GRID view mode.
        tabHost.addTab(tabHost.newTabSpec(FAST_BUY_SELL_TAG)
                          .setIndicator(createTabView(0)), com.evrozo.mobileiq.view.mypage.watchlist.MyPageFragment.class,
                  com.evrozo.mobileiq.view.mypage.watchlist.MyPageFragment.newInstance(null));
        tabHost.addTab(tabHost.newTabSpec(MYPAGE_LIST_TAG)
                          .setIndicator(createTabView(1)), MyPageFragment2.class, MyPageFragment2.createArguments(DataTableView.ViewMode.LIST));
        tabHost.addTab(tabHost.newTabSpec(TEMP_MAP_TAG).setIndicator(createTabView(2)), MyPageFragment2.class, MyPageFragment2.createArguments(DataTableView.ViewMode.GRID));

        // Selecting the middle tab before the listener is registered keeps this initial selection
        // out of the screen log.
        tabHost.setCurrentTab(1);
        tabHost.setOnTabChangedListener(this::logTabScreen);
        this.setTabHost(tabHost);
    }
}
