/*
 * Holds one Fibonacci tool read from the chart database: its name, extension and label flags fixed
 * at construction, and its levels, line type and colours filled in afterwards. Levels keep the
 * order in which they are added. Line type and both colours stay null until their setters are
 * called.
 */
package app.chart.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A Fibonacci tool of the chart database ("retracements", "fans", ...): its levels, extension and
 * label flags and colours. Colours stay null until the database sets them.
 */
public class FiboLineItem {
    public final String name;
    public final boolean extendLeft;
    public final boolean extendRight;
    public final boolean showLevels;
    public final boolean showPrices;
    /**
     * In the order addPercentPoint is called; duplicate levels are kept.
     */
    public final List<PercentPoint> levels = new ArrayList<PercentPoint>();
    public String lineType;
    /**
     * Null until setLineColor, so readers must expect an unset colour.
     */
    public Integer color;
    public Integer levelColor;

    public FiboLineItem(String name, boolean extendLeft, boolean extendRight, boolean showLevels, boolean showPrices) {
        this.name = name;
        this.extendLeft = extendLeft;
        this.extendRight = extendRight;
        this.showLevels = showLevels;
        this.showPrices = showPrices;
    }

    public String getName() {
        return name;
    }

    public boolean isExtendLeft() {
        return extendLeft;
    }

    public boolean isExtendRight() {
        return extendRight;
    }

    public boolean isShowLevels() {
        return showLevels;
    }

    public boolean isShowPrices() {
        return showPrices;
    }

    public List<PercentPoint> getLevels() {
        return levels;
    }

    public void addPercentPoint(PercentPoint point) {
        levels.add(point);
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public Integer getColor() {
        return color;
    }

    /**
     * Stores the colour read back by getColor.
     */
    public void setLineColor(int color) {
        this.color = color;
    }

    public Integer getLevelColor() {
        return levelColor;
    }

    /**
     * Stores the colour read back by getLevelColor, despite the differing name.
     */
    public void setSubLineColor(int color) {
        this.levelColor = color;
    }
}
