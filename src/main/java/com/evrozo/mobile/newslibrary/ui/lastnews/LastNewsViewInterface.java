/*
 * Contract the host implements to receive fetched news lists and to supply the time highlight
 * color.
 */
package com.evrozo.mobile.newslibrary.ui.lastnews;

import com.evrozo.mobile.framework.ui.ViewContract;
import com.belmenex.dumrul.rest.models.news.News;

import java.util.List;

public interface LastNewsViewInterface extends ViewContract {

    void showNews(int index, List<News> newsList);

    /**
     * Zero means no highlight: the time then stays in its own text view.
     */
    int getHighlightColor();
}
