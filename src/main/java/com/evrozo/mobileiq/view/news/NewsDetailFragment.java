/*
 * Shows one news item in a library NewsDetailView, either from a list handed over by another
 * screen or by loading a single item by id. argsForPosition puts the position into the arguments
 * bundle but keeps the list in a static field shared by every instance. onCreate reads both
 * argument keys, and onFragmentViewCreated uses them to pick the mode. The NewsDetailViewInterface
 * getters give the view theme colours as "#RRGGBB" strings and a few fixed values.
 */
package com.evrozo.mobileiq.view.news;

import android.os.Bundle;
import android.view.View;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.newslibrary.ui.NewsDetailView;
import com.evrozo.mobile.newslibrary.ui.NewsDetailViewInterface;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.belmenex.dumrul.rest.models.news.News;

import app.logging.LogLevel;
import app.support.ThemeAttributeHelper;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailFragment extends BaseChildFragment implements NewsDetailViewInterface {

    //region Fields

    private int position;
    private String newsId;

    /**
     * Holds the list set by the last argsForPosition call for all instances; onDestroy clears it.
     */
    private static List<News> newsList;

    //endregion


    // Formats the theme color as ARGB hex and drops the alpha byte, leaving "#RRGGBB".
    private String resolveColor(int attolResId, String fallbackColor) {
        // Without an activity the theme cannot be read, so the caller's fallback is returned.
        if (getActivity() != null) {
            int intColor = ThemeAttributeHelper.getThemeColor(getActivity(), attolResId);
            // An opaque ARGB int such as 0xFF336699 prints as "#FF336699", and the two deletions
            // below remove "FF" to give "#336699".
            String colorCode = String.format("#%06X", intColor);
            StringBuilder sb = new StringBuilder(colorCode);
            sb.deleteCharAt(1);
            sb.deleteCharAt(1);
            return sb.toString();
        }
        return fallbackColor;
    }


    @Override
    public String getEmptyMessage() {
        // Gives the page_font theme colour, or "#FFFFFF" when detached, despite the method name.
        return resolveColor(R.attr.page_font, "#FFFFFF");
    }

    @Override
    public String getErrorMessage() {
        // Falls back to null when detached, unlike the other colour getters.
        return resolveColor(R.attr.segment_light_active_font, null);
    }

    @Override
    public String getFooterText() {
        // Returns a fixed CSS-style size string, not text.
        return "14px";
    }

    @Override
    public String getHeaderTitle() {
        // Gives the page_bg theme colour, or "#000000" when detached.
        return resolveColor(R.attr.page_bg, "#000000");
    }

    @Override
    public String getLoadingMessage() {
        return null;
    }

    @Override
    public String getNoNewsMessage() {
        return "";
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.news_detail_title);
    }


    //region Mutators

    public static Bundle argsForPosition(int position,List<News> news) {
        // Only the position goes into the bundle; the list is copied into the static field, so
        // later changes to the caller's list are not seen.
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        newsList = new ArrayList<>(news);
        return bundle;
    }

    public static Bundle argsForNewsId(String newsId) {
        Bundle bundle = new Bundle();
        // The key "NEW_ID" must match the one read in onCreate.
        bundle.putString("NEW_ID", newsId);
        return bundle;
    }

    //endregion


    //region Framework Overrides

    @Override
    public <CV extends CustomView> void attachView(CV view) {
        if (view instanceof NewsDetailView) {
            // Only NewsDetailView instances are injected through the news detail component; other
            // views are ignored.
            BaseApplication.getAppComponent().getNewsDetailComponent().getInjector().inject((NewsDetailView) view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLogger().logMessage(LogLevel.INFO,this.getClass().getSimpleName(), "Haber Detay");
        if (getArguments() != null) {
            // Each args method sets only one key, so the other reads as 0 for the position or null
            // for the id.
            position = getArguments().getInt("POSITION");
            newsId = getArguments().getString("NEW_ID");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared list when any instance is destroyed, not only the one that set it,
        // unless the activity is being recreated for a configuration change.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            newsList = null;
        }
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        NewsDetailView newsDetailView = (NewsDetailView) view.findViewById(R.id.newsDetail_newsDetailView);
        newsDetailView.attach(this, new Bundle(), this);
        // A missing or empty id means list mode: the static list is shown starting at position.
        // Otherwise the single item is loaded by id.
        if (newsId == null || newsId.isEmpty()) {
            newsDetailView.showNews(newsList, position);
        } else {
            newsDetailView.loadDetail(newsId);
        }
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.news_detail_fragment;
    }

    //endregion
}
