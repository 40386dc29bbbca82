package com.veldefen.common;

/** Which chart titles are shown: flags MAIN_CHART_TITLE and SECONDARY_CHART_TITLE, combined with '|'. */
public class NDChartTitleVisibility {
    public static final int MAIN_CHART_TITLE = 1;
    public static final int SECONDARY_CHART_TITLE = 2;

    private int visible = MAIN_CHART_TITLE | SECONDARY_CHART_TITLE;

    public void setVisibility(int titles, boolean show) {
        visible = show ? visible | titles : visible & ~titles;
    }

    public boolean isVisible(int title) {
        return (visible & title) != 0;
    }
}
