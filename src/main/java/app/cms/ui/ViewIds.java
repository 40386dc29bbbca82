/*
 * Gives fixed names to the view ids of the CMS content rows (title, image) and price rows (title,
 * price, change, value).
 */
package app.cms.ui;

/**
 * Holds view ids under fixed names.
 */
public final class ViewIds {
    public static final int contentTitle = R.id.content_title;
    public static final int contentImage = R.id.content_image;
    public static final int rowTitle = R.id.row_title;
    public static final int rowPrice = R.id.row_price;
    public static final int rowChange = R.id.row_change;
    public static final int rowValue = R.id.row_value;
}
