/*
 * Pans a chart by the data distance between two screen points. A horizontal pan is refused, with
 * pending set, when it would cross the axis limits. A vertical gesture shifts the bounds through
 * scaleAt. The queued tasks run after each successful pass.
 */
package app.chart.interaction;

import app.chart.render.LabelRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RangeAdjuster extends ChartTarget {

    public List<Runnable> tasks;
    public boolean pending;
    public HashMap<Integer, Boolean> flagsByIndex;

    public RangeAdjuster(LabelRenderer renderer) {
        super(renderer);
        tasks = new ArrayList<>();
        pending = false;
        flagsByIndex = new HashMap<>();
    }

    /**
     * Runs the queued tasks in list order, synchronized on this adjuster.
     */
    public final synchronized void runTasks() {
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public boolean adjustRange(float x1, float y1, float x2, float y2, int gestureType, int gestureIndex) {
        double[] limits = view.getAxisLimits();
        boolean valid = limits != null && limits.length == 4;
        boolean left = true, right = true;
        boolean bottom = true, top = true;

        // The right limit is extended by one plot width in data units plus the margin. For
        // example, a width of 400 at scaleX 10 with margin 2 allows 42 past limits[1].
        final double HIDDEN_ZOOM = view.margin;
        final double max = view.getPlotWidth() / view.scaleX + HIDDEN_ZOOM;

        double start, end, low, high;
        // A gesture index seen for the first time starts with its flag set to false.
        if (flagsByIndex.get(gestureIndex) == null) {
            flagsByIndex.put(gestureIndex, false);
        }
        int ii = 0;
        for (Integer index : view.getVisibleIndices(gestureIndex)) {
            // Gesture type 2 handles only the first visible index. Other types visit every index.
            if (gestureType == 2 && ii > 0) {
                break;
            }
            ii++;
            start = view.getStartValue();
            end = view.getEndValue();
            low = view.getLowerBound(index, true);
            high = view.getUpperBound(index, true);
            // While a pan is pending and the flag is set, an empty X or Y range stops the method
            // with false before any task runs.
            if (pending && flagsByIndex.get(gestureIndex)
                    && (start == end || low == high)) {
                return false;
            }
            double[] coords1 = view.toDataPoint(x1, y1, index, gestureIndex),
                    coords2 = view.toDataPoint(x2, y2, index, gestureIndex);
            // X moves in whole steps because both points are rounded, so 10.4 and 7.6 give 10 - 8
            // = 2; Y uses the exact difference.
            double dx = Math.round(coords1[0]) - Math.round(coords2[0]), dy = coords1[1] - coords2[1];
            if (view.canAdjustX()) {
                if (gestureType == 2 || gestureType == 0) {
                    // test lower and upper bounds into a single check
                    if (limits != null) {
                        left = left && limits[0] <= start + dx;
                        right = right && limits[1] + max >= end + dx;
                    }
                    // left and right are never reset inside the loop, so once one index fails the
                    // bounds check, later indices are not moved either.
                    if (valid && (!left || !right)) {
                        pending = true;
                    } else {
                        moveTo(start + dx, end + dx);
                        pending = false;
                    }
                }
            }

            if (view.canAdjustY()) {
                if (gestureType == 1) {

                    // test lower and upper bounds into a single check
                    if (limits != null) {
                        bottom = bottom && limits[2] <= low + dy;
                        top = top && limits[3] >= high + dy;
                    }
                    // The Y bounds are shifted by dy without any clamping.
                    scaleAt(low + dy, high + dy, index);
                    flagsByIndex.put(gestureIndex, false);
                    valid = false;
                }
            }

        }
        // Tasks also run when no index is visible, and the method still returns true.
        runTasks();
        return true;
    }
}
