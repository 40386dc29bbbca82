package app.chart.study.config;

import app.chart.ui.timescale.TimeScaleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The session's time scales for TimeScaleMenu: the short list (the scales chosen so far and the
 * current one) and the full list of the available scales.
 */
public class TimeScaleFormatter {
    public final List<TimeScaleItem> items = new ArrayList<TimeScaleItem>();

    /** The available scales (seconds) in menu order; those in selected start chosen. */
    public synchronized void setAvailable(long[] timeScales, long[] selected) {
        items.clear();
        for (long timeScale : timeScales) {
            TimeScaleItem item = new TimeScaleItem((int) timeScale);
            if (selected != null) {
                for (long s : selected) {
                    if (s == timeScale) {
                        item.select();
                    }
                }
            }
            items.add(item);
        }
    }

    /** The short list: scales chosen before and the current one. */
    public synchronized List<TimeScaleItem> getMoreItems(Integer current) {
        List<TimeScaleItem> result = new ArrayList<TimeScaleItem>();
        for (TimeScaleItem item : items) {
            if (item.isSelected() || (current != null && current == item.getTimeScale())) {
                result.add(item);
            }
        }
        return result;
    }

    /** The full list of the available scales. */
    public synchronized List<TimeScaleItem> getLessItems(Integer current) {
        return new ArrayList<TimeScaleItem>(items);
    }
}
