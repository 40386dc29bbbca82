/*
 * Models a Fibonacci drawing whose levels come from configuration items. loadLevels picks the
 * FiboLineItem named after fiboType and copies its extend and show flags, its levels and any
 * colors it sets. levelValues and levelVisibility are parallel lists, one entry per level in the
 * same order, and addLevel extends both together. copy builds a tool with no fiboType, so nothing
 * is loaded, and then copies every field across. The display name combines the Fibonacci type with
 * the line type name.
 */
package app.chart.drawing;

import app.chart.series.ChartPanel;

import app.chart.xml.FiboLineItem;
import app.chart.xml.PercentPoint;
import app.chart.ui.ChartResources;

import com.veldefen.android.chart.R;

import java.util.ArrayList;
import java.util.List;

public class FibonacciTool extends Drawing {
    public boolean extendLeft, extendRight, showLevels = true, showPrices = true;
    public int fiboType;
    public ArrayList<Double> levelValues = new ArrayList<>();
    public ArrayList<Boolean> levelVisibility = new ArrayList<>();
    public int levelColor = ChartPanel.getInstance().getDefaultLineColor();
    /**
     * This field is transient and is read by findByName, so it must be non-null whenever
     * loadLevels meets a fiboType from 6 to 10.
     */
    public transient List<FiboLineItem> fiboData;

    public FibonacciTool(int lineType, int fiboType, List<FiboLineItem> fiboData, int initialTimeScale) {
        super(lineType, initialTimeScale);
        this.fiboType = fiboType;
        this.fiboData = fiboData;
        loadLevels();
    }

    /**
     * Only this constructor skips loadLevels when fiboData is null; the others call it regardless.
     */
    public FibonacciTool(int fiboType, List<FiboLineItem> fiboData, int initialTimeScale) {
        super(initialTimeScale);
        this.fiboType = fiboType;
        this.fiboData = fiboData;
        if (fiboData != null)
            loadLevels();
    }

    /**
     * fiboType stays 0 here, so loadLevels matches no item and leaves the default flags and empty
     * level lists.
     */
    public FibonacciTool(List<FiboLineItem> fiboData, int initialTimeScale) {
        super(initialTimeScale);
        this.fiboData = fiboData;
        loadLevels();
    }

    @Override
    public Drawing copy() {
        FibonacciTool cp = new FibonacciTool(fiboData, getInitialTimeScale());
        // Runs before the field copies and carries over lineType, which loadLevels forces to 4 for
        // time zones.
        super.copyPropertiesTo(cp);
        cp.fiboType = fiboType;
        cp.extendLeft = extendLeft;
        cp.extendRight = extendRight;
        cp.showLevels = showLevels;
        cp.showPrices = showPrices;
        cp.levelColor = levelColor;
        // New lists, so adding levels to the copy leaves the original's levels unchanged.
        cp.levelValues = new ArrayList<>(levelValues);
        cp.levelVisibility = new ArrayList<>(levelVisibility);

        return cp;
    }

    @Override
    public boolean isExtendable() {
        return false;
    }

    /**
     * Scans the list in order and returns the first item whose name equals the argument, or null
     * when none does.
     */
    public final FiboLineItem findByName(String name) {
        FiboLineItem lineItem;
        for (int i = 0; i < fiboData.size(); i++) {
            lineItem = fiboData.get(i);
            if (lineItem.getName().equals(name)) {
                return lineItem;
            }
        }
        return null;
    }

    public List<Boolean> getLevelVisibility() {
        return levelVisibility;
    }

    public void addLevel(double level, boolean visible) {
        levelValues.add(level);
        levelVisibility.add(visible);
    }

    public List<Double> getLevelValues() {
        return levelValues;
    }

    /**
     * Each call appends the matched item's levels to the existing lists without clearing them. For
     * example, fiboType 7 looks up "retracements", and if that item holds three points, three
     * values and three visibility flags are added in order. Types outside 6 to 10 load nothing.
     */
    public final void loadLevels() {
        FiboLineItem lineInfo = null;
        if (fiboType == 10) {
            // Time zones always use line type 4.
            lineType = 4;
            lineInfo = findByName("timezones");
        } else if (fiboType == 8) {
            lineInfo = findByName("extensions");
        } else if (fiboType == 7) {
            lineInfo = findByName("retracements");
        } else if (fiboType == 6) {
            lineInfo = findByName("fans");
        } else if (fiboType == 9) {
            lineInfo = findByName("arcs");
        }
        if (lineInfo != null) {
            extendLeft = lineInfo.isExtendLeft();
            extendRight = lineInfo.isExtendRight();
            showLevels = lineInfo.isShowLevels();
            showPrices = lineInfo.isShowPrices();
            List<PercentPoint> levels = lineInfo.getLevels();
            for (int i = 0; i < levels.size(); i++) {
                levelValues.add(levels.get(i).getValue());
                levelVisibility.add(levels.get(i).isVisible());
            }
            // A null color from the item leaves levelColor or color as it was.
            if (lineInfo.getLevelColor() != null) {
                levelColor = lineInfo.getLevelColor();
            }
            if (lineInfo.getColor() != null)
                setColor(lineInfo.getColor());
        }
    }

    public void setExtendLeft(boolean extendLeft) {
        this.extendLeft = extendLeft;
    }

    public void setLevelColor(int levelColor) {
        this.levelColor = levelColor;
    }

    public void setExtendRight(boolean extendRight) {
        this.extendRight = extendRight;
    }

    public int getLevelColor() {
        return levelColor;
    }

    public void setShowPrices(boolean showPrices) {
        this.showPrices = showPrices;
    }

    public boolean isExtendLeft() {
        return extendLeft;
    }

    public int getFiboType() {
        return fiboType;
    }

    public void setShowLevels(boolean showLevels) {
        this.showLevels = showLevels;
    }

    public boolean isExtendRight() {
        return extendRight;
    }

    public boolean isShowPrices() {
        return showPrices;
    }

    public boolean isShowLevels() {
        return showLevels;
    }

    @Override
    public String getDisplayName() {
        if (cachedName != null) {
            return cachedName;
        }
        String type;
        switch (fiboType) {
            case 6:
                type = ChartResources.resources.getString(R.string.fibo_fans);
                break;
            case 7:
                type = ChartResources.resources.getString(R.string.fibo_retracements);
                break;
            case 8:
                type = ChartResources.resources.getString(R.string.fibo_extensions);
                break;
            case 9:
                type = ChartResources.resources.getString(R.string.fibo_arcs);
                break;
            case 10:
                type = ChartResources.resources.getString(R.string.fibo_timezones);
                break;
            default:
                type = ChartResources.resources.getString(R.string.trend_line);
                break;
        }
        // For example, fiboType 7 with line type 3 gives the retracements text followed by the
        // close-line text in parentheses; unknown fiboTypes fall back to the trend line text.
        cachedName = type + " (" + getTypeName() + ")";
        return cachedName;
    }
}
