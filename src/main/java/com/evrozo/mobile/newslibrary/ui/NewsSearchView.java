/*
 * Search bar with a text input and buttons for going back, searching, picking categories and
 * clearing filters. Typed text is debounced through searchTimer and sent to
 * viewInterface.showError once it has at least two non-space characters; the search button sends
 * it at once. searchTimer is shared by the text watcher, onShow and onViewDetached, and each
 * cancels any pending search. hasQuery records whether a query has been sent, so that emptying the
 * input sends an empty string once. Categories come from the view model and are passed to
 * viewInterface.showCategories, and setSelectedCategories drives the badge count.
 */
package com.evrozo.mobile.newslibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;
import app.logging.LogLevel;
import app.logging.Logger;
import app.news.LayoutIds;
import app.news.StringIds;
import app.news.ViewIds;
import app.news.ui.NewsCategory;

import com.evrozo.mobile.framework.ui.CustomView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewsSearchView extends CustomView<NewsCategoriesViewModel, NewsCategoriesView> {

    View rootView;
    View backButton;
    View searchButton;
    View categoriesButton;
    View clearButton;
    RelativeLayout filterBadge;
    RelativeLayout categoriesLayout;
    private TextView badgeCount;
    EditText searchInput;
    /**
     * Holds the pending debounced search, or null when none is pending; every edit replaces it
     * with a new Timer.
     */
    private Timer searchTimer;
    /**
     * Set once a debounced query has been sent, and cleared when the input becomes fully empty.
     */
    private boolean hasQuery = false;
    /**
     * The LiveData last observed by getCategories, kept so that its observer can be removed on the
     * next call.
     */
    private LiveData<Resource<List<NewsCategory>>> categoriesLiveData;
    Logger logger;

    public NewsSearchView(Context context) {
        super(context);
    }

    public NewsSearchView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public NewsSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Class<NewsCategoriesViewModel> getViewModelClass() {
        return NewsCategoriesViewModel.class;
    }

    @Override
    public void setupView(Context context, Bundle params) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        rootView=mInflater.inflate(LayoutIds.news_search_view, this, true);
        backButton =rootView.findViewById(ViewIds.back_button);
        backButton.setOnClickListener(this);
        searchButton =rootView.findViewById(ViewIds.search_button);
        searchButton.setOnClickListener(this);
        categoriesButton =rootView.findViewById(ViewIds.categories_button);
        categoriesButton.setOnClickListener(this);
        categoriesLayout =rootView.findViewById(ViewIds.categories_layout);
        categoriesLayout.setOnClickListener(this);
        filterBadge =rootView.findViewById(ViewIds.filter_badge);
        filterBadge.setOnClickListener(this);
        // INVISIBLE keeps the badge's layout space while hiding it, until setSelectedCategories
        // receives a non-empty list.
        filterBadge.setVisibility(INVISIBLE);

        clearButton =rootView.findViewById(ViewIds.clear_button);
        clearButton.setOnClickListener(this);
        badgeCount = rootView.findViewById(ViewIds.badge_count);
        searchInput = (EditText)rootView.findViewById(ViewIds.search_input);
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(final Editable s) {
                // Cancelling on every edit means only the last edit in a 500 ms quiet spell
                // produces a search.
                if (searchTimer != null) {
                    searchTimer.cancel();
                    searchTimer = null;
                }
                // For example, " a " trims to "a" of length 1, so no search is made. Only a
                // completely empty input resets after a sent query; an input of spaces only sends
                // nothing and leaves hasQuery set.
                if (s.toString().trim().length() < 2) {
                    if(s.toString().length() == 0 && hasQuery){
                        hasQuery = false;
                        viewInterface.showError("");
                    }
                    return;
                }
                // The search runs 500 ms after the last edit.
                searchTimer = new Timer();
                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the Timer's own thread. A view that is no longer attached
                        // when the delay ends sends nothing.
                        if(NewsSearchView.this.isAttachedToWindow()) {
                            hasQuery = true;
                            // Length is checked after trimming, so whitespace alone never sends a
                            // query.
                            viewInterface.showError(s.toString().trim());
                        }
                    }
                }, 500L);
            }
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.back_button) {
            this.viewInterface.hideLoading();
        } else if (v.getId() == ViewIds.search_button) {
            String query = searchInput.getText().toString();
            // Applies the same trimmed two-character rule as the text watcher, but sends at once.
            // It does not touch searchTimer or hasQuery, so a pending debounced search for the
            // same text can still fire afterwards.
            if (query.trim().length() < 2) {
                // The builder takes string resource ids directly for the title, message and close
                // button, and the button only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(StringIds.dialog_title);
                builder.setMessage(StringIds.search_too_short);
                builder.setPositiveButton(StringIds.dialog_close, (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.show();
                return;
            }
            viewInterface.showError(query.trim());
        } else if (v.getId() == ViewIds.categories_layout || v.getId() == ViewIds.categories_button) {
            this.getCategories();
        } else if (v.getId() == ViewIds.filter_badge || v.getId() == ViewIds.clear_button) {
            // Hides the count and the badge the same way setSelectedCategories does for an empty
            // list, then calls viewInterface.showLoading.
            this.badgeCount.setVisibility(GONE);
            this.filterBadge.setVisibility(INVISIBLE);
            this.viewInterface.showLoading();
        }
    }

    @Override
    public void onShow() {
        // Drops any pending search so it cannot fire after the view has been shown again.
        if(searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
    }

    @Override
    protected void onViewAttached() {

    }

    @Override
    protected void onViewDetached() {
        // Cancels the pending search so the Timer thread does not run after detach.
        if(searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    /**
     * Only a success with a non-empty list reaches viewInterface. Null, loading, error and empty
     * responses are only logged, all at ERROR level.
     */
    private void onCategoriesResponse(Resource<List<NewsCategory>> response) {
        if (response == null) {
            logger.logMessage(LogLevel.ERROR,"NewsSearchView","Reponse Null");
        } else if (response.status == ResourceStatus.LOADING) {
            logger.logMessage(LogLevel.ERROR,"NewsSearchView","LOADING");
        } else if (response.status == ResourceStatus.ERROR) {
            logger.logMessage(LogLevel.ERROR,"NewsSearchView","ERROR");
        } else if (response.data != null && response.data.size() > 0) {
            this.viewInterface.showCategories(response.data);
        } else {
            logger.logMessage(LogLevel.ERROR,"NewsSearchView","category listesi  null veya bos");
        }

    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search action only hides the keyboard and consumes the action;
        // the search itself comes from the text watcher. The cast requires the context to be an
        // Activity.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager)this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null when no view has focus, and this check keeps
            // getWindowToken from being called on null.
            if (imm != null && ((Activity)this.getContext()).getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(((Activity)this.getContext()).getCurrentFocus().getWindowToken(), 0);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Every call observes a new LiveData and drops this owner's observer from the previous one.
     */
    public void getCategories() {
        // Removes every observer this owner has on the previous LiveData, so earlier requests no
        // longer reach onCategoriesResponse.
        if (categoriesLiveData != null) {
            categoriesLiveData.removeObservers(this.owner);
        }
        categoriesLiveData = viewModel.getCategoriesLiveData();
        categoriesLiveData.observe(this.owner, (response) -> {
            this.onCategoriesResponse(response);
        });
    }

    public void setSelectedCategories(List<NewsCategory> categories) {
        // Three categories make the badge visible with the text "3"; null or an empty list hides
        // both the count and the badge.
        if (categories != null && categories.size() != 0) {
            this.filterBadge.setVisibility(VISIBLE);
            this.badgeCount.setVisibility(VISIBLE);
            this.badgeCount.setText(String.valueOf(categories.size()));
        } else {
            this.badgeCount.setVisibility(GONE);
            this.filterBadge.setVisibility(INVISIBLE);
        }
    }
}
