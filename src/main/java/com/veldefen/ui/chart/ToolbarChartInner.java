package com.veldefen.ui.chart;

/** The chart toolbar's contracts: its listener and the plots it lists. */
public class ToolbarChartInner {
    /** Receives the toolbar's actions. */
    public interface ToolbarCallback {
    }

    /** A plot the toolbar can show. */
    public interface PlotProvider {
    }
}
