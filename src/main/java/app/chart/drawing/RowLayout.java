/*
 * Lays out chart rows as rectangles stacked top to bottom inside bounds minus padding, keyed by
 * row id in insertion order, and tracks pointer state over them. layoutRows rebuilds every row,
 * either from stored weights, which are fractions of the usable height, or by equal shares with
 * the first row taking three shares. maximizeRow saves the weights before stretching one row and
 * collapsing the rest, and a second call restores them through relayout. selectRow, hitTestRow and
 * hitTestPoint record focused, split or pressed rows. adjustSplit then uses that state either to
 * move the boundary between primaryRow and secondaryRow or to shift the focused row's override
 * rect.
 */
package app.chart.drawing;

import android.graphics.Rect;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RowLayout {

    /**
     * Per-row rects copied from defaultRect on first use; adjustSplit shifts the focused row's
     * rect within defaultRect's vertical span.
     */
    public final LinkedHashMap<Integer, Rect> overrides = new LinkedHashMap<>();
    public boolean dragging;
    /**
     * -1 means no focused row; when set, adjustSplit moves that row's override instead of a split.
     */
    public int focusedRow = -1;
    public int gap = 0;
    public boolean splitting;
    public Rect bounds;
    public boolean dirty;
    public Rect defaultRect = new Rect();
    public Rect padding = new Rect();
    public int maximizedRow = -1;
    /**
     * Adjacent pair whose shared boundary adjustSplit moves; selectRow sets them.
     */
    public int primaryRow;
    public int secondaryRow;
    /**
     * Iteration order is the top-to-bottom order used by layoutRows, applyWeights and
     * computeWeights.
     */
    public final LinkedHashMap<Integer, Rect> rows = new LinkedHashMap<>();
    public int focusedHit;
    public int pressedRow;
    public boolean focused;
    public boolean pressed;
    public boolean focusChanged;
    /**
     * One fraction of the usable height per row, in rows order; applyWeights drops them when the
     * count differs.
     */
    public double[] weights;
    // Pressed state of the row handles (move up, resize, drag, scale) drawn by the renderer.
    public boolean moveUpPressed, resizePressed, dragPressed, scalePressed;
    public int moveUpRow = -1, scaleRow = -1;

    /**
     * Both checks compare against pressedRow, which hitTestPoint sets.
     */
    public boolean isResizeRow(int row) {
        return row == pressedRow;
    }

    public boolean isDragRow(int row) {
        return row == pressedRow;
    }

    public void setBounds(Rect r) {
        bounds = r;
    }

    /**
     * The pointer must be at or right of the row's right edge. Above bottom minus twice the
     * threshold the row itself gets focus. Lower, the row and the next row with non-zero height
     * become the split pair. Example: bottom 300, threshold 10: y 270 focuses the row, y 290
     * splits it with the next row, or focuses it when no such row exists.
     */
    public boolean selectRow(int rowId, float screenXHeader, float screenYHeader, double threshold) {
        focusedRow = -1;
        Rect r = rows.get(rowId);
        if (r == null)
            return false;
        if (r.right > screenXHeader) {
            return false;
        }
        if (r.bottom - threshold * 2 > screenYHeader) {
            if (!overrides.containsKey(rowId)) {
                overrides.put(rowId, new Rect(defaultRect));
            }
            focusedRow = rowId;
            focusChanged = true;
            return true;
        }
        int first = -1;
        int second = -1;
        for (Integer curRowId : rows.keySet()) {
            Rect rowRect = rows.get(curRowId);
            if (rowRect.height() == 0) {
                continue;
            }
            if (curRowId == rowId) {
                first = curRowId;
            } else if (first!=-1){
                second = curRowId;
            }
            if (second != -1 && first != -1) {
                primaryRow = first;
                secondaryRow = second;
                splitting = true;
                return true;
            }
        }
        if (!overrides.containsKey(rowId)) {
            overrides.put(rowId, new Rect(defaultRect));
        }
        focusedRow = rowId;
        focusChanged = true;
        return true;
    }

    public int getRowCount() {
        return this.rows.size();
    }

    /**
     * defaultRow is tried first; bounds are strict, so a y exactly on an edge matches no row and
     * gives -1.
     */
    public int findRowAt(float screenXHeader, float screenYHeader, int defaultRow) {
        Rect r = getRow(defaultRow);
        if (r != null && r.top < screenYHeader && r.bottom > screenYHeader) {
            return defaultRow;
        }
        for (Integer index : getRowIds()) {
            r = getRow(index);
            if (r == null) {
                continue;
            }
            if (r.top < screenYHeader && r.bottom > screenYHeader) {
                return index;
            }
        }
        return -1;
    }

    public Rect getBounds() {
        return bounds;
    }

    public Rect getRow(int idx) {
        return rows.get(idx);
    }

    /**
     * Each row's height as a fraction of the usable height, for example 300 px of a 1000 px bounds
     * with 50 px top and bottom padding gives 0.375; empty while bounds is null.
     */
    public LinkedHashMap<Integer, Float> getRowHeights() {
        LinkedHashMap<Integer, Float> percent = new LinkedHashMap<>();
        if (bounds == null)
            return percent;
        for (Map.Entry<Integer, Rect> entry : rows.entrySet()) {
            int index = entry.getKey();
            float height = entry.getValue().height();
            percent.put(index, height / (bounds.height() - padding.bottom - padding.top));

        }
        return percent;
    }

    public Set<Integer> getRowIds() {
        return rows.keySet();
    }

    /**
     * Rebuilds every rect for the current row ids, so edits made in place by adjustSplit or
     * maximizeRow are lost.
     */
    public void relayout() {
        Rect r = bounds;
        LinkedHashSet<Integer> set = new LinkedHashSet<>(rows.keySet());
        layoutRows(r, set, padding.top, padding.bottom, padding.right, padding.left);

    }

    /**
     * Split mode sets a.bottom to adjustedDy and moves b.top by the same amount, keeping the gap:
     * a.bottom 400, b.top 410, adjustedDy 380 gives 380 and 390. The move happens only if both
     * rows keep at least twice rightPadding in height.
     */
    public void adjustSplit(float adjustedDy, double leftPadding, double rightPadding, float dy) {
        double threshold = rightPadding * 2;
        int idx = focusedRow;
        if (idx != -1) {
            Rect r = overrides.get(idx);
            if (r == null)
                r = new Rect();
            r.bottom -= dy;
            r.top -= dy;
            // Each edge is clamped separately, so at a limit the rect shrinks instead of stopping.
            if (r.top <= defaultRect.top) {
                r.top = defaultRect.top;
            }
            if (r.bottom >= defaultRect.bottom) {
                r.bottom = defaultRect.bottom;
            }
            overrides.put(focusedRow, r);
            return;
        }

        Rect a = this.rows.get(primaryRow);
        Rect b = rows.get(secondaryRow);
        if (a == null || b == null) {
            return;
        }
        float bottom = a.bottom;
        float delta = bottom - adjustedDy;
        float newBottom = bottom - delta;
        float newTop = b.top - delta;
        // a and b are the map's own rects, so the rows are updated in place
        if (newBottom - a.top >= threshold && b.bottom - newTop >= threshold) {
            a.bottom = (int) newBottom;
            b.top = (int) newTop;
        }
    }

    /**
     * Toggles: a row already filling the usable height is restored through relayout, which
     * reapplies the saved weights. Otherwise the weights are saved first, and every other row is
     * collapsed to zero height at -bounds.bottom, above the view. The row id must exist and bounds
     * must be set.
     */
    public void maximizeRow(int r) {
        if (this.rows.size() == 1) {
            return;
        }
        Rect row = this.rows.get(r);
        if (row.height() + padding.bottom + padding.top == this.bounds.height()) {
            maximizedRow = -1;
            relayout();
            return;
        } else {
            weights = computeWeights();
            row.top = 0 + bounds.top + padding.top;
            row.bottom = bounds.bottom - padding.bottom;

            for (Integer i : rows.keySet()) {
                if (i == r) {
                    maximizedRow = i;
                    continue;
                }
                Rect otherRow = rows.get(i);
                otherRow.top = otherRow.bottom = -bounds.bottom;
            }
        }
    }

    public final void putRow(Rect r, int idx) {
        rows.put(idx, r);
    }

    public void setPadding(Rect padding) {
        this.padding = new Rect(padding);
    }

    /**
     * Empty rects are put for all ids before the null-bounds check, so rows always hold exactly
     * rowIds. Matching weights are applied from the stored bounds and padding. Otherwise the
     * usable height is cut into n+2 shares, where the first row spans three and each later row
     * one. Example: two rows over 400 px give shares of 100, rows 0-300 and 300+gap-400. The
     * remainder of the integer division stays unused at the bottom.
     */
    public final void layoutRows(Rect bounds, Set<Integer> rowIds, int topPadding, int bottomPadding, int rightPadding, int leftPadding) {
        this.rows.clear();
        for (Integer index : rowIds) {
            rows.put(index, new Rect());
        }
        if (bounds == null) {
            return;
        }
        //bounds is parent bounds
        int numRows = rowIds.size();
        if (weights != null) {
            if (numRows == 0) {
                return;
            }
            if (applyWeights(weights)) return;
        }
        int top = bounds.top + topPadding;
        int bottom = bounds.bottom - bottomPadding;
        int left = bounds.left + leftPadding;
        int right = bounds.right - rightPadding;

        int y = numRows > 0 ? (bottom - top) / numRows : bottom - top;
        if (numRows > 1) {
            y = (bottom - top) / (numRows + 2);
        }
        int row = 0;
        for (Integer index : rowIds) {
            Rect r = new Rect();
            int startY = row * y + top;
            r.top = startY + gap;
            // with several rows the first one takes three shares of the height
            if (row == 0) {
                if (numRows > 1) {
                    r.top = startY;
                    row = 2;
                }
            }
            r.bottom = (row + 1) * y + top;
            r.left = left;
            r.right = right;
            putRow(r, index);
            row += 1;
        }
    }

    /**
     * Stores a copy of the padding first, so later relayout and applyWeights use the same values.
     */
    public void updateLayout(Set<Integer> rowIds, Rect padding) {
        this.padding = new Rect(padding);
        layoutRows(this.bounds, rowIds, padding.top, padding.bottom, padding.right, padding.left);
    }

    public void setWeights(double[] rowHeights) {
        this.weights = rowHeights;
    }

    /**
     * True when xHeader lies outside the horizontal span of rowIndex's rect or of any row's rect.
     */
    public boolean overlapsRow(float xHeader, int rowIndex) {
        Rect r = getRow(rowIndex);
        if (r == null)
            return false;
        if (r.left > xHeader || r.right < xHeader) {
            return true;
        }
        for (Integer row : getRowIds()) {
            r = getRow(row);
            if (r == null)
                return false;
            if (r.left > xHeader || r.right < xHeader) {
                return true;
            }
        }
        return false;

    }

    public boolean isFocused(int row) {
        return row == focusedRow;
    }

    /**
     * Hit when the pointer is at or right of the row's right edge and within threshold of its
     * vertical middle. Example: top 100, bottom 300, threshold 5 give middle 200 and y strictly
     * between 195 and 205. focused is set on a hit and not cleared on a miss.
     */
    public boolean hitTestRow(int rowId, float xHeader, float yHeader, double threshold) {
        double scaledThreshold = threshold * 2;
        boolean isRightOfRow = false;
        boolean isOverRedLine = false;
        Rect r = rows.get(rowId);
        if (r == null) {
            focusedHit = -1;
            return false;
        }
        isRightOfRow = r.right <= xHeader;
        int y = r.top + ((r.bottom - r.top) / 2);
        isOverRedLine = ((y + (scaledThreshold / 2) > yHeader) && (y - (scaledThreshold / 2) < yHeader));
        boolean hit = isOverRedLine && isRightOfRow;
        focusedHit = hit ? rowId : -1;
        if (hit) {
            this.focused = true;
            return hit;
        }
        return false;
    }

    /**
     * Dragging only while pressed and no row index is given.
     */
    public boolean updateDragState(boolean pressed, int index) {
        if (pressed && index == -1) {
            this.dragging = true;
        } else {
            this.dragging = false;
        }
        return this.dragging;
    }


    /**
     * Returning false makes layoutRows fall back to equal shares, and a length mismatch also
     * clears the weights for later layouts. Each row starts at the previous row's bottom plus gap,
     * the first one at the top padding plus gap. Its height is the weight times the usable height,
     * truncated to int. Example: top 50, usable 600, weights 0.5 and 0.5, gap 4 give 54-354 and
     * 358-658.
     */
    public final boolean applyWeights(double[] weights) {
        if (weights == null) {
            return false;
        }
        int weightLength = weights.length;
        int rowCount = rows.size();
        if (weightLength != rowCount) {
            this.weights = null;
            return false;
        }
        Rect bounds = this.bounds;
        Rect row = null;
        int prev = bounds.top + padding.top;
        int i = 0;
        for (Integer key : rows.keySet()) {

            if (row != null) {
                prev = row.bottom;
            }
            row = rows.get(key);
            if (i == 0) {
                row.top = bounds.top + padding.top;
            }
            double top = prev + gap;
            double availableHeight = bounds.height() - padding.bottom - padding.top;
            double rowHeight = availableHeight * weights[i];
            row.top = (int) top;
            row.bottom = (int) (top + rowHeight);
            row.left = bounds.left + padding.left;
            row.right = bounds.right - padding.right;
            i += 1;
        }
        return true;
    }

    /**
     * While a row is maximized the saved weights are returned, so saving again cannot capture the
     * collapsed layout; null without bounds.
     */
    public double[] computeWeights() {
        if (this.maximizedRow != -1 && this.weights != null) {
            return weights;
        }
        if (this.bounds == null) {
            return null;
        }
        double[] weights = new double[this.getRowCount()];
        int index = 0;
        for (Rect row : this.rows.values()) {
            if (row == null)
                return null;
            double weight = (double) row.height() / (bounds.height() - padding.bottom - padding.top);
            weights[index] = weight;
            index += 1;
        }
        return weights;

    }

    /**
     * Returns the live stored rect, created from defaultRect on first request.
     */
    public Rect getOverrideRect(int index) {
        if (!overrides.containsKey(index)) {
            overrides.put(index, new Rect(defaultRect));
        }
        return overrides.get(index);
    }

    public LinkedHashMap<Integer, Rect> getRows() {
        return rows;
    }

    public void resetOverride(int rowIndex) {
        overrides.put(rowIndex, new Rect(defaultRect));
    }

    public void setDefaultRect(Rect fromChart) {
        defaultRect = new Rect(fromChart);
    }

    public boolean isPrimary(int rowId) {
        return rowId == primaryRow;
    }

    /**
     * Grip test near the top-left corner: y below top plus twice the threshold and x at most left
     * plus twice the threshold, with no outer limit, so any point above or left of the row also
     * counts.
     */
    public boolean hitTestPoint(int rowId, float xHeader, float yHeader, double threshold) {
        double scaledThreshold = threshold * 2;
        boolean isOverGripX = false;
        boolean isOverGripY = false;
        Rect r = rows.get(rowId);
        if (r == null) {
            pressedRow = -1;
            focusedHit = -1;
            return false;
        }
        isOverGripY = r.top + scaledThreshold > yHeader;
        isOverGripX = r.left + scaledThreshold >= xHeader;
        boolean hit = isOverGripY && isOverGripX;
        pressedRow = hit ? rowId : -1;
        if (hit) {
            this.pressed = true;
            return hit;
        }
        return false;
    }
}
