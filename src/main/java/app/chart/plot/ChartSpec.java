/*
 * Holds the drawable settings of one chart in public fields, which are read through plain
 * accessors.
 */
package app.chart.plot;

import android.graphics.Color;

import app.chart.style.SeriesStyle;

import java.util.ArrayList;
import java.util.List;

/** What a chart draws: its series styles (one per series), name, background and legend. */
public class ChartSpec {
    /**
     * The list index is the series index, so getStyle(i) and getSeries(i) return the same style,
     * and both throw for an index outside the list.
     */
    public final List<SeriesStyle> styles = new ArrayList<>();
    public String name;
    public int backgroundColor = Color.TRANSPARENT;
    public boolean filled;
    public boolean legend = true;
    public int rowHeight;

    public void setName(String name) { this.name = name; }
    public String getName() { return name; }

    public int getSeriesCount() { return styles.size(); }
    public SeriesStyle getStyle(int index) { return styles.get(index); }
    public SeriesStyle getSeries(int index) { return styles.get(index); }
    /**
     * A new array is made on each call, so changing it leaves the list as it is.
     */
    public SeriesStyle[] getStyles() { return styles.toArray(new SeriesStyle[0]); }
    public void addStyle(SeriesStyle style) { styles.add(style); }
    public void insertStyle(int index, SeriesStyle style) { styles.add(index, style); }
    /**
     * Only the first equal style is removed; insertStyle, by contrast, moves every later style up
     * one index.
     */
    public void removeStyle(SeriesStyle style) { styles.remove(style); }

    public int getBackgroundColor() { return backgroundColor; }
    public boolean isFilled() { return filled; }
    public boolean hasLegend() { return legend; }
    public int getRowHeight() { return rowHeight; }
}
