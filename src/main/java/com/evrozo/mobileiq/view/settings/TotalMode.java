package com.evrozo.mobileiq.view.settings;

/**
 * How the depth screen totals its rows: over all rows, or over the visible rows only (the user's
 * totalDepthForVisibleRows setting, which DepthFragment reads).
 */
public enum TotalMode {
    ALL_ROWS,
    VISIBLE_ROWS
}
