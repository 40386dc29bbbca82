package com.evrozo.mobile.newslibrary.ui;

import app.nav.View2;
import com.belmenex.dumrul.rest.models.news.News;

import java.util.List;

/**
 * Contract for a list view that takes news pages inserted at a position.
 */
public interface NewsPagedView extends View2 {

    void hideProgress();

    int getNewsCount();

    void insertNews(int position, List<News> newsList);

    int getPageSize();

}
