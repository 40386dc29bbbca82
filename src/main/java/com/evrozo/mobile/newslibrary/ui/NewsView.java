/*
 * Lists news in a RecyclerView and switches between a content panel and a progress-and-message
 * panel. setupView reads the symbol code and page size from params, finds the views, builds the
 * NewsListAdapter and passes the page size to the view model. onHide chooses a query from
 * symbolCode and newsCount and observes it through setAdapterObservable, and onNewsResponse turns
 * each response into a panel state. onShow stops the view model's stream. awaitingCount ties each
 * non-empty success to the next setNewsAdapterCount call, and restoringState makes refreshNews
 * skip one call after a state restore.
 */
package com.evrozo.mobile.newslibrary.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;
import app.news.LayoutIds;
import app.news.StringIds;
import app.news.ViewIds;
import app.news.ui.NewsListAdapter;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.dumrul.rest.models.news.News;

import java.util.ArrayList;
import java.util.List;

public class NewsView extends CustomView<NewsViewModel, NewsPagedView> {
	private NewsListAdapter adapter;

	private RecyclerView recyclerView;
	private LinearLayout progressContainer;
	private View contentContainer;
	private MtxTextView emptyText;
	private MtxTextView messageText;
	private ProgressBar progressBar;
	private Button retryButton;
	public String symbolCode;
	public String symbolCodeKey = "symbol_code";
	public String pageSizeKey = "page_size";
	public String pageNoKey = "page_no";
	private String datePattern = "dd/MM/yyy";
	/**
	 * Set by each non-empty success and consumed by the next setNewsAdapterCount call, so the
	 * adapter is truncated at most once per success.
	 */
	private boolean awaitingCount = false;
	public int pageSize = 20;
	public boolean useDateHeader = true;
	private boolean headerEnabled = true;
	private boolean nested = false;
	private boolean restoringState = false;
	/**
	 * When above zero, onHide requests a query limited to this many items.
	 */
	private int newsCount = 0;
	/**
	 * The LiveData and observer from the last setAdapterObservable call, kept so that exactly that
	 * observer can be removed later.
	 */
	private LiveData<Resource<List<News>>> observedNews;
	private Observer<Resource<List<News>>> newsObserver;

	public NewsView(Context context) {
		super(context);
	}

	public NewsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onViewAttached() {
	}

	private boolean hasValue(Object object) {
		// Used mainly for retryButton, which stays null when the layout has no view with the id
		// used in setupView.
		return (object != null);
	}

	@Override
	protected void onViewDetached() {
	}

	@Override
	protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

	}

	@Override
	protected Class<NewsViewModel> getViewModelClass() {
		return NewsViewModel.class;
	}

	@Override
	public void onClick(View v) {

	}

	private void onRetryClick(View view) {
		// Retry only calls viewInterface.hideProgress; it does not request the news again here.
		this.viewInterface.hideProgress();
	}

	public boolean isNested() {
		return nested;
	}

	public boolean isUseDateHeader() {
		return this.useDateHeader;
	}

	public void clearNews() {
		// An empty list is passed to the view model as the category list.
		this.getViewModel().setCategories(new ArrayList<>());
	}

	public void setSymbolCodes(List<String> symbolCodes) {
		this.getViewModel().setCategories(symbolCodes);
	}

	public void onNewsPageLoaded(int pageNo, List<News> page) {
		this.getViewInterface().insertNews(pageNo, page);
	}

	public void refreshNews(String language) {
		// The first call after a state restore is skipped.
		if (this.restoringState) {
			this.restoringState = false;
		} else {
			// The argument is passed on as the view model's search text.
			this.getViewModel().setSearchText(language);
		}
	}

	public void reloadNews() {
		this.getViewModel().loadNextPage();
	}

	/**
	 * Null and error responses show a message with retry. Loading hides the content and shows the
	 * progress bar. A non-empty list shows the content. An empty list shows the no_news
	 * text with retry.
	 */
	private void onNewsResponse(Resource<List<News>> response) {

		// A null response is treated like an error, but shows the news_error string in place of a
		// server message.
		if (response == null) {
			this.contentContainer.setVisibility(View.GONE);
			this.progressContainer.setVisibility(View.VISIBLE);
			this.messageText.setText(this.getString2(StringIds.news_error));
			if (this.hasValue(retryButton)) {
				this.retryButton.setVisibility(VISIBLE);
			}
			this.progressBar.setVisibility(View.GONE);
		} else if (response.status == ResourceStatus.LOADING) {
			this.progressContainer.setVisibility(View.VISIBLE);
			this.messageText.setText(this.getString2(StringIds.news_loading));
			this.progressBar.setVisibility(View.VISIBLE);
			this.contentContainer.setVisibility(View.GONE);
			if (this.hasValue(retryButton)) {
				this.retryButton.setVisibility(GONE);
			}
		} else if (response.status == ResourceStatus.ERROR) {
			Throwable throwable = response.throwable;
			String message = response.message;
			if (this.hasValue(retryButton)) {
				this.retryButton.setVisibility(VISIBLE);
			}
			this.contentContainer.setVisibility(View.GONE);
			this.progressContainer.setVisibility(View.VISIBLE);
			// Shows the message carried by the response; response.throwable plays no part in what
			// is displayed.
			this.messageText.setText(message);
			this.progressBar.setVisibility(View.GONE);
		} else if (response.data != null && response.data.size() != 0) {
			// Arms setNewsAdapterCount for its next call.
			this.awaitingCount = true;
			this.progressContainer.setVisibility(View.GONE);
			this.contentContainer.setVisibility(View.VISIBLE);
			this.recyclerView.setVisibility(View.VISIBLE);
			this.emptyText.setVisibility(View.GONE);
			this.adapter.setItems(response.data);
			if (this.hasValue(retryButton)) {
				this.retryButton.setVisibility(GONE);
			}
		} else {
			// An empty or null list shows the content panel with the no_news text in place of the
			// list, and offers retry.
			this.progressContainer.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.GONE);
			this.contentContainer.setVisibility(VISIBLE);
			this.recyclerView.setVisibility(View.GONE);
			this.emptyText.setVisibility(VISIBLE);
			this.emptyText.setText(this.getString2(StringIds.no_news));
			if (this.hasValue(retryButton)) {
				this.retryButton.setVisibility(VISIBLE);
			}
		}

	}

	/**
	 * Each call replaces the observer added by the previous call; onHide calls this each time it runs.
	 */
	public void setAdapterObservable(LiveData<Resource<List<News>>> liv) {
		if (this.observedNews != null) {
			// Removes only the stored observer, so any other observers on the old LiveData stay
			// registered.
			this.observedNews.removeObserver(this.newsObserver);
		}
		this.observedNews = liv;
		// A new lambda is made on each call and stored, so the next call can remove it by
		// reference.
		this.newsObserver = (response) -> {
			this.onNewsResponse(response);
		};
		liv.observe(this.owner, this.newsObserver);
	}

	public void setDateHeaderEnabled(boolean b) {
		this.headerEnabled = b;
		// Can be called before or after setupView: the value is stored for setupView and also
		// applied now if the adapter already exists.
		if (this.hasValue(adapter)) {
			adapter.setShowMoreEnabled(b);
		}
	}

	@Override
	protected void onRestoreInstanceState(Parcelable p) {
		// Set before super restores the state, so the next refreshNews call is skipped.
		this.restoringState = true;
		super.onRestoreInstanceState(p);
	}

	public void setPageNo(int pageNo) {
	}

	public void setDatePattern(String datePattern) {
		this.datePattern = datePattern;
	}

	public String getDatePattern() {
		return this.datePattern;
	}

	public void setNested(boolean nested) {
		this.nested = nested;
	}

	public void setNewsAdapterCount(int adapterCount) {
		// For example, setNewsAdapterCount(10) after a non-empty success truncates the adapter to
		// 10 once. A second call before the next success, or a call before any success, does
		// nothing.
		if (this.awaitingCount) {
			this.awaitingCount = false;
			adapter.truncateItems(adapterCount);
		}

	}

	public void setNewsCount(int count) {
		this.newsCount = count;

	}

	/**
	 * setupView overwrites pageSize from params, so a value set before setupView is replaced by
	 * the params value, or by the default of 20.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		if (this.adapter != null) {
			this.adapter.setPageSize(pageSize);
		}
		if (this.hasValue(this.getViewModel())) {
			this.getViewModel().setPageSize(pageSize);
		}
	}

	public void setSymbolCode(String symbolCode) {
		this.symbolCode = symbolCode;
	}

	public void setUseDateHeader(boolean useDateHeader) {
		this.useDateHeader = useDateHeader;
	}

	@Override
	public void setupView(Context context, Bundle params) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		final View rootView = mInflater.inflate(LayoutIds.news_view, this, true);

		// params must not be null. A missing symbol code becomes "", which keeps symbolCode
		// non-null for onHide.
		this.symbolCode = params.getString(this.symbolCodeKey, "");
		this.pageSize = params.getInt(this.pageSizeKey, 20);
		params.getInt(this.pageNoKey, 0);

		this.progressContainer =rootView.findViewById(ViewIds.progress_container);
		this.contentContainer =rootView.findViewById(ViewIds.content_container);
		this.recyclerView =rootView.findViewById(ViewIds.news_list);
		// The retry button's id is taken from viewInterface.getPageSize(). If no view has that id,
		// retryButton stays null and every retry step is skipped.
		this.retryButton =rootView.findViewById(this.viewInterface.getPageSize());
		if (this.hasValue(this.retryButton)) {
			this.retryButton.setOnClickListener((view) -> {
				this.onRetryClick(view);
			});
		}
		// inflate with attachToRoot true returns this view, so this.findViewById searches the same
		// tree as rootView.
		this.messageText =(MtxTextView) findViewById(ViewIds.message_text);
		this.emptyText = (MtxTextView)findViewById(ViewIds.empty_text);
		this.progressBar =(ProgressBar) findViewById(ViewIds.progress_bar);
		this.adapter = new NewsListAdapter(this.pageSize, this, this.viewInterface.getHighlightColor());
		LinearLayoutManager layout = new LinearLayoutManager(this.getContext());
		this.recyclerView.setLayoutManager(layout);
		// Only a value set through setNested before setupView affects the RecyclerView; later
		// calls only change the flag.
		if (this.isNested()) {
			this.recyclerView.setNestedScrollingEnabled(false);
		}

		this.recyclerView.setItemAnimator(new DefaultItemAnimator());
		this.recyclerView.setAdapter(this.adapter);
		this.adapter.setShowMoreEnabled(this.headerEnabled);
		// Sends the page size read from params to the view model, whatever value setPageSize may
		// have set before.
		this.getViewModel().setPageSize(this.pageSize);
	}

	@Override
	public void onShow() {
		this.viewModel.stopStream();
	}

	@Override
	public void onHide() {
		// symbolCode must not be null. For example, an empty symbolCode with newsCount 0 observes
		// getLatestNews, and a symbolCode with newsCount 5 observes getNewsBySymbolAndCount with
		// 5.
		if (!this.symbolCode.isEmpty()) {
			if (this.newsCount > 0) {
				this.setAdapterObservable(this.viewModel.getNewsBySymbolAndCount(this.symbolCode, newsCount));
			} else {
				this.setAdapterObservable(this.viewModel.getNewsBySymbol(this.symbolCode));
			}
		} else if (this.newsCount > 0) {
			this.setAdapterObservable(this.viewModel.getNewsByCount(newsCount));
		} else {
			this.setAdapterObservable(this.viewModel.getLatestNews());
		}
	}
}
