/*
 * A callback that binds to a LastNewsView, with a nested factory that creates such callbacks.
 */
package app.news.callback;

import com.evrozo.mobile.newslibrary.ui.lastnews.LastNewsView;

public interface LastNewsCallback {
    void bind(LastNewsView view);

    interface LastNewsFactory {
        LastNewsCallback create();
    }
}
