/*
 * Constants naming the view resource ids for a title, a list view and a loader view.
 */
package app.ui.resources2;

import com.evrozo.mobileiq.R;

public final class ViewIds {
    public static final int titleViewId = R.id.title;
    public static final int listViewId = R.id.listView;
    public static final int loaderViewId = R.id.loaderView;
}
