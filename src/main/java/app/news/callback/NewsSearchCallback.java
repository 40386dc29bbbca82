/*
 * Binds to a NewsSearchView; the nested NewsSearchFactory creates these callbacks.
 */
package app.news.callback;

import com.evrozo.mobile.newslibrary.ui.NewsSearchView;

public interface NewsSearchCallback {
    void bind(NewsSearchView view);

    interface NewsSearchFactory {
        NewsSearchCallback create();
    }
}
