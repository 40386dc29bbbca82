/*
 * Shows the newest news item's time and headline, and on a tap fetches a batch of items for the
 * host to display. setupView inflates the layout and wires the click. onHide subscribes
 * newsObserver to a one-item query whose result setViews renders, and onShow calls stopStream on
 * the view model. The view model, lifecycle owner and view interface come from CustomView and must
 * be present before these calls.
 */
package com.evrozo.mobile.newslibrary.ui.lastnews;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;
import app.news.LayoutIds;
import app.news.ViewIds;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.newslibrary.ui.NewsViewModel;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.dumrul.rest.models.news.News;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LastNewsView extends CustomView<NewsViewModel, LastNewsViewInterface> {

    /**
     * Null until setupView finds them in the inflated layout.
     */
    private MtxTextView headlineText, timeText;
    /**
     * Optional, and null until setMtxLoaderView is called; both loader calls in loadLastNews skip
     * it when unset.
     */
    private MtxLoaderView loaderView;

    public LastNewsView(Context context) {
        super(context);
    }

    public LastNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastNewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Kept as one field so the same observer instance is passed to observe on each onHide.
     */
    private final Observer<Resource<List<News>>> newsObserver = this::onNewsLoaded;

    /**
     * Renders only a successful, non-empty result and takes its first item; loading, error, null
     * and empty results leave the current text as it is.
     */
    private void onNewsLoaded(Resource<List<News>> listResource) {
        if (listResource != null && listResource.status == ResourceStatus.SUCCESS && listResource.data != null && listResource.data.size() > 0) {
            setViews(listResource.data.get(0));
        }
    }

    /**
     * One-shot fetch of 20 items: the anonymous observer shows the loader while the status is
     * LOADING and detaches itself at the first other status.
     */
    private void loadLastNews(View view) {
        LiveData liveData = viewModel.getNewsByCount(20);
        liveData.observe(owner, new Observer<Resource<List<News>>>() {
            @Override
            public void onChanged(Resource<List<News>> listResource) {
                if (listResource.status == ResourceStatus.LOADING) {
                    if (loaderView != null)
                        loaderView.show();
                } else {
                    if (loaderView != null)
                        loaderView.hide();

                    // Removing the observer here stops later emissions of the same LiveData from
                    // calling showNews again.
                    liveData.removeObserver(this);

                    // The data is passed on as it is, so on a non-success status the interface may
                    // receive null.
                    getViewInterface().showNews(0, listResource.data);
                }
            }
        });
    }

    private void setObservable(LiveData<Resource<List<News>>> liveData) {
        liveData.observe(owner, newsObserver);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected Class<NewsViewModel> getViewModelClass() {
        return NewsViewModel.class;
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
     * Reads the timestamp as epoch milliseconds and formats it as 24-hour HH:mm in the default
     * locale, e.g. 14:05.
     */
    private void setViews(News news) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String time = dateFormat.format(new Date(news.getTimestamp()));
        // A non-zero highlight color puts the colored time and the headline together in
        // headlineText, giving e.g. "14:05 Market opens" with only "14:05" colored; a zero color
        // uses the two separate text views.
        if (viewInterface.getHighlightColor() != 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(time);

            builder.setSpan(
                    new ForegroundColorSpan(viewInterface.getHighlightColor()),
                    0, time.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            builder.append(" ").append(news.getHeadline());
            headlineText.setText(builder);
        } else {
            timeText.setText(time);
            headlineText.setText(news.getHeadline());
        }
    }

    @Override
    public void setupView(Context context, Bundle bundle) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.lastNewsLayout, this, true);
        headlineText = view.findViewById(ViewIds.headlineText);
        timeText = view.findViewById(ViewIds.timeText);
        // Matches setViews: when the time goes inside the headline, the separate time view is
        // removed from the layout.
        if (viewInterface != null && viewInterface.getHighlightColor() != 0)
            timeText.setVisibility(GONE);
        view.setOnClickListener(v -> loadLastNews(v));
    }

    public void setMtxLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    @Override
    public void onShow() {
        if (viewModel != null)
            viewModel.stopStream();
    }

    @Override
    public void onHide() {
        // Subscribes newsObserver to a one-item query so the latest headline gets rendered.
        if (viewModel != null)
            setObservable(viewModel.getNewsByCount(1));
    }
}
