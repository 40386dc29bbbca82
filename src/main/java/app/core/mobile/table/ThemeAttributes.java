package app.core.mobile.table;

/**
 * Theme attributes of the data table rows: text colours for a change (neutral, rising, falling),
 * the flash behind a tick (up, down, initial) and the row backgrounds while dragging.
 */
public final class ThemeAttributes {
    public static final int NEUTRAL = R.attr.table_row_font;
    public static final int RISING = R.attr.bid;
    public static final int FALLING = R.attr.ask;
    public static final int UP = R.attr.flash_bid;
    public static final int DOWN = R.attr.flash_ask;
    public static final int INITIAL = R.attr.table_row_bg;
    public static final int DRAG = R.attr.table_row_bg;
    public static final int DRAG_HOVER = R.attr.swipe_area_bg;
}
