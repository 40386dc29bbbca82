/*
 * Exposes the news module's string resource ids as named constants.
 */
package app.news;

import com.evrozo.mobileiq.R;

/** String resource ids used by this module. */
public final class StringIds {

    private StringIds() {
    }

    /**
     * The text of the dialog's close button and the dialog's title.
     */
    public static final int dialog_close = R.string.dialog_close;
    public static final int dialog_title = R.string.dialog_title;
    /**
     * The error, loading and no-news messages.
     */
    public static final int news_error = R.string.news_error;
    public static final int news_loading = R.string.news_loading;
    public static final int no_news = R.string.no_news;
    /**
     * The message for a search text that is too short.
     */
    public static final int search_too_short = R.string.search_too_short;
    /**
     * The section title and the show-more label.
     */
    public static final int sectionTitle = R.string.sectionTitle;
    public static final int showMoreText = R.string.showMoreText;
}
