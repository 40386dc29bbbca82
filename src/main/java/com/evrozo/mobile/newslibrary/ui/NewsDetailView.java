/*
 * Pages through news items one per page in a ViewPager2, with previous and next buttons. setupView
 * must run first, because it builds the adapter from the viewInterface texts and assigns the views
 * the other methods use. Items arrive either as a list with a start position through showNews, or
 * as a single item that loadDetail fetches through the view model. currentPosition is shared by
 * the button clicks and the page callback, and updateNavButtons both sets the button states and
 * moves the pager to that position. Clicked links open in another activity.
 */
package com.evrozo.mobile.newslibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;

import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;
import app.news.LayoutIds;
import app.news.StringIds;
import app.news.ViewIds;
import app.news.ui.NewsAdapter;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.belmenex.dumrul.rest.models.news.News;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsDetailView extends CustomView<NewsDetailViewModel, NewsDetailViewInterface>
        implements NewsAdapter.OnLinkClickListener {

    private List<News> newsList;
    private int currentPosition;
    private View loadingView;
    private ViewPager2 pager;
    private NewsAdapter adapter;
    private View nextButton;
    private View previousButton;

    public NewsDetailView(Context context) {
        super(context);
    }

    public NewsDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewAttached() {

    }
    @Override
    protected void onViewDetached() {

    }
    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    /**
     * Requires newsList to be set. For a list of 3 at position 2, next is disabled and previous is
     * enabled; at position 0 only next is enabled.
     */
    private void updateNavButtons(int currentPosition) {
        this.nextButton.setEnabled(true);
        this.previousButton.setEnabled(true);
        this.nextButton.setEnabled(currentPosition != (this.newsList.size() -1));
        this.previousButton.setEnabled(currentPosition != 0);
        this.scrollToPage(currentPosition, true);
    }

    /**
     * Only a success with non-null data changes the display: the shown list becomes a one-item
     * list. A success with null data shows the error dialog. Null, loading and error
     * responses are only logged.
     */
    private void onDetailResponse(Resource<News> response) {
        if (response == null) {
            Log.e("NewsDetailView", "get all new alarm response null");
        } else if (response.status == ResourceStatus.LOADING) {
            Log.i("NewsDetailView", " get all new alarm response loading");
        } else if (response.status == ResourceStatus.ERROR) {
            Log.e("NewsDetailView", "get all new alarm response error");
        } else {
            Log.e("NewsDetailView", "get all new alarm response success");
            if (response.data != null) {
                // The fetched item replaces whatever list was shown before, as a single page;
                // currentPosition is not changed here.
                List list=new ArrayList<News>();
                list.add(response.data);
                this.newsList = list;
                this.adapter.setNews(list);
            } else {
                this.showErrorDialog();
            }
        }

    }

    private void scrollToPage(int index, boolean animate) {
        // Indexes at or past the end of the list, and any null or empty list, leave the pager
        // where it is.
        if (this.newsList != null && this.newsList.size() != 0 && this.newsList.size() > index)
        {
            this.pager.setCurrentItem(index, animate);
        }

    }

    @Override
    protected Class<NewsDetailViewModel> getViewModelClass() {
        return NewsDetailViewModel.class;
    }

    @Override
    public void setupView(Context context, Bundle params) {
        final LayoutInflater mInflater = LayoutInflater.from(context);
        final View view = mInflater.inflate(LayoutIds.news_detail_view, this, true);
        this.nextButton=view.findViewById(ViewIds.next_button);
        this.previousButton=view.findViewById(ViewIds.previous_button);
        this.loadingView = view.findViewById(ViewIds.loading_view);
        this.pager=view.findViewById(ViewIds.news_pager);
        // viewInterface must already be available here, because the adapter takes its six display
        // texts from it at construction.
        this.adapter = new NewsAdapter(this.viewInterface.getHeaderTitle(), this.viewInterface.getFooterText(), this.viewInterface.getEmptyMessage(),
                this.viewInterface.getNoNewsMessage(), this.viewInterface.getErrorMessage(), this.viewInterface.getLoadingMessage());
        // Keeps one page on each side of the current page laid out, so a neighbouring page is
        // ready before the user swipes to it.
        this.pager.setOffscreenPageLimit(1);
        this.pager.setAdapter(this.adapter);
        // Both buttons report to onClick, which tells them apart by view id.
        this.nextButton.setOnClickListener(this);
        this.previousButton.setOnClickListener(this);
        this.adapter.setOnLinkClickListener(this);

        this.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with swipes, so a later button click steps from
                // the page the user swiped to.
                currentPosition=position;
                updateNavButtons(currentPosition);
                super.onPageSelected(position);
            }
        });
    }

    @Override
    public void onLinkClick(WebView webView, String url) {
        Uri webpage = Uri.parse(url);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            webpage = Uri.parse("http://" + url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // If no installed activity can handle the intent, the click does nothing, which avoids the
        // ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(webView.getContext().getPackageManager()) != null) {
            webView.getContext().startActivity(intent);
        }
    }

    /**
     * Reverses the caller's list in place, and the view keeps that same list object. For a list of
     * 5 and position 1, index is 5 - 1 - 1 = 3. Position 0 lands on the last index and disables
     * next; position 4 lands on index 0 and disables previous. Middle indexes leave the buttons
     * unchanged here. A null list disables both buttons and keeps the list already shown.
     */
    public void showNews(List<News> response, int position) {

        if (response == null) {
            this.nextButton.setEnabled(false);
            this.previousButton.setEnabled(false);
        } else {
            // The list is reversed, so the given position is counted from its end.
            Collections.reverse(response);
            this.newsList = response;
            this.adapter.setNews(this.newsList);
            int index=response.size() - 1 - position;
            scrollToPage(index,false);
            if (index == response.size() - 1) {
                this.previousButton.setEnabled(index != 0);
                this.nextButton.setEnabled(false);
            } else if (index == 0) {
                this.previousButton.setEnabled(false);
                this.nextButton.setEnabled(true);
            }
        }
    }

    /**
     * Builds an error alert with a single close button and the no_news message. viewInterface
     * shows it, and the button callback adds no further action.
     */
    private void showErrorDialog() {
        List<DialogItem> dialogItems = new ArrayList();
        DialogItem cancelDialogItem = new DialogItem();
        cancelDialogItem.setText(this.getResources().getString(StringIds.dialog_close));
        cancelDialogItem.setType(ButtonType.ButtonTypeCancel);
        dialogItems.add(cancelDialogItem);
        DialogData dialogData = new DialogData();
        dialogData.setTitle(this.getResources().getString(StringIds.dialog_title));
        dialogData.setMessage(this.getString2(StringIds.no_news));
        dialogData.setType(AlertType.AlertTypeError);
        dialogData.setButtons(dialogItems);
        dialogData.setButtonListener((button) -> {

        });
        this.viewInterface.showAlert(dialogData);
    }

    public void loadDetail(String id) {
        // Hides the loading view before the request starts. Each call observes a new LiveData
        // without removing earlier observers, so a late answer for an earlier id still reaches
        // onDetailResponse.
        this.loadingView.setVisibility(View.GONE);
        this.viewModel.loadNewsDetail(id).observe(this.owner, (response) -> {
            this.onDetailResponse(response);
        });
    }

    @Override
    public void onClick(View view) {
        // Previous stops at 0 and next stops at the last index, so currentPosition stays within
        // the list. For example, a list of 3 at position 1 moves to 2 after next, and next is then
        // disabled.
        if (view.getId() == ViewIds.previous_button) {
            if (currentPosition == 0)
              return;
            currentPosition--;
            updateNavButtons(currentPosition);

        }else if (view.getId() == ViewIds.next_button) {
            // newsList is still null until news has been shown, so there is no next page then.
            if(newsList == null || currentPosition==(newsList.size() -1))
             return;
            currentPosition++;
            updateNavButtons(currentPosition);
        }
    }
}
