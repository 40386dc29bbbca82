/*
 * Exposes the news module's view ids as named constants. Most constant names match their ids;
 * search_input is the exception.
 */
package app.news;

import com.evrozo.mobileiq.R;

/** Id resource ids used by this module. */
public final class ViewIds {

    private ViewIds() {
    }

    /**
     * The back, categories, clear, search, next and previous button ids appear in the alphabetical
     * list with the others.
     */
    public static final int back_button = R.id.back_button;
    /**
     * The badge count and the filter badge are separate views.
     */
    public static final int badge_count = R.id.badge_count;
    public static final int categories_button = R.id.categories_button;
    public static final int categories_layout = R.id.categories_layout;
    public static final int clear_button = R.id.clear_button;
    /**
     * contentLayout and content_container are distinct ids despite their similar names.
     */
    public static final int contentLayout = R.id.contentLayout;
    public static final int content_container = R.id.content_container;
    /**
     * dateView, newsDateView and sectionDateView are three separate date views.
     */
    public static final int dateView = R.id.dateView;
    public static final int empty_text = R.id.empty_text;
    public static final int filter_badge = R.id.filter_badge;
    public static final int headlineText = R.id.headlineText;
    public static final int headlineView = R.id.headlineView;
    public static final int imageView = R.id.imageView;
    /**
     * The loading view is separate from the progress bar and its container.
     */
    public static final int loading_view = R.id.loading_view;
    public static final int message_text = R.id.message_text;
    public static final int newsDateView = R.id.newsDateView;
    /**
     * The news list and the news pager are separate views.
     */
    public static final int news_list = R.id.news_list;
    public static final int news_pager = R.id.news_pager;
    public static final int next_button = R.id.next_button;
    public static final int previous_button = R.id.previous_button;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_container = R.id.progress_container;
    public static final int search_button = R.id.search_button;
    /**
     * This constant name differs from its id, which is etNewsSearch.
     */
    public static final int search_input = R.id.etNewsSearch;
    public static final int sectionDateView = R.id.sectionDateView;
    /**
     * timeText and timeView are separate views.
     */
    public static final int timeText = R.id.timeText;
    public static final int timeView = R.id.timeView;
    public static final int titleView = R.id.titleView;
    /**
     * The web view id.
     */
    public static final int webView = R.id.webView;
}
