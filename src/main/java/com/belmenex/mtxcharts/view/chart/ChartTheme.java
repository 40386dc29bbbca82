/*
 * Lists four chart colour themes, each holding a readable name returned by getThemeName.
 */
package com.belmenex.mtxcharts.view.chart;

public enum ChartTheme {
    BLACK("Black"),
    GRAY("Gray"),
    BLUE("Blue"),
    WHITE("White");

    private String themeName;

    ChartTheme(String themeName) {
        this.themeName = themeName;
    }

    public String getThemeName() {
        return themeName;
    }
}
