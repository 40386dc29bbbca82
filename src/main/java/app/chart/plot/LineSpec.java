package app.chart.plot;

import app.chart.params.LinePlotParams;
import app.chart.params.StudyColorValue;
import app.chart.style.LabeledValue;
import app.chart2.params.ColorValueList;
import app.chart2.params.MarkerSource;
import app.chart2.plotparams.DotPlotParams;

/**
 * Line parameters of the chart database: width, style ("solid"...), visibility, colour, the line
 * colours of a study's lines (colour set, starting with the line's own colour), the symbol drawn at
 * the points (plot params) and an area fill type. Unset values stay null until applyDefaults.
 */
public class LineSpec {
    public Float width;
    public String style;
    public Boolean visible;
    public Integer color;
    public ColorValueList colorSet = new ColorValueList();
    public LinePlotParams plotParams;
    public boolean enabled = true;
    public Integer typeOverride;
    /** Whether the line colours were read from a saved style's list. */
    public boolean listed;

    public LineSpec(Float width, String style, Boolean visible, Integer color) {
        this.width = width;
        this.style = style;
        this.visible = visible;
        this.color = color;
        if (color != null) {
            colorSet.setColorAt(color, null);
        }
    }

    public LineSpec copy() {
        LineSpec c = new LineSpec(width, style, visible, color);
        c.colorSet = colorSet.copy();
        c.plotParams = plotParams;
        c.enabled = enabled;
        c.typeOverride = typeOverride;
        c.listed = listed;
        return c;
    }

    /** Unset values are taken from the defaults; a line with a colour of its own keeps it for all its lines. */
    public void applyDefaults(LineSpec defaults) {
        if (defaults == null) {
            return;
        }
        if (width == null) {
            width = defaults.width;
        }
        if (style == null) {
            style = defaults.style;
        }
        if (visible == null) {
            visible = defaults.visible;
        }
        if (color == null) {
            color = defaults.color;
            colorSet.applyStyles(null, null, defaults.colorSet);
        }
        if (plotParams == null) {
            plotParams = defaults.plotParams;
        }
    }

    /** The point symbol (or none) and whether the line is drawn. */
    public void applyData(LinePlotParams values, boolean renderable) {
        this.plotParams = values;
        this.enabled = renderable;
    }

    public Float getWidth() {
        return width;
    }

    public float getThickness() {
        return width == null ? 1f : width;
    }

    public String getStyle() {
        return style;
    }

    public Boolean getVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled && (visible == null || visible);
    }

    public Integer getColor() {
        return color;
    }

    /** The colour an area fill takes: the line colour. */
    public int getValue() {
        return color == null ? 0 : color;
    }

    public ColorValueList getColorSet() {
        return colorSet;
    }

    /** The line colours a saved style lists ("stks"): they take the place of the line's own colour. */
    public ColorValueList getLineColors() {
        if (!listed) {
            colorSet.clear();
            listed = true;
        }
        return colorSet;
    }

    public ColorValueList getParameters() {
        return colorSet;
    }

    public ColorValueList getValueList() {
        return colorSet;
    }

    /** The line colours; the line's own colour when none is set. */
    public StudyColorValue[] getDefaultValues() {
        if (colorSet.size() > 0) {
            return colorSet.toArray();
        }
        return new StudyColorValue[]{new StudyColorValue(getValue(), null)};
    }

    /** One legend point per line colour. */
    public LabeledValue[] getLegendPoints() {
        StudyColorValue[] colors = getDefaultValues();
        LabeledValue[] points = new LabeledValue[colors.length];
        for (int i = 0; i < colors.length; i++) {
            points[i] = new LabeledValue(colors[i].getValue(), colors[i].getLabel());
        }
        return points;
    }

    /** The point symbol of each labelled line (null without a symbol). */
    public MarkerSource[] getLineValues(LabeledValue[] labels) {
        int n = labels == null ? colorSet.size() : labels.length;
        MarkerSource[] r = new MarkerSource[n];
        for (int i = 0; i < n && plotParams != null; i++) {
            StudyColorValue c = colorSet.getParameter(i);
            r[i] = plotParams.createValues(c == null ? getValue() : c.getValue(), labels == null ? null : labels[i].getLabel());
        }
        return r;
    }

    public LinePlotParams getPlotParams() {
        return plotParams;
    }

    public LineSpec getPlotSettings() {
        return this;
    }

    /** The dot of a line-dot chart, three line widths across, in the line colour. */
    public DotPlotParams getDotParameters() {
        return new DotPlotParams(getValue(), getThickness() * 3);
    }

    public Integer getTypeOverride() {
        return typeOverride;
    }

    /** The width the line is drawn with (0 for a series drawn as signs only). */
    public float getShift() {
        return getThickness();
    }
}
