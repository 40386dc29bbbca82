/*
 * Represents a horizontal line: it reports true from isVertical and has slope 0, so getYForX gives
 * the start point's value at every time index. Its own getTypeName supplies the names for line
 * types 3, 0, 1, 11 and 4.
 */
package app.chart.drawing;

import app.chart.ui.ChartResources;

import com.veldefen.android.chart.R;

public class HorizontalLine extends Drawing {
    public HorizontalLine(int initialTimeScale) {
        super(initialTimeScale);
    }

    public HorizontalLine(int lineType, int initialTimeScale) {
        super(lineType, initialTimeScale);
    }

    @Override
    public boolean isVertical() {
        return true;
    }

    @Override
    public Drawing copy() {
        HorizontalLine cp = new HorizontalLine(getInitialTimeScale());
        copyPropertiesTo(cp);
        return cp;
    }

    @Override
    public boolean isExtendable() {
        return false;
    }

    @Override
    public String getTypeName() {
        switch (lineType) {
            case 3:
                return ChartResources.resources.getString(R.string.horizontal_close);
            case 0:
                // Line types 0 and 1 combine the generic horizontal line text with the low or high
                // text in parentheses.
                return ChartResources.resources.getString(R.string.horizontal_line) + " (" + ChartResources.resources.getString(R.string.low) + ")";
            case 1:
                return ChartResources.resources.getString(R.string.horizontal_line) + " (" + ChartResources.resources.getString(R.string.high) + ")";
            case 11:
                return ChartResources.resources.getString(R.string.horizontal_high_low);
            case 4:
                return ChartResources.resources.getString(R.string.horizontal_freehand);
        }
        return "";
    }

    @Override
    public double getSlope() {
        return 0.0;
    }

    /**
     * Both points sit at time index 0 with the same price, which is enough because a zero-slope
     * line depends only on the value.
     */
    public void setHorizontalPrice(double price){
        setStartPoint(0.0, price);
        setEndPoint(0.0, price);
    }
}
