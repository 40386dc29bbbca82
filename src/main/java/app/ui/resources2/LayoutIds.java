/*
 * Constants naming the layout resources for a category row and the category loading screen.
 */
package app.ui.resources2;

import com.evrozo.mobileiq.R;

public final class LayoutIds {
    public static final int categoryItemLayout = R.layout.category_item_layout;
    public static final int categoryLoadingLayout = R.layout.category_loading_layout;
}
