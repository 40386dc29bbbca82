/*
 * Holds the study plot groups registered under each index, keeping the indexes in insertion order,
 * together with a set of selected ids, an enabled flag that starts true and a selected index. It
 * only stores this state and applies no checks linking the fields.
 */
package app.chart.studies;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class SeriesSelection 
{
	public final LinkedHashMap<Integer, List<StudyPlotGroup>> seriesByIndex;
	public final Set<Integer> selectedIds;
	public boolean enabled;
	public int selectedIndex;
	public Integer defaultId;
	
	public SeriesSelection() {
		selectedIds = new HashSet<Integer>();
		seriesByIndex = new LinkedHashMap<Integer, List<StudyPlotGroup>>();
		enabled = true; // default state
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	/**
	 * Among the groups stored under key min, returns the one with the smallest getIndex(). The
	 * first one wins a tie, and a missing or empty key gives null.
	 */
	public StudyPlotGroup findMinSeries(final int min) {
		List<StudyPlotGroup> inSeries = seriesByIndex.get(min);
		if(inSeries != null && inSeries.size() > 0) {
			StudyPlotGroup current = inSeries.get(0);
			for(int i = 1; i < inSeries.size(); i++) {
				if(inSeries.get(i).getIndex() < current.getIndex()) {
					current = inSeries.get(i);
				}
			}
			return current;
		}
		return null;
	}
	
	public Integer getDefaultId() {
		return defaultId;
	}
	
	public LinkedHashMap<Integer, List<StudyPlotGroup>> getSeriesMap() {
		return seriesByIndex;
	}
	
	/**
	 * Returns the field itself, so callers that change the set change this selection.
	 */
	public Set<Integer> getSelectedIds() {
		return selectedIds;
	}
	
	public void setSelectedIndex(final int index) {
		selectedIndex = index;
	}

	public void addSeries(int ndx, StudyPlotGroup series) {
		List<StudyPlotGroup> inSeries = seriesByIndex.get(ndx);
		if(inSeries == null) {
			inSeries = new ArrayList<StudyPlotGroup>();
			seriesByIndex.put(ndx, inSeries);
		}
		inSeries.add(series);
	}
	
	public void addSelectedIds(final Set<Integer> ids) {
		this.selectedIds.addAll(ids);
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public boolean isSelected(final int id) {
		return selectedIds.contains(id);
	}
}
