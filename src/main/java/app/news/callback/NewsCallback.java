/*
 * Binds to a NewsView; the nested NewsFactory creates these callbacks.
 */
package app.news.callback;

import com.evrozo.mobile.newslibrary.ui.NewsView;

public interface NewsCallback {
    void bind(NewsView fragment);

    interface NewsFactory {
        NewsCallback create();
    }
}
