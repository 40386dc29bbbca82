package app.chart2.params;

import app.chart.common.ColorParser;
import app.chart.params.StudyColorValue;
import app.chart.xml.PlotDefaults;

import com.veldefen.atas.framework.markets.x.PropertyEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The colours of a plot's lines or bars, in series order, each with its label. The chart database
 * sets them by index; a chart can pick one colour (selectIndex) and go back to a stored one (restore).
 */
public class ColorValueList {
    public final List<StudyColorValue> values = new ArrayList<StudyColorValue>();

    public int size() {
        return values.size();
    }

    public StudyColorValue get(int index) {
        return values.get(index);
    }

    public StudyColorValue getEntry(int index) {
        return values.get(index);
    }

    public StudyColorValue getParameter(int index) {
        return index < values.size() ? values.get(index) : null;
    }

    public void add(StudyColorValue value) {
        values.add(value);
    }

    public void clear() {
        values.clear();
    }

    /** Adds a colour read from chart XML ("clr": its value and label), in the order they are read. */
    public void setColorAt(int color, String label) {
        values.add(new StudyColorValue(color, label));
    }

    /** Adds a colour (after clear, the only one). */
    public void selectIndex(int color, String label) {
        values.add(new StudyColorValue(color, label));
    }

    /** Makes the colour at this index the first (selected) one. */
    public void restore(int colorIndex) {
        if (colorIndex > 0 && colorIndex < values.size()) {
            values.add(0, values.remove(colorIndex));
        }
    }

    /** Puts a colour taken out before back as the first one. */
    public void restore(StudyColorValue value) {
        values.add(0, value);
    }

    /** Unset entries take the colours of the default set at the same index. */
    public void applyStyles(String colorSetName, PropertyEntry[] entries, ColorValueList defaults) {
        if (defaults == null) {
            return;
        }
        for (int i = 0; i < defaults.size(); i++) {
            if (i >= values.size()) {
                values.add(defaults.get(i));
            } else if (values.get(i) == null) {
                values.set(i, defaults.get(i));
            }
        }
    }

    public StudyColorValue[] toArray() {
        return values.toArray(new StudyColorValue[0]);
    }

    public ColorValueList copy() {
        ColorValueList c = new ColorValueList();
        c.values.addAll(values);
        return c;
    }
}
