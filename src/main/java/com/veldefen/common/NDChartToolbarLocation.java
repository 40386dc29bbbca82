package com.veldefen.common;

/** Where the chart view places its toolbar, by location code (2 top, 3 bottom). */
public class NDChartToolbarLocation {
    public static final int TOP = 2;
    public static final int BOTTOM = 3;

    public int toolbarLocation = BOTTOM;

    public int getToolbarLocation() {
        return toolbarLocation;
    }

    public void setToolbarLocation(int toolbarLocation) {
        this.toolbarLocation = toolbarLocation;
    }

    public boolean isTop() {
        return toolbarLocation == TOP;
    }
}
