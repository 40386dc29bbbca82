package com.veldefen.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.chart.ui.ChartResources;

import com.veldefen.android.chart.R;

/**
 * The chart view a host places in its layout: it keeps the display options the host sets
 * (toolbar place and visibility, margins, padding, right overscroll, titles, buttons, grid) and,
 * on init, loads the instrument's chart through {@link #loadChart}.
 */
public abstract class NDChartView extends FrameLayout {
    public NDChartInstrument instrument;
    public NDChartSettings settings;
    public NDChartListener listener;

    public View toolbar;
    public NDChartToolbarLocation toolbarLocation = new NDChartToolbarLocation();
    public boolean toolbarVisible = true;
    public Rect chartMargins = new Rect();
    public Rect chartPadding = new Rect();
    public float chartOverscrollRight;
    public final NDChartTitleVisibility titleVisibility = new NDChartTitleVisibility();
    public boolean horizontalScrollButtonVisible;
    public boolean verticalFitButtonVisible;
    public boolean addSlForOrder;
    public boolean addTpForOrder;
    public boolean gridLines;

    /** The chart's process-wide resources (density, package, UI handler) are set up from the first view. */
    public NDChartView(Context context) {
        super(context);
        ChartResources.init(context);
    }

    /**
     * Keeps the instrument, settings and listener, adds the toolbar (the instrument's title, the
     * symbol search and the settings button, which the host finds by id) and loads the chart once the
     * host has set the view up (its padding, margins and overscroll) and shown it.
     */
    public void init(NDChartInstrument instrument, NDChartSettings settings, NDChartListener listener) {
        this.instrument = instrument;
        this.settings = settings;
        this.listener = listener;
        post(this::loadChart);
        // The chart surface goes under it, so it lies over the chart.
        if (toolbar == null) {
            toolbar = LayoutInflater.from(getContext()).inflate(R.layout.nd_chart_toolbar, this, false);
            ((TextView) toolbar.findViewById(R.id.titleHolder)).setText(instrument.getName());
            addView(toolbar);
            applyToolbar();
        }
    }

    /** Loads the chart of {@link #instrument}; the listener hears of success or failure. */
    public abstract void loadChart();

    /** Code 2 puts the toolbar at the top, any other code at the bottom. */
    public void setToolbarPosition(NDChartToolbarLocation location) {
        this.toolbarLocation = location;
        applyToolbar();
    }

    public void showToolbar() {
        toolbarVisible = true;
        applyToolbar();
    }

    public void hideToolbar() {
        toolbarVisible = false;
        applyToolbar();
    }

    public void applyToolbar() {
        if (toolbar == null) {
            return;
        }
        toolbar.setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);
        if (toolbar.getLayoutParams() instanceof LayoutParams) {
            ((LayoutParams) toolbar.getLayoutParams()).gravity = toolbarLocation.getToolbarLocation() == 2 ? Gravity.TOP : Gravity.BOTTOM;
            toolbar.requestLayout();
        }
    }

    public void setChartOverscrollRight(float overscrollRight) { this.chartOverscrollRight = overscrollRight; }
    public float getChartOverscrollRight() { return chartOverscrollRight; }
    public void setChartPadding(Rect padding) { this.chartPadding = padding; }
    public Rect getChartPadding() { return chartPadding; }
    public void setChartMargins(Rect margins) { this.chartMargins = margins; }
    public Rect getChartMargins() { return chartMargins; }
    public void setChartTitleVisibility(int titles, boolean visible) { titleVisibility.setVisibility(titles, visible); }
    public NDChartTitleVisibility getChartTitleVisibility() { return titleVisibility; }
    public void setHorizontalScrollButtonVisibility(boolean visible) { horizontalScrollButtonVisible = visible; }
    public void setVerticalFitButtonVisibility(boolean visible) { verticalFitButtonVisible = visible; }
    public void showAddSlForOrder(boolean show) { addSlForOrder = show; }
    public void showAddTpForOrder(boolean show) { addTpForOrder = show; }
    public void showGridLines(boolean show) { gridLines = show; }
}
