/*
 * Collects the drawings, pane references and overlays of one chart layer, along with its layer
 * index and priority. Drawings are stored by integer id, and PaneRef objects record which ids
 * belong to which pane. groupItems joins the two: it buckets each drawing under the pane index of
 * the first PaneRef that contains its id. The getters hand back the live collections, so callers
 * that change them change this object's state.
 */
package app.chart.xml;

import app.chart2.util.IdGenerator;
import com.veldefen.atas.framework.markets.MarketMeta;
import app.chart.drawing.Drawing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ChartDataBase extends DrawingBuilderBase {
    /**
     * Drawings by id; putItem replaces any earlier drawing stored under the same id.
     */
    public Map<Integer, Drawing> itemsById = new HashMap<Integer, Drawing>();

    /**
     * Searched in list order by groupItems, so when several panes claim the same id, the earlier
     * entry wins.
     */
    public List<PaneRef> groups = new ArrayList<PaneRef>();

    public List<AnalysisInfo> overlays = new ArrayList<AnalysisInfo>();

    public int layerIndex = 0;

    public int priority = 0;

    public ChartDataBase(MarketMeta marketData,
                         IdGenerator resources) {
        super(marketData, resources);
    }

    /**
     * @return the priority
     */
    public final int getPriority() {
        return priority;
    }

    /**
     * @return the items grouped by the id of the first group that contains them
     */
    public final HashMap<Integer, ArrayList<Drawing>> groupItems() {
        // Builds a fresh map on each call. List order inside a bucket follows HashMap iteration
        // over itemsById, not insertion order.
        HashMap<Integer, ArrayList<Drawing>> map = new HashMap<Integer, ArrayList<Drawing>>();
        for (Map.Entry<Integer, Drawing> entry : itemsById.entrySet()) {
            int id = entry.getKey();
            Drawing item = entry.getValue();
            // Example: drawings 5 and 7, groups [pane 2 holding 5 and 7, pane 3 holding 7] gives
            // {2: [d5, d7]}. Drawings that no group contains are left out, and two groups with the
            // same pane index share one list.
            for (PaneRef group : groups) {
                if (group.contains(id)) {
                    int groupId = group.getPaneIndex();
                    ArrayList<Drawing> groupItems = map.get(groupId);
                    if (groupItems == null) {
                        groupItems = new ArrayList<Drawing>();
                        map.put(groupId, groupItems);
                    }
                    groupItems.add(item);
                    // Stops at the first match so that no drawing appears twice.
                    break;
                }
            }
        }
        return map;
    }

    /**
     * @return the items
     */
    public final Map<Integer, Drawing> getItemsById() {
        // Returns the field itself rather than a copy, so edits made through it reach groupItems.
        return itemsById;
    }

    /**
     * @param priority the priority to set
     */
    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public void putItem(int id, Drawing drawing) {
        itemsById.put(id, drawing);
    }

    public void addOverlay(AnalysisInfo overlay) {
        overlays.add(overlay);
    }

    /**
     * @return the index
     */
    public final int getLayerIndex() {
        return layerIndex;
    }

    /**
     * @param index the index to set
     */
    public final void setLayerIndex(int index) {
        this.layerIndex = index;
    }

    /**
     * @return the groups
     */
    public final List<PaneRef> getGroups() {
        return groups;
    }

    /**
     * @return the overlays
     */
    public List<AnalysisInfo> getOverlays() {
        return overlays;
    }
}
