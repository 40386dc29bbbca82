package app.chart.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * One pane of a saved chart layout (a "view" element of "lay"): its index, its share of the chart
 * height and the ids of the items ("it ref") drawn in it.
 */
public class PaneRef {
	public final int id;
	public double ratio;
	public final List<Integer> items = new ArrayList<Integer>();

	public PaneRef(int id, double ratio) {
		this.id = id;
		this.ratio = ratio;
	}

	public int getPaneIndex() {
		return id;
	}

	public double getRatio() {
		return ratio;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}

	public void addItem(int itemId) {
		items.add(itemId);
	}

	public boolean contains(int itemId) {
		return items.contains(itemId);
	}
}
