/*
 * Contract for a screen that shows a loading indicator, then either the news categories or an
 * error message.
 */
package com.evrozo.mobile.newslibrary.ui;

import com.evrozo.mobile.framework.ui.ViewContract;

import app.news.ui.NewsCategory;

import java.util.List;

public interface NewsCategoriesView extends ViewContract {
    void showLoading();

    void hideLoading();

    void showCategories(List<NewsCategory> newsCategories);

    void showError(String message);
}
