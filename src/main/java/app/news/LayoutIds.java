/*
 * Exposes the news module's layout resource ids as named constants.
 */
package app.news;

import com.evrozo.mobileiq.R;

/** Layout resource ids used by this module. */
public final class LayoutIds {

    private LayoutIds() {
    }

    /**
     * itemView points to the news header item layout, not to a plain item layout.
     */
    public static final int itemView = R.layout.news_header_item;
    public static final int lastNewsLayout = R.layout.last_news_layout;
    public static final int newsItem = R.layout.news_item;
    /**
     * The detail, search and main news layouts keep their resource names as constant names.
     */
    public static final int news_detail_view = R.layout.news_detail_view;
    public static final int news_search_view = R.layout.news_search_view;
    public static final int news_view = R.layout.news_view;
    /**
     * textLayout points to news_text_layout.
     */
    public static final int textLayout = R.layout.news_text_layout;
}
