/*
 * Hosts the news list and its search bar, attaching both custom views with one shared Bundle and
 * acting as their callback. A category picker dialog sends the ticked categories to onSubmit,
 * which stores them in two parallel lists and pushes them to both views. onResume pushes the
 * stored categories to the search view again. Opening an article sets pendingRefresh, so the pause
 * and resume around that visit skip the news view's onShow and onHide. The presenter must be set
 * through NewsFragmentInjector before the view is created, because onFragmentViewCreated calls it
 * at once.
 */
package com.evrozo.mobileiq.view.news2;

import android.os.Bundle;
import android.view.View;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.newslibrary.ui.NewsCategoriesView;
import com.evrozo.mobile.newslibrary.ui.NewsPagedView;
import com.evrozo.mobile.newslibrary.ui.NewsSearchView;
import com.evrozo.mobile.newslibrary.ui.NewsView;
import com.evrozo.mobile.uiframework.widgets.MtxSearchEditText;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.marketdata.MarketDataPresenter;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DrawableUtils;
import com.evrozo.mobileiq.view.alarm.NewsAlarmListFragment;
import com.evrozo.mobileiq.view.news.NewsDetailFragment;
import com.belmenex.dumrul.rest.models.news.News;

import app.support.ThemeAttributeHelper;
import app.news.ui.NewsCategory;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseChildFragment implements NewsCategoriesView, NewsPagedView, PickerListener, NewsMvpView {


    /**
     * Category codes, in the same order as categories; onSubmit rebuilds both lists together and
     * clearData empties both.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Categories last confirmed in the picker; showCategories passes them to the dialog next to
     * the offered list.
     */
    private final List<NewsCategory> categories = new ArrayList<>();
    private NewsSearchView newsSearchView;
    private NewsView newsView;
    /**
     * Package-private so NewsFragmentInjector can set it from outside the class.
     */
    NewsPresenter presenter;
    /**
     * Set by insertNews. While true, onPause skips newsView.onShow and onResume skips newsView.onHide. onResume
     * then clears it.
     */
    private boolean pendingRefresh = false;

    @Override
    protected int provideLayoutRes() {
        return R.layout.news_fragment;
    }

    @Override
    protected void onFragmentViewCreated(View mainView) {
        super.onFragmentViewCreated(mainView);
        newsSearchView = mainView.findViewById(R.id.news_newsSearchView);
        newsView = mainView.findViewById(R.id.news_newsView);
        // Attached first, so the presenter has a view when applyDatePattern runs at the end of
        // this method.
        presenter.attachView(this);
        // One Bundle goes to both views: page size 20 and page number 0, under key names read from
        // newsView.
        Bundle extras = new Bundle();
        extras.putInt(newsView.pageSizeKey, 20);
        extras.putInt(newsView.pageNoKey, 0);
        newsSearchView.attach(this, extras, this);
        newsView.attach(this, extras, this);
        MtxSearchEditText etNewsSearch = newsSearchView.findViewById(R.id.etNewsSearch);
        etNewsSearch.setSearchCloseIconDrawable(DrawableUtils.getDefaultIcon(etNewsSearch.getContext(), R.drawable.search_close_icon));
        // Runs after newsView is found, because setDatePattern writes straight into newsView.
        presenter.applyDatePattern();
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.news_news);
    }

    @Override
    public void setDatePattern(String mDatePattern) {
        newsView.setDatePattern(mDatePattern);
    }

    @Override
    public void showCategories(List<NewsCategory> categories) {

        // The offered list comes from the argument; this.categories, the last confirmed selection,
        // is passed beside it.
        FragmentBuilder dlgPeriod = new FragmentBuilder(getChildFragmentManager(), "DlgPeriod", categories.toArray()
                , this.categories.toArray(), true, R.style.DialogSnack, R.layout.simple_snack_dialog_with_btn, R.layout.cell_simple_dialog_4_with_check);
        // This tag is the one onActionClicked matches to submit the ticked categories.
        dlgPeriod.addEntryWithValue(R.id.tvSnackDialogButton, "NEWS_OK_BTN_TAG", getString(R.string.ok));
        dlgPeriod.setPriority(80);
        dlgPeriod.build().reset();
    }

    @Override
    public void insertNews(int pagePos, List<News> newsList) {
        // One detail visit suppresses the next onShow/onHide of newsView. The flag lives until onResume
        // clears it.
        pendingRefresh = true;
        // The detail screen receives the tapped position together with the whole list it came
        // from.
        Bundle argsForPosition = NewsDetailFragment.argsForPosition(pagePos, newsList);
        Class<NewsDetailFragment> detail = NewsDetailFragment.class;
        startChildActivity(detail, argsForPosition);
    }

    @Override
    public int getHighlightColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.page_font_active);
    }

    @Override
    public <CV extends CustomView> void attachView(CV view) {
        // Picks the app component builder by the view's runtime type; any other CustomView is left
        // uninjected.
        if (view instanceof NewsView) {
            BaseApplication.getAppComponent().newsViewBuilder().build().inject((NewsView) view);
        } else if (view instanceof NewsSearchView) {
            BaseApplication.getAppComponent().newsSearchViewBuilder().build().inject((NewsSearchView) view);
        }
    }


    @Override
    public int getPageSize() {
        return 0;
    }

    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost fragment) {
        MtxTextView r = view.findViewById(R.id.tv_desc);
        // Each dialog row shows the category's name, while onSubmit stores its code.
        r.setText(item.getValue(NewsCategory.class).getName());
    }

    @Override
    public void highlightMatch(View view, SelectionItem item, String query, FragmentHost fragment) {

    }

    @Override
    public int matchScore(String query, SelectionItem item, FragmentHost fragment) {
        return 0;
    }

    @Override
    public void onSubmit(ArrayList<Object> results, FragmentHost fragment) {
        // The old selection is replaced, not merged; an empty result sends empty lists to both
        // views. Example: two ticked categories give two entries in categories and their two codes
        // in titles, in the same order.
        categories.clear();
        titles.clear();
        for (int i = 0; i < results.size(); i++) {
            NewsCategory category = (NewsCategory) results.get(i);
            categories.add(category);
            titles.add(category.getCode());
        }
        // newsView gets only the codes; the search view gets the full category objects.
        newsView.setSymbolCodes(titles);
        newsSearchView.setSelectedCategories(categories);
    }

    @Override
    public void onActionClicked(String tag, FragmentHost fragment) {
        // Only the OK button closes the dialog, handing the ticked categories to onSubmit. Other tags are ignored.
        if (tag.equals("NEWS_OK_BTN_TAG"))
            fragment.submitSelection();
    }

    @Override
    public void onDismissed(FragmentHost fragment) {

    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showLoading() {
        // Starting a load clears the shown news and the stored selection.
        clearData();
    }

    /**
     * The search view keeps its own selection until onResume pushes categories back to it.
     */
    public void clearData() {
        newsView.clearNews();
        categories.clear();
        titles.clear();
    }

    @Override
    public void hideLoading() {
        // Opens the news alarm list with no arguments.
        Class<NewsAlarmListFragment> detail = NewsAlarmListFragment.class;
        startChildActivity(detail, null);
    }

    @Override
    public void onPause() {
        if (!pendingRefresh)
            newsView.onShow();
        // The search view's onShow runs on every pause, whatever pendingRefresh holds.
        newsSearchView.onShow();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is checked before it is cleared, so one insertNews suppresses only this onHide
        // and any onPause before it.
        if (!pendingRefresh)
            newsView.onHide();
        pendingRefresh = false;
        newsSearchView.onHide();
        // Sends the stored categories back so the search view matches them after returning,
        // including after clearData emptied them.
        newsSearchView.setSelectedCategories(categories);
    }

    @Override
    public void showError(String error) {
        // The error text is handed to the news view rather than shown in a dialog.
        newsView.refreshNews(error);
    }

    @Override
    public void refresh() {
        // The same call onResume makes, without the pendingRefresh check.
        newsView.onHide();
    }

    @Override
    public void onDestroy() {
        // Pairs with presenter.attachView in onFragmentViewCreated.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        // The presenter calls refresh() back on this view.
        presenter.refresh();
    }


    /**
     * Delivered on the main thread, as it touches the news view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshConfigFinishedEvent(MarketDataPresenter.DataReadyEvent event) {
        newsView.onHide();
    }
}
