package app.chart.xml;

import app.chart.params.StudyColorValue;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** The colours a user chose for a study: one colour array per series key (range plots under "key1|key2"). */
public class ChartContext implements Cloneable {
    public Map<String, StudyColorValue[]> colorValues = new LinkedHashMap<String, StudyColorValue[]>();

    public void putColorValues(String key, StudyColorValue[] values) {
        colorValues.put(key, values);
    }

    /** Null when no colour is stored for the key. */
    public StudyColorValue[] getColorValues(String key) {
        return colorValues.get(key);
    }

    /** The colours of the key as labelled values, null when none is stored. */
    public app.chart.style.LabeledValue[] getLabels(String key) {
        StudyColorValue[] values = colorValues.get(key);
        if (values == null) {
            return null;
        }
        app.chart.style.LabeledValue[] labels = new app.chart.style.LabeledValue[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = new app.chart.style.LabeledValue(values[i].getValue(), values[i].getTag());
        }
        return labels;
    }

    /** The colours stored for the study, every key together. */
    public Set<Integer> getIds() {
        Set<Integer> ids = new LinkedHashSet<Integer>();
        for (StudyColorValue[] values : colorValues.values()) {
            for (StudyColorValue v : values) {
                ids.add(v.getValue());
            }
        }
        return ids;
    }

    @Override
    public ChartContext clone() {
        ChartContext c = new ChartContext();
        for (Map.Entry<String, StudyColorValue[]> e : colorValues.entrySet()) {
            c.colorValues.put(e.getKey(), e.getValue().clone());
        }
        return c;
    }
}
