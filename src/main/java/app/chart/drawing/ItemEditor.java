/*
 * Keeps drawings grouped by integer layer id, tracks one selected drawing with its layer and one
 * pending drawing that waits to be placed, and reports selection and placement to registered
 * listeners and to the host's legend renderer. A placement runs commitPending, which moves the
 * pending drawing into its layer's list. It then calls placeAt, which selects the drawing and
 * anchors it at the click point, and finally listeners get onPlaced. findItemsNear converts each
 * visible drawing's end points to screen space through the host chart, once for every index of the
 * layer. It then measures the pointer's distance to the line stretched across the plot bounds.
 * Only reset, addItems and removeItems lock the editor, while listener loops lock the listener
 * list.
 */
package app.chart.drawing;

import app.chart.model.ChartPoint;
import app.chart.render.AbstractChartRenderer;
import app.chart.ui.ChartToolbarListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ItemEditor {
    public boolean visible;
    public boolean editable;
    /**
     * Maps each layer id to its drawings in insertion order; lists are created lazily by
     * commitPending, cloneSelected and addItems, so a layer with no entry simply has no drawings.
     */
    public HashMap<Integer, ArrayList<Drawing>> itemsByLayer = new HashMap<>();
    public volatile boolean enabled = true;
    public Drawing selected;
    /**
     * Layer the selection belongs to; clearSelection sets it to -1, and removeSelected and
     * moveSelected rely on it.
     */
    public int selectedLayer;
    /**
     * Drawing created but not yet placed; hasPending reports it only while nothing is selected.
     */
    public Drawing pendingItem = null;
    public List<Listener> listeners = new ArrayList<>();
    public AbstractChartRenderer host;

    public ItemEditor(AbstractChartRenderer host) {
        this.host = host;
    }

    public boolean getEditable() {
        return editable;
    }

    public synchronized void reset() {
        selected = null;
        itemsByLayer = new HashMap<>();
        setEnabled(true);
    }

    public void setEnabled(boolean c) {
        enabled = c;
    }

    public void onStateChanged(boolean enabled) {
    }

    public boolean getVisible() {
        return this.visible;
    }

    /**
     * Removes the selection from the layer recorded when it was selected; if that layer has no
     * list, the selection is left as it is.
     */
    public void removeSelected() {
        Drawing item = selected;
        int layer = this.selectedLayer;
        if (item == null)
            return;
        ArrayList<Drawing> items = this.itemsByLayer.get(layer);
        if (items==null){
            return;
        }
        items.remove(item);
        clearSelection();
    }

    public boolean getEnabled() {
        return enabled;
    }


    /**
     * Squared Euclidean distance, for example (0,0) to (3,4) gives 25; segmentDistance takes the
     * root.
     */
    public double squaredDistance(double[] p1, double[] p2) {
        double dx = p1[0] - p2[0];
        double dy = p1[1] - p2[1];
        return dx * dx + dy * dy;
    }

    /**
     * Projects p onto the line through p0 and p1 with parameter t, clamping to p0 when t < 0 and
     * to p1 when t > 1. Example: p0=(0,0), p1=(10,0), p=(5,3) gives t=0.5, projection (5,0) and
     * distance 3. When p0 equals p1 the division is 0/0, t is NaN, both tests fail and the result
     * is NaN.
     */
    public double segmentDistance(double[] p,
                                  double[] p0, double[] p1) {

        double dx = p1[0] - p0[0];
        double dy = p1[1] - p0[1];

        double t = ((p[0] - p0[0]) * dx + (p[1] - p0[1]) * dy) /
                (dx * dx + dy * dy);

        if (t < 0)
            return Math.sqrt(squaredDistance(p, p0));
        if (t > 1)
            return Math.sqrt(squaredDistance(p, p1));

        double[] projection = new double[2];
        projection[0] = (1 - t) * p0[0] + t * p1[0];
        projection[1] = (1 - t) * p0[1] + t * p1[1];

        return Math.sqrt(squaredDistance(p, projection));
    }

    public Drawing getPending() {
        return pendingItem;
    }

    /**
     * Second hit test in findItemsNear, used for every ShapeDrawing and for any drawing beyond the
     * line threshold; this class reports no hit, and subclasses can override it.
     */
    public boolean isHit(Drawing item, int layer, float threshold, float x, float y, float[] p1, float[] p2) {
        return false;
    }

    /**
     * Clears pendingItem before anything else, so a second call returns null until setPending is
     * called again; the drawing is stored in the layer list even if placeAt is refused by the
     * legend renderer.
     */
    public Drawing commitPending(double x, double y, int layer) {
        Drawing item = pendingItem;
        if (item == null) {
            return null;
        } else {
            pendingItem = null;
        }
        ArrayList<Drawing> items = this.itemsByLayer.get(layer);
        if (items == null) {
            items = new ArrayList<>();
            this.itemsByLayer.put(layer, items);
        }
        {
            items.add(item);

        }
        placeAt(item, layer, x, y);
        item.dirty = true;
        synchronized (listeners) {
            for (Listener listener : listeners) {
                if (listener != null)
                    listener.onPlaced(item, x, y, layer);
            }
        }
        return item;
    }

    /**
     * The copy goes into the list of the layer the original was selected on and then becomes the
     * selection on that same layer.
     */
    public Drawing cloneSelected(int layer) {
        Drawing copy;
        Drawing item = this.selected;
        int selectedLayer = this.selectedLayer;
        if (item == null) {
            return null;
        } else {
            copy = item.copy();
            copy.dirty = true;
        }

        ArrayList<Drawing> items = this.itemsByLayer.get(selectedLayer);
        if (items == null) {
            items = new ArrayList<>();
            this.itemsByLayer.put(selectedLayer, items);
        }
        {
            items.add(copy);

        }
        select(copy, this.selectedLayer);
        return copy;
    }


    /**
     * Each drawing is treated as a line across the whole plot width: its y at the left and right
     * plot edges comes from interpolate, so a pointer near the line's extension also counts.
     * Non-shape drawings within threshold are added without calling isHit. Because the outer loop
     * runs over every index of the layer, one drawing can be added once per index.
     */
    public List<Drawing> findItemsNear(int layer, float x, float y, float threshold, double mouseXScreen, double mouseYScreen) {
        ArrayList<Drawing> items = this.itemsByLayer.get(layer);
        ArrayList<Drawing> hits = new ArrayList<>();
        if(items==null){
            return hits;
        }
        double endXScreen = host.getLayout().bounds.right + host.getChart().gridOffset;
        double startXScreen = host.getLayout().bounds.left + host.getChart().gridOffset;
        for (int index : host.getChart().getIndices(layer)) {
            for (Drawing drawing : items) {
                if (!drawing.isVisible()) {
                    continue;
                }
                float[] start = host.getChart().toScreen(new double[]{drawing.startPoint.x, drawing.startPoint.y}, index, layer);
                float[] end = host.getChart().toScreen(new double[]{drawing.endPoint.x, drawing.endPoint.y}, index, layer);
                double endYScreen = host.getChart().interpolate(start, end, endXScreen);
                float startYScreen = host.getChart().interpolate(start, end, startXScreen);
                double distance = segmentDistance(new double[]{x, y},
                        new double[]{startXScreen, startYScreen},
                        new double[]{endXScreen, endYScreen});
                //vertical lines use the horizontal distance to the line
                if ((drawing.startPoint.x == drawing.endPoint.x) && (drawing.startPoint.y != drawing.endPoint.y)) {
                    distance = Math.abs(start[0] - x);
                }
                if (distance <= threshold) {
                    if ((!(drawing instanceof ShapeDrawing))) {
                        hits.add(drawing);
                        continue;
                    }
                }
                if (isHit(drawing, layer, threshold, x, y, start, end)) {
                    hits.add(drawing);
                }
            }
        }
        return hits;
    }

    public void clearSelection() {
        this.select(null, -1);
    }

    /**
     * Moves only when the caller's layer matches the selection's layer; -1 never matches.
     */
    public void moveSelected(double dx, double dy, int layerId) {
        Drawing obj = selected;
        if (obj != null && layerId != -1 && this.selectedLayer == layerId) {
            obj.movePoints(dx, dy);
        }
    }

    /**
     * Passes the value to the selected drawing, or to the pending one when nothing is selected.
     */
    public void resizeSelected(final int newSize) {
        Drawing item = selected;
        if (item != null) {
            item.setColor(newSize);
        } else {
            Drawing pending = this.pendingItem;
            if (pending != null) {
                pending.setColor(newSize);
            }
        }
    }

    public void setPending(Drawing item) {
        pendingItem = item;
    }

    /**
     * The legend renderer can veto the change, and then nothing changes. Otherwise it is told
     * before the fields change, the previous drawing's selected and end point active flags are
     * cleared, and onChartSelected comes last; select(null, -1) clears the selection.
     */
    public void select(Drawing item, int layerId) {
        ChartToolbarListener tb = host.getLegendRenderer();
        if (tb != null) {
            if (!tb.canHandleChart(item))
                return;
        }
        notifySelectionChange(selected, item, layerId);
        if (selected != null) {
            selected.setSelected(false);
            selected.startPoint.active = false;
            selected.endPoint.active = false;
        }
        if (item != null) {
            item.selected = true;
            if (selected != item) {
                item.copy();
            }
        }
        selectedLayer = layerId;
        selected = item;
        if (tb != null) {
            tb.onChartSelected(item);
        }
    }

    /**
     * After select, the drawing is anchored only if it actually became selected; a null or refused
     * drawing instead hides the editor.
     */
    public final void placeAt(Drawing item, int layerId, double x, double y) {
        ChartToolbarListener tb = host.getLegendRenderer();
        if (tb != null) {
            if (!tb.canHandleChart(item))
                return;
        }
        select(item, layerId);
        if (item != null && item.isSelected()) {
            item.setAnchor(new ChartPoint(x, y));
            item.dirty = true;
        } else {
            setVisible(false);
        }
    }

    public void notifySelectionChange(Drawing currentItem, Drawing newItem, int layerId) {
        ChartToolbarListener tb = host.getLegendRenderer();
        if (tb != null)
            tb.onChartChanged(selected, newItem, layerId);
    }

    /**
     * Appends in the given order without checking for drawings already in the layer.
     */
    public synchronized void addItems(Integer layer, List<Drawing> newItems) {
        ArrayList<Drawing> items = itemsByLayer.get(layer);
        if (items == null) {
            items = new ArrayList<>();
            itemsByLayer.put(layer, items);
        }
        for (Drawing drawing : newItems) {
            items.add(drawing);
        }
    }

    /**
     * Walks backwards so that removing index i does not shift entries not yet visited; every
     * occurrence of a listed drawing is removed.
     */
    public synchronized void removeItems(Integer layer, Set<Drawing> itemsToRemove) {
        ArrayList<Drawing> items = itemsByLayer.get(layer);
        if (items == null) {
            return;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            if (itemsToRemove.contains(items.get(i))) {
                items.remove(i);
            }

        }
    }


    /**
     * Drops the drawings' cached names, built again from their line types when next shown; placed
     * tells whether the drawings were just placed on the bars or are about to be replaced.
     */
    public void resetCache(boolean placed) {
        // Walks every layer, so every stored drawing drops its cache.
        for (ArrayList<Drawing> items : itemsByLayer.values()) {
            for (Drawing item : items) {
                item.resetCache();
            }
        }
    }

    public boolean hasSelection() {
        return selected != null;
    }

//LISTENER MANAGEMENT

    public boolean addListener(Listener l) {
        synchronized (listeners) {
            return listeners.add(l);
        }
    }

    public Drawing getSelected() {
        return selected;
    }

    /**
     * Passes the current selection, which may be null.
     */
    public final void notifyDeselected() {
        synchronized (listeners) {
            for (Listener listener : listeners) {
                if (listener != null)
                    listener.onDeselected(selected);
            }
        }
    }


    /**
     * Sets the line type on the selected drawing, or on the pending one when nothing is selected.
     */
    public void setSelectedValue(int c) {
        Drawing item = selected;
        if (item != null) {
            item.lineType = c;
        } else if (pendingItem != null) {
            pendingItem.lineType = c;
        }
    }

    /**
     * Listeners hear only real changes: switching on calls notifySelected, switching off calls
     * notifyDeselected.
     */
    public void setEditable(boolean value) {
        boolean change = this.editable != value;
        editable = value;
        if (change) {
            if (value) {

                notifySelected();
            } else {
                notifyDeselected();
            }
        }
    }

    public boolean hasPending() {
        return selected == null && pendingItem != null;
    }

    public final void notifySelected() {
        synchronized (listeners) {
            for (Listener listener : listeners) {
                if (listener == null)
                    continue;
                listener.onSelected(selected);
            }
        }
    }

    public void setVisible(boolean b) {
        visible = b;
    }


    public interface Listener {
        void onSelected(Drawing item);

        void onPlaced(Drawing item, double x, double y, int layerId);

        void onDeselected(Drawing item);
    }
}
