/*
 * Holds a theme's UI colours as plain int fields, each with a getter and a setter, plus a list of
 * colours for studies. Only the name is set on construction. Every colour reads 0 and the studies
 * list is empty until callers fill them.
 */
package com.veldefen.common;

/** A chart theme from the API config: its name (which picks the theme XML) and the UI colours. */
public class NDChartTheme {
    /**
     * Final, and used to find the theme file: NDChartFileHelperImpl opens "theme_" + name +
     * ".xml", so a theme named "dark" reads ndchart/theme_dark.xml.
     */
    private final String name;
    private int actionBarColor;
    private int actionBarSeparatorColor;
    private int actionBarTextColor;
    private int backgroundColor;
    private int colorSelectedState;
    private int normalFontColor;
    private int actionBarIconColor;
    private int defaultLineColor;
    private int stateColor;
    private int timeFontColor;
    private int limitColor;
    private int stopColor;
    /**
     * Returned as is by getStudiesColors, so callers fill and change it in place; the list itself
     * is never replaced.
     */
    private final java.util.List<Integer> studiesColors = new java.util.ArrayList<>();

    public NDChartTheme(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public int getActionBarColor() { return actionBarColor; }
    public void setActionBarColor(int c) { actionBarColor = c; }
    public int getActionBarSeparatorColor() { return actionBarSeparatorColor; }
    public void setActionBarSeparatorColor(int c) { actionBarSeparatorColor = c; }
    public int getActionBarTextColor() { return actionBarTextColor; }
    public void setActionBarTextColor(int c) { actionBarTextColor = c; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int c) { backgroundColor = c; }
    public int getColorSelectedState() { return colorSelectedState; }
    public void setColorSelectedState(int c) { colorSelectedState = c; }
    public int getNormalFontColor() { return normalFontColor; }
    public void setNormalFontColor(int c) { normalFontColor = c; }
    public int getActionBarIconColor() { return actionBarIconColor; }
    public void setActionBarIconColor(int c) { actionBarIconColor = c; }
    public int getDefaultLineColor() { return defaultLineColor; }
    public void setDefaultLineColor(int c) { defaultLineColor = c; }
    public int getStateColor() { return stateColor; }
    public void setStateColor(int c) { stateColor = c; }
    public int getTimeFontColor() { return timeFontColor; }
    public void setTimeFontColor(int c) { timeFontColor = c; }
    /** Order line colours by order kind (limit, stop); other orders use the default line colour. */
    public int getLimitColor() { return limitColor; }
    public void setLimitColor(int c) { limitColor = c; }
    public int getStopColor() { return stopColor; }
    public void setStopColor(int c) { stopColor = c; }
    /**
     * Declared among the methods, but it is an ordinary field like the others and also reads 0
     * until set.
     */
    private int buttonColor;
    public int getButtonColor() { return buttonColor; }
    public void setButtonColor(int c) { buttonColor = c; }
    /** Colours given in turn to new studies. */
    public java.util.List<Integer> getStudiesColors() { return studiesColors; }
}
