package com.veldefen.common;

/** Where the chart view places its toolbar, by location code (2 top, 3 bottom). */
public class NDChartToolbarLocation {
    public int toolbarLocation = 3;

    public int getToolbarLocation() {
        return toolbarLocation;
    }

    public void setToolbarLocation(int toolbarLocation) {
        this.toolbarLocation = toolbarLocation;
    }
}
