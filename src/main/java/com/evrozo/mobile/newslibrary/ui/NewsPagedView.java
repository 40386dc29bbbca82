/*
 * Contract for a paged news list: hiding progress, inserting news at a position, and giving its
 * highlight color and page size.
 */
package com.evrozo.mobile.newslibrary.ui;

import com.evrozo.mobile.framework.ui.ViewContract;
import com.belmenex.dumrul.rest.models.news.News;

import java.util.List;

public interface NewsPagedView extends ViewContract {

    void hideProgress();

    int getHighlightColor();

    void insertNews(int position, List<News> newsList);

    int getPageSize();

}
