package com.veldefen.common;

public enum NDChartTitleVisibility {
    MAIN_CHART_TITLE, SECONDARY_CHART_TITLE
}
