/*
 * Binds to a NewsDetailView; the nested NewsDetailFactory creates these callbacks.
 */
package app.news.callback;

import com.evrozo.mobile.newslibrary.ui.NewsDetailView;

public interface NewsDetailCallback {
    void bind(NewsDetailView view);

    interface NewsDetailFactory {
        NewsDetailCallback create();
    }
}
