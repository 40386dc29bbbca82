/*
 * Models a text label placed at a single point, adding text, font name, size, text color and
 * border color to the shared drawing fields. The inherited color mirrors the text color, which is
 * set in both the constructor and setTextColor. Dragging always moves only the start point.
 */
package app.chart.drawing;

import app.chart.series.ChartPanel;

import base.common.ui.widget.text.Defaults;
import app.chart.ui.ChartResources;

import com.veldefen.android.chart.R;

public class TextAnnotation extends Drawing {
    /**
     * Field initializers run before the constructor body, so textColor already holds the panel's
     * font color when the constructor copies it into color.
     */
    public int textColor = ChartPanel.getInstance().getNormalFontColor();
    public int borderColor = ChartPanel.getInstance().getDefaultLineColor();
    public String fontName = Defaults.fontName;
    public String text = "Sample Text";
    public int textSize = Defaults.textSize;

    public TextAnnotation(int initialTimeScale) {
        super(initialTimeScale);
        setLineType(4);
        setColor(textColor);
    }

    @Override
    public Drawing copy() {
        TextAnnotation tx = new TextAnnotation(getInitialTimeScale());
        tx.text = text;
        tx.fontName = fontName;
        tx.textSize = textSize;
        tx.textColor = textColor;
        tx.borderColor = borderColor;
        // Runs last, so color, line type and points come from this annotation rather than from the
        // new object's defaults.
        super.copyPropertiesTo(tx);
        return tx;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        setColor(textColor);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    @Override
    public String getDisplayName() {
        if (cachedName == null) {
            cachedName = ChartResources.resources.getString(R.string.annotation);
        }
        return cachedName;
    }

    @Override
    public void movePoints(double timeIndex, double value) {
        // Any end point is deactivated and deselected so the drag never acts on it; startPoint
        // must already be set.
        if (endPoint != null) {
            endPoint.active = false;
            endPoint.setSelected(false);
        }
        startPoint.moveTo(timeIndex, value);
    }
}
