/*
 * Chart themes, each paired with a lowercase string returned by getValue.
 */
package app.chart.model;

public enum ChartTheme {

    LIGHT("light"), DARK("dark");

    private final String value;

    ChartTheme(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
