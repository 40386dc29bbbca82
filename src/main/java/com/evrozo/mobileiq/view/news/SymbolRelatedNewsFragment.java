/*
 * Lists news for one symbol in a library NewsView and opens NewsDetailFragment when the view hands
 * back a list and position. The symbol comes from the "SYMBOL" argument in onCreate, and
 * setupNewsView sends it to the view with paging values once the layout exists. The openingDetail
 * flag ties insertNews to the next onPause and onResume, so leaving for the detail screen skips
 * the call that stops the view.
 */
package com.evrozo.mobileiq.view.news;

import android.os.Bundle;
import android.view.View;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.InjectedArgument;
import com.evrozo.mobile.newslibrary.ui.NewsView;
import com.evrozo.mobile.newslibrary.ui.NewsPagedView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.belmenex.dumrul.rest.models.news.News;

import app.auth.session.ConfigManager;
import app.logging.LogLevel;
import app.support.ThemeAttributeHelper;

import java.util.List;

/**
 * The view calls back into this class through NewsPagedView, and attachView injects its
 * dependencies.
 */
public class SymbolRelatedNewsFragment extends BaseChildFragment implements NewsPagedView {

    //region Fields
    @InjectedArgument
    private String symbol;

    private NewsView newsView;

    /**
     * Package-private so SymbolRelatedNewsInjector, in the same package, can set it.
     */
    ConfigManager newsRepository;

    private boolean openingDetail = false;

    //endregion


    //region Helpers

    private void setupNewsView() {
        Bundle bundle = new Bundle();
        // The keys come from the NewsView instance; the first page is 0 and each page holds 20
        // items.
        bundle.putString(newsView.symbolCodeKey, symbol);
        bundle.putInt(newsView.pageSizeKey, 20);
        bundle.putInt(newsView.pageNoKey, 0);
        newsView.attach(this, bundle, this);
        newsView.setDatePattern("dd/MM/yyyy");
    }

    //endregion


    //region Framework Overrides

    @Override
    public int getPageSize() {
        // Returns 0, while setupNewsView separately puts 20 under pageSizeKey.
        return 0;
    }

    @Override
    public int getHighlightColor() {
        return ThemeAttributeHelper.getThemeColor(getActivity(), R.attr.page_font_active);
    }

    @Override
    public <CV extends CustomView> void attachView(CV view) {
        if (view instanceof NewsView) {
            BaseApplication.getAppComponent().getSymbolRelatedNewsComponent().getInjector().inject((NewsView) view);
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void insertNews(int position, List<News> news) {
        // Set before the child starts, so the onPause it causes skips newsView.onShow.
        openingDetail = true;
        // argsForPosition stores the list in NewsDetailFragment's static field, and the detail
        // screen reads it from there.
        startChildActivity(NewsDetailFragment.class, NewsDetailFragment.argsForPosition(position,news));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            symbol = getArguments().getString("SYMBOL");
        }
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        newsView = (NewsView) view.findViewById(R.id.symbolRelatedNews_newsView);
        setupNewsView();
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        // onHide is the call that loads, per the onResume comment, so this reloads after the
        // network returns.
        newsView.onHide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        getLogger().logMessage(LogLevel.INFO, "EKRAN", "\u0130li\u015fkili Haberler");
        // While opening the detail screen, the view is left running. The flag is then cleared, so
        // the next onResume calls onHide as usual.
        if (!openingDetail) {
            newsView.onShow();
        }
        openingDetail = false;
    }

    @Override
    public void onResume() {
        // NewsView loads in onHide and stops in onShow (as MyPageFragment and NewsFragment use it).
        if (!openingDetail) {
            newsView.onHide();
        }
        super.onResume();
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.symbol_related_news_fragment;
    }

    //endregion
}
