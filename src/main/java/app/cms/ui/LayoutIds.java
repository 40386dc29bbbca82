/*
 * Keeps the content-row and price-row layout ids as constants for lookup.
 */
package app.cms.ui;

public final class LayoutIds {
    public static final int contentRow = R.layout.cms_content_row;
    public static final int priceRow = R.layout.cms_price_row;
}
