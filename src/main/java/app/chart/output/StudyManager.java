/*
 * Keeps the chart's studies keyed by integer id together with the pane each one is drawn in, and
 * handles adding, reloading, selecting, removing and exporting them. studiesById holds every
 * registered study, while studyPanes holds only those currently placed in a pane. Several lookups
 * iterate studyPanes, so a study detached from its pane drops out of them. Remembered studies
 * enter through registerStudy, which refuses a second study of the same type and then calls
 * assignPaneTo to build plots and hand them to the data provider. Pane numbers come from
 * paneCounter, which nextPaneIndex advances and assignPaneTo raises. The selection is the pair
 * selectedKey and selectedSettings.
 */
package app.chart.output;

import app.chart.drawing.Drawing;
import app.chart.render.AbstractChartRenderer;
import app.chart.series.AbstractChartPlot;
import app.chart.series.ChartPanel;
import app.chart.series.ChartPlotBuilder;
import app.chart.series.FibonacciIndicator;
import app.chart.series.MarketDataSource;
import app.chart.series2.ChartSeries;
import app.chart.series2.PlotBase;
import app.chart.series2.VolumeSeries;
import app.chart.studies.SeriesSelection;
import app.chart.studies.StudyEntry;
import app.chart.studies.StudyPlotGroup;
import app.chart.xml.ChartContext;
import app.chart.xml.ChartIndicator;
import app.chart.xml.ChartXmlWriter;
import app.chart.xml.LabeledValue;
import app.chart.xml.PaneRef;
import app.chart.xml.SeriesResolver;
import app.chart.xml.StudyInput;
import app.chart.xml.StudyXml;
import app.chart.key.ChartKey;
import app.chart2.ChartRequest;
import app.chart2.CompositeStudy;
import app.chart2.PlainStudy;
import app.chart2.StudyDataSource;
import app.chart2.util.IdGenerator;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.MarketMeta;
import com.veldefen.atas.framework.markets.MarketSession;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;

public class StudyManager {

	/**
	 * Pane number above the main chart pane 0 where paneCounter starts, so the first nextPaneIndex
	 * call gives 128; writeChart also writes the volume study reference into this pane.
	 */
	private final static int INITIAL_PANE = 127;

	/**
	 * Every registered study keyed by its own index; an entry stays here after detachStudy removes
	 * its pane.
	 */
	public final Map<Integer, StudyPlotGroup> studiesById;

	/**
	 * Study id to pane id for studies currently placed in a pane; pane 0 is the main chart pane,
	 * used for overlayable studies.
	 */
	public final Map<Integer, Integer> studyPanes;

	/**
	 * Cache for keyedPane: a study key with the pane index appended, mapped to an id from
	 * idGenerator, so equal keys in the same pane share one id.
	 */
	public final Map<String, Integer> paneKeys;
	
	public final MarketDataSource dataProvider;
	
	@Deprecated
	public final ChartPanel chartContext;
	
	public final IdGenerator idGenerator;
	
	public final ApplicationChartDatabase chartDatabase;
	
	/**
	 * Studies from loadStudies whose settings or data failed to load; they are collected here and
	 * not retried within that call.
	 */
	public final List<StudyXml> pendingStudies;
	
	/**
	 * Highest pane number handed out by nextPaneIndex or assigned through assignPaneTo.
	 */
	public int paneCounter;
	
	/**
	 * The single plot within the selected study that applySelection toggles along with the whole
	 * study; may be null.
	 */
	public PlotBase selectedSettings;

	/**
	 * Id of the selected study, or null when nothing is selected.
	 */
	public Integer selectedKey;
	
	public StudyManager(ChartPanel chartContext, MarketDataSource dataProvider, ApplicationChartDatabase chartDatabase, IdGenerator idGenerator) {
		this.chartContext = chartContext;
		this.dataProvider = dataProvider;
		this.idGenerator = idGenerator;
		this.chartDatabase = chartDatabase;
		
		this.studiesById = new HashMap<Integer, StudyPlotGroup>();
		this.studyPanes = new HashMap<Integer, Integer>();
		this.paneKeys = new HashMap<String, Integer>();
		this.pendingStudies = new ArrayList<StudyXml>();
		
		this.paneCounter = INITIAL_PANE;
	}

	/**
	 * Returns the index of the first pane in list order whose contains accepts the id, or null
	 * when none does; loadStudies treats null as a study without a pane.
	 */
	public static Integer findPane(int studyId, List<PaneRef> panes) {
		for (int i = 0; i < panes.size(); i++) {
			PaneRef pane = panes.get(i);
			if (pane.contains(studyId)) {
				return pane.getPaneIndex();
			}
		}
		return null;
	}

	/**
	 * Returns false only for an unknown id. A study already in a pane is left where it is.
	 * Otherwise an overlayable study goes to pane 0 and any other study gets a fresh pane from
	 * nextPaneIndex.
	 */
	public boolean assignPaneIfMissing(int studyId) {
		final StudyPlotGroup entry = this.studiesById.get(Integer.valueOf(studyId));
		if (entry == null) {
			return false;
		}
		Integer paneId = this.studyPanes.get(entry.getIndex());
		if (paneId == null) {
			paneId = entry.canOverlay() ? 0 : nextPaneIndex(); 
			assignPaneTo(studyId, paneId);
		}
		return true;
	}
	
	/**
	 * A null pane index draws a new number from nextPaneIndex up front, so the counter advances
	 * even when the study is then refused. With remember false the study and its pane are only
	 * recorded, with no duplicate check and no plots built. With remember true a study whose Java
	 * string matches an existing one is refused, and the rest go through assignPaneTo.
	 */
	public final boolean registerStudy(StudyPlotGroup series, Integer paneIndex, boolean remember) {
		final int paneId = paneIndex == null ? nextPaneIndex() : paneIndex.intValue();
		if (!remember) {
			this.studyPanes.put(series.getIndex(), paneId);
			this.studiesById.put(series.getIndex(), series);
			return true;
		} else if (hasStudyOfType(series.getStudy())) {
			return false;
		} else {
			this.studiesById.put(series.getIndex(), series);
			assignPaneTo(series.getIndex(), paneId);
			return true;
		}
	}
	
	/**
	 * Same type here means identical getJavaString text with arguments included, unlike the name
	 * lookups, which strip chart arguments first.
	 */
	public final boolean hasStudyOfType(Study study) {
		for (StudyPlotGroup entry : this.studiesById.values()) {
			if (study.getJavaString().equals(entry.getJavaString())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks only studies that have a pane. For an id, a name in studyNames overrides that study's
	 * own Java string, and both forms are compared after stripChartArguments.
	 */
	public boolean hasStudyNamed(String studyName, Map<Integer, String> studyNames) {
		if (this.studyPanes.size() <= 0) {
			return false;
		}
		for (Integer studyId : this.studyPanes.keySet()) {
			// get the manually defined java string for the study
			String studyString = studyNames == null ? null : studyNames.get(studyId);
			if (studyString != null) {
				studyString = StudyEntry.stripChartArguments(studyString);
			} else {
				StudyEntry entry = this.studiesById.get(studyId);
				String string = entry.getJavaString();
				studyString = StudyEntry.stripChartArguments(string);
			}
			if (studyString.equals(studyName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * detachStudy runs first so the provider reloads that study's data while the entry is still
	 * registered. The entry is then dropped, the selection is cleared if it pointed here, and
	 * closeStudy failures are only printed. Returns the removed entry, or null for an unknown id.
	 */
	public StudyPlotGroup removeStudy(int studyId) {
		detachStudy(studyId);
		final StudyPlotGroup entry = this.studiesById.remove(studyId);
		if (entry != null) {
			this.studyPanes.remove(studyId);
			if (this.selectedKey != null && this.selectedKey.intValue() == studyId) {
				this.selectedKey = null;
			}
			try {
				entry.closeStudy();
			} catch (final MarketDataException ex) {
				ex.printStackTrace();
			}
		}
		return entry;
	}

	/**
	 * Returns the live map itself, so changes made by a caller change the manager's state.
	 */
	public Map<Integer, StudyPlotGroup> getStudies() {
		return this.studiesById;
	}
	
	public void removeAllStudies() {
		Set<Integer> keys = this.studiesById.keySet();
		// Ids are copied first because removeStudy deletes from studiesById, and removing while
		// iterating its key set directly would throw ConcurrentModificationException.
		List<Integer> ids = new ArrayList<Integer>(keys);
		for (int i = 0; i < ids.size(); i++) {
			Integer studyId = ids.get(i);
			removeStudy(studyId);
		}
	}

	/**
	 * Takes the study out of its pane but keeps it in studiesById; the provider is asked to reload
	 * only when a pane entry was actually removed. Returns whether the id is registered.
	 */
	public boolean detachStudy(int studyId) {
		StudyPlotGroup entry = this.studiesById.get(studyId);
		if (entry != null) {
			Integer paneId = this.studyPanes.remove(studyId);
			if (paneId != null) {
				this.dataProvider.reloadData(studyId);
			}
			return true;
		} else {
			return false;
		}
	}
	
	public Map<Integer, Integer> getStudyPanes() {
		return this.studyPanes;
	}

	public synchronized void removeSelected() {
		if (this.selectedKey != null) {
			removeStudy(this.selectedKey);
		}
	}

	public boolean hasPane(int studyId) {
		return this.studyPanes.containsKey(studyId);
	}
	
	/**
	 * Reloads each study through a PlainStudy built on the current market and session and swaps
	 * the new loader into the entry. The data provider is disposed once after all studies are
	 * done; returns at once when there are none.
	 */
	public void reloadStudies() throws MarketDataException {
		final Collection<StudyPlotGroup> list = this.studiesById.values();
		if (list.size() <= 0) {
			return;
		}
		final MarketMeta metaData = this.dataProvider.getMarketMeta();
		final Iterator<StudyPlotGroup> studies = list.iterator();
		final PlainStudy plainStudy = new PlainStudy(metaData, this.dataProvider.getMarket());
		while (studies.hasNext()) {
			StudyPlotGroup study = studies.next();
			ChartLoader loader = plainStudy.loadData(study.getStudy(), this.dataProvider.getMarketSession());
			study.setStudy(loader);
		}
		this.dataProvider.dispose();
	}

	public final int nextPaneIndex() {
		// Pre-increment, so the returned value is the new counter: from the start value 127 the
		// first call gives 128.
		return ++this.paneCounter;
	}

	/**
	 * Derives the plot pane id passed to buildPlots. In a non-zero pane, a study whose key equals
	 * the key of the series findMinSeries returns for that pane shares a keyedPane id, and any
	 * other study gets a fresh id. In pane 0 a study with a non-empty key gets a fresh id, and one
	 * with an empty key (an all-overlay chain) gets 0 from keyedPane.
	 */
	public final int paneFor(ChartLoader study, int paneIndex) {
		// The snapshot is rebuilt from the current studyPanes on every call.
		SeriesSelection snapshot = buildSnapshot();
		String key = buildStudyKey(study);

		if (paneIndex != 0) {
			final String targetKey = buildStudyKey(snapshot.findMinSeries(paneIndex).getStudy2());
			if (key.equals(targetKey)) {
				return keyedPane(targetKey, paneIndex);
			}

			return idGenerator.next();
		}

		if (!key.isEmpty()) {
			return idGenerator.next();
		}

		return keyedPane(CHART_KEY, paneIndex);
	}

	/**
	 * Study code of the chart itself; buildStudyKey also stops its parent walk at it.
	 */
	private static final String CHART_KEY = "CHART";

	/**
	 * The chart key in pane 0 maps straight to 0. Otherwise the pane index is appended to the key,
	 * so "CHART" in pane 128 becomes "CHART128", and the id cached under that string is returned,
	 * with a new id taken from idGenerator on first use.
	 */
	public final int keyedPane(String key, int paneIndex) {
		if (CHART_KEY.equals(key) && paneIndex == 0) {
			return 0;
		}
		key += paneIndex;
		Integer paneId = this.paneKeys.get(key);
		if (paneId == null) {
			paneId = idGenerator.next();
			paneKeys.put(key, paneId);
		}
		return paneId.intValue();
	}

	public synchronized StudyPlotGroup getSelectedStudy() {
		return this.selectedKey == null ? null : this.studiesById.get(this.selectedKey);
	}

	public StudyPlotGroup getStudy(int studyId) {
		return this.studiesById.get(Integer.valueOf(studyId));
	}	
	
	/**
	 * Compares loaders by identity, and only among studies that have a pane.
	 */
	public StudyPlotGroup findStudyByData(ChartLoader data) {
		if (this.studyPanes.size() > 0) {
    		for (Integer key : this.studyPanes.keySet()) {
	        	final StudyPlotGroup entry = this.studiesById.get(key);
	        	if (entry.getStudy2() == data) {
	        		return entry;
	        	}
	        }
		}
		return null;
	}	

	/**
	 * Returns a study whose stripped Java string equals the stripped studyName, or whose stripped
	 * override in studyNames does; the study's own string is tested before its override. Returns
	 * null when there is no match or no studies.
	 */
	public StudyPlotGroup findStudyByName(String studyName, Map<Integer, String> studyNames) {
		if (this.studiesById.size() <= 0) {
			return null;
		}
		studyName = StudyEntry.stripChartArguments(studyName);
		for (final StudyPlotGroup series : this.studiesById.values()) {
			final String seriesEntryName = StudyEntry.stripChartArguments(series.getJavaString());
			if (studyName.equals(seriesEntryName)) {
				return series;
			}
			if (studyNames != null && studyNames.size() > 0) {
				// get the manually defined java string for the study
				String seriesStudyName = studyNames.get(series.getIndex());
				if (seriesStudyName != null) {
					seriesStudyName = StudyEntry.stripChartArguments(seriesStudyName);
					if (studyName.equals(seriesStudyName)) {
						return series;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Collects each paned study under its pane together with the ids from its settings. It then
	 * adds to the selected ids the first primary point value of each interval-0 series and every
	 * primary and legend point value of the main series.
	 */
	public SeriesSelection buildSnapshot() {
		final SeriesSelection data = new SeriesSelection();
		if (this.studyPanes.size() > 0) {
    		Iterator<Map.Entry<Integer, Integer>> paneIds = this.studyPanes.entrySet().iterator();
    		while (paneIds.hasNext()) {
    			Map.Entry<Integer, Integer> pair = paneIds.next();
    			int studyId = pair.getKey(); 
    			int paneId = pair.getValue();
    			StudyPlotGroup study = this.studiesById.get(studyId);
    			data.addSelectedIds(study.getSettings().getIds());
                data.addSeries(paneId, study);
            }
    	}

    	List<ChartPlotBuilder> secondarySeries = chartContext.getSeriesController().getSeriesByInterval(0);
    	if (secondarySeries.size() > 0) {
    		for (int i = 0; i < secondarySeries.size(); i++) {
    			ChartPlotBuilder series = secondarySeries.get(i);
    			// the overlay's own colour, the first of its plot style
    			app.chart.style.LabeledValue[] colors = series.getPlot().getSettings().getPrimaryPoints();
    			if (colors != null && colors.length > 0) {
    				data.getSelectedIds().add(colors[0].getValue());
    			}
    		}
    	}
    	AbstractChartPlot main = this.chartContext.getSeriesController().getMainData();
		app.chart.style.LabeledValue[] labels = main.getPlot().getSettings().getPrimaryPoints();
		if (labels != null) {
			for (int i = 0; i < labels.length; i++) {
				data.getSelectedIds().add(labels[i].getValue());
			}
		}
		app.chart.style.LabeledValue[] legendLabels = main.getPlot().getSettings().getLegendPoints();
		if (legendLabels != null) {
			for (int i = 0; i < legendLabels.length; i++) {
				data.getSelectedIds().add(legendLabels[i].getValue());
			}
		}
		return data;
	}

	/**
	 * Replaces a study with one loaded from new settings. The old entry is taken out first, so the
	 * duplicate check in registerStudy does not match it. If loading throws, or the new study is
	 * refused, the old entry and pane are put back and its plots rebuilt before the exception is
	 * rethrown or false is returned. On success the old study is closed and a selection on it
	 * moves to the new id. Returns null for an unknown id.
	 */
	public Boolean recreateStudy(CheckThread checkThread, int studyId, Study study, 
			HashMap<String, Double> values, ChartContext settings, Integer paneId) throws MarketDataException {
		StudyPlotGroup entry = this.studiesById.remove(Integer.valueOf(studyId));
		Integer oldPaneId = this.studyPanes.remove(Integer.valueOf(studyId));
		if (entry != null) {
			this.dataProvider.reloadData(studyId);
			Integer key;
			try {
				key = loadStudy(checkThread, study, settings, values, paneId);
			} catch (MarketDataException ex) {
				this.studiesById.put(studyId, entry);
				if (oldPaneId != null) {
					this.studyPanes.put(studyId, oldPaneId);
					assignPaneTo(studyId, oldPaneId.intValue());
				}
				throw ex;
			}
			if (key == null) {
				this.studiesById.put(studyId, entry);
				if (oldPaneId != null) {
					this.studyPanes.put(studyId, oldPaneId);
					assignPaneTo(studyId, oldPaneId.intValue());
				}
				return false;
			}
			try {
				entry.closeStudy();
			} catch (final MarketDataException ex) {
				ex.printStackTrace();
			}
			if (this.selectedKey != null && this.selectedKey.intValue() == studyId) {
				this.selectedKey = key.intValue();
				applySelection(true);
			}
			return key != null;
		} else {
			return null;
		}
	}

	/**
	 * Like loadStudy, but it does not throw MarketDataException. When describing or loading fails,
	 * a new group around the entry's existing loader is registered with remember false, so it gets
	 * a pane but no plots, and its index is returned. Returns null when the new study is refused
	 * as a duplicate.
	 */
	public Integer createStudy(CheckThread checkThread, StudyPlotGroup entry, HashMap<String, Double> values, Integer paneId) {
		final Study study = entry.getStudy();
		final ChartContext settings = entry.getSettings();
		final MarketMeta metaData = this.dataProvider.getMarketMeta();
		final MarketSession marketSession = this.dataProvider.getMarketSession();
		final ChartData market = this.dataProvider.getMarket();
		final IdGenerator generator = this.dataProvider.getDataSeries();
		final PlainStudy plainStudy = new PlainStudy(metaData, market);
		try {
			final StudySettings studySettings = plainStudy.describe(study);
			final ChartLoader data = metaData.load(studySettings, 200, marketSession);
			final StudyPlotGroup series = new StudyPlotGroup(generator.next(), settings, data);
			series.setValues(values);
			if (registerStudy(series, paneId, true)) {
				data.activate();
				return series.getIndex();
			} else {
				return null;
			}
		} catch (MarketDataException ex) {
			final StudyPlotGroup series = new StudyPlotGroup(generator.next(), settings, entry.getStudy2());
			series.setValues(values);
			registerStudy(series, paneId, false);
			return series.getIndex();
		}
	}
	
	/**
	 * Returns the new study's index. If registerStudy refuses the study as a duplicate, the loader
	 * is closed and null is returned. Load failures propagate as MarketDataException.
	 */
	public Integer loadStudy(CheckThread checkThread, Study study, 
			ChartContext settings, final HashMap<String, Double> values, Integer paneId) throws MarketDataException {
		final MarketMeta metaData = this.dataProvider.getMarketMeta();
		final MarketSession marketSession = this.dataProvider.getMarketSession();
		final ChartData market = this.dataProvider.getMarket();
		final IdGenerator generator = this.dataProvider.getDataSeries();
		final PlainStudy superStudy = new PlainStudy(metaData, market);
		final StudySettings studySettings = superStudy.describe(study);
		final ChartLoader data = metaData.load(studySettings, 200, marketSession);
		final StudyPlotGroup series = new StudyPlotGroup(generator.next(), settings, data);
		series.setValues(values);
		if (registerStudy(series, paneId, true)) {
			data.activate();
			return series.getIndex();
		}
		data.close();
		return null;
	}

	/**
	 * Joins the study codes of non-overlayable studies on the chain from this study up to the
	 * chart or a Heikin-Ashi study, ordered from nearest the chart outward. Example:
	 * non-overlayable C on overlayable B on non-overlayable A on the chart collects [C, A], which
	 * is reversed to the codes of A then C. A chain of overlays gives "".
	 */
	public final String buildStudyKey(ChartLoader study) {
		final StringBuilder sb = new StringBuilder();
		Study prop = study.getStudy().getSettings().getParentStudy();
		List<Study> parents = new ArrayList<Study>();
		if (!study.getStudy().getProperties().isOverlayable()) {
			// Main indicator
			parents.add(study.getStudy());
		}
		// Walk up the parent studies until the chart is reached, adding the non-overlayable ones
		while (!prop.getStudyCode().equals(CHART_KEY) && !prop.getStudyCode().equals(HeikinAshiProperty.STUDY_CODE)) {
			if (!prop.getProperties().isOverlayable()) {
				parents.add(prop);
			}
			prop = prop.getSettings().getParentStudy();
		}
		final ListIterator<Study> parentItty = parents.listIterator(parents.size());

		// use this list to re-sort the parents based on proximity to chart
		while (parentItty.hasPrevious()) {
			prop = parentItty.previous();
			if (!prop.getProperties().isOverlayable()) {
				sb.append(prop.getStudyCode());
			}
		}
		return sb.toString();
	}
	
	/**
	 * Writes the chart panel to XML against the chart database and returns the result; writeChart
	 * has to run between startDocument and endDocument.
	 */
	public String exportChart(Map<Integer, ArrayList<Drawing>> drawingsMap) throws IllegalArgumentException, IllegalStateException, IOException {
        final ChartXmlWriter xmlProtocol = new ChartXmlWriter(this.chartDatabase);
        xmlProtocol.startDocument();
        StudyManager.writeChart(xmlProtocol, this.chartContext, drawingsMap);
        xmlProtocol.endDocument();
        return xmlProtocol.getResult();
    }

	/**
	 * Uses the given panel's own study manager rather than this instance. Instruments are written
	 * first, returning the ids each pane refers to. Then one view is written per layout row, in
	 * the iteration order of the row-height map. Pane 0 gets the main symbol and each secondary
	 * series, pane 127 gets the volume study reference when volume exists, and every pane gets its
	 * instrument references and the studies placed in it.
	 */
	public static void writeChart(ChartXmlWriter writer, ChartPanel chartPanel, Map<Integer, ArrayList<Drawing>> drawingsMap) throws IllegalArgumentException, IllegalStateException, IOException {

		final VolumeSeries volume = chartPanel.getVolume();
		final FibonacciIndicator mainData = chartPanel.getSeriesController().getMainData();
		final int seconds = chartPanel.getPeriod();
		
		ChartSeries chartSeries = mainData.getPlot();
		ChartKey key = chartSeries.getBaseSeries().getSymbolInfo();
		writer.startChart(new ChartRequest(mainData.getInstrument(), key.getSymbol(), key.getProvider(), key.getTimeScale(), seconds), seconds);

		Map<Integer, StudyPlotGroup> studies = chartPanel.getStudyManager().getStudies();
		List<StudyPlotGroup> orderedStudies = chartPanel.getStudyManager().getOrderedStudies();
		Map<Integer, Integer> studyPanes = chartPanel.getStudyManager().getStudyPanes();
		List<ChartPlotBuilder> secondarySeries = chartPanel.getSeriesController().getSeriesList();
		
		boolean firstPane = true;
		boolean firstStudyPane = true;

		Map<Integer, Set<Integer>> paneInstruments = writer.writeInstruments(orderedStudies, mainData, secondarySeries, drawingsMap, volume);
		
		writer.startLayer();
		for (Map.Entry<Integer, Float> entry : chartPanel.getLayout().getRowHeights().entrySet()) {
			int paneId = entry.getKey().intValue();
			float height = entry.getValue().floatValue();
			
			writer.startView(paneId, height);
			
			if (paneId == 0) {
				if (firstPane) {
					writer.writeSymbolRef(chartSeries);
					for (int i = 0; i < secondarySeries.size(); i++) {
						writer.writeInstrumentRef(secondarySeries.get(i).getPlot());
					}
					firstPane = false;
				}
			} else if (paneId == INITIAL_PANE && firstStudyPane) {
				if (volume != null) {
					writer.writeStudyRef();
				}
				firstStudyPane = false;	
			}
			
			if (paneInstruments != null) {
				final Set<Integer> paneSet = paneInstruments.get(paneId);
				if (paneSet != null && paneSet.size() > 0) {
					for (final Integer item : paneSet) {
						writer.writeRef(item);
					}
				}
			}
			
			for (StudyPlotGroup plotGroup : studies.values()) {
				Integer paneInt = studyPanes.get(plotGroup.getIndex());
				if (paneInt != null && paneInt.intValue() == paneId) {
					writer.writeStringRef(plotGroup.getStudy2().getStudy());
				}
			}
			writer.endView();
		}
		writer.endLayer();
		writer.endChart();
	}
	
	public Collection<StudyPlotGroup> getAllStudies() {
		return this.studiesById.values();
	}
	
	/**
	 * Builds a new list on each call; a pane with no studies yields an empty list.
	 */
	public Collection<StudyPlotGroup> getStudiesInPane(int paneId) {
		final List<StudyPlotGroup> result = new ArrayList<StudyPlotGroup>();
		for (Map.Entry<Integer, Integer> entry : this.studyPanes.entrySet()) {
			final int id = entry.getKey().intValue();
			final int entryPane = entry.getValue().intValue();
			if (entryPane != paneId) {
				continue;
			}
			result.add(this.studiesById.get(Integer.valueOf(id)));
		}
		return result;
	}	
	
	/**
	 * Lists the paned studies in the key iteration order of studyPanes, a HashMap, so the order is
	 * neither insertion nor pane order. With no paned studies it returns the immutable shared
	 * empty list.
	 */
	public List<StudyPlotGroup> getOrderedStudies() {
		final int size = this.studyPanes.size();
    	if (size > 0) {
    		final List<StudyPlotGroup> studyList = new ArrayList<StudyPlotGroup>(size);
    		final Set<Integer> ids = this.studyPanes.keySet();
    		for (Integer id : ids) {
    			StudyPlotGroup study = this.studiesById.get(id);
    			studyList.add(study);
    		}
    		return studyList;
    	}
		return Collections.<StudyPlotGroup>emptyList();
	}

	/**
	 * Lists are created only for panes that hold at least one study, so panes without studies are
	 * absent from the map.
	 */
	public Map<Integer, List<StudyPlotGroup>> groupStudiesByPane() {
		
		final Map<Integer, List<StudyPlotGroup>> result = new HashMap<Integer, List<StudyPlotGroup>>();
		for (Map.Entry<Integer, Integer> entry : this.studyPanes.entrySet()) {
			final int id = entry.getKey().intValue();
			final int paneId = entry.getValue().intValue();
			final StudyPlotGroup series = this.studiesById.get(id);
			List<StudyPlotGroup> inPane = result.get(paneId);
			if (inPane == null) {
				inPane = new ArrayList<StudyPlotGroup>();
				result.put(paneId, inPane);
			}
			inPane.add(series);
		}
		
		return result;
	}
	
	/**
	 * Loads each study afresh through a CompositeStudy over the database's dummy market data and
	 * the two sources, closes it at once, and records its resulting Java string under the study
	 * index. This is the id-to-name shape that hasStudyNamed and findStudyByName accept.
	 */
	public Map<Integer, String> getStudyNames(CheckThread checkThread, StudyDataSource inputSource, StudyDataSource outputSource) throws MarketDataException {
		Collection<StudyPlotGroup> list = this.studiesById.values();
		Map<Integer, String> result = new HashMap<Integer, String>();
		if (list.size() > 0) {
			MarketMeta metaData = this.chartDatabase.getDummyMarketData();
			CompositeStudy study = new CompositeStudy(metaData, inputSource, outputSource);
			ChartLoader seriesEntry;
			for (StudyPlotGroup entry : list) {
				seriesEntry = study.loadData(entry.getStudy2().getStudy(), null);
				try {
					seriesEntry.close();
				} catch (MarketDataException ex) {
					// ignored, the java string is read regardless
				}
				String javaString = seriesEntry.getStudy().getJavaString();
				result.put(entry.getIndex(), javaString);
			}
		}
		return result;		
	}

	public void clearSelection() {
		// Goes through setSelected, so the current selection is hidden before being cleared.
		setSelected(null, null);
	}
	
	/**
	 * Unknown ids are ignored. paneCounter is raised to at least paneId so later nextPaneIndex
	 * calls return higher numbers. Plots are built with the plot pane id from paneFor, and only a
	 * non-empty plot set is refreshed and passed to the data provider.
	 */
	public final void assignPaneTo(int studyId, int paneId) {
		final StudyPlotGroup entry = this.studiesById.get(Integer.valueOf(studyId));
		if (entry != null) {
			if (this.paneCounter < paneId) {
				this.paneCounter = paneId;
			}
			this.studyPanes.put(entry.getIndex(), paneId);
			// The studyPanes put above must come first so that the snapshot paneFor builds already
			// holds this study in the pane.
			Collection<PlotBase> series = entry.buildPlots(paneId, paneFor(entry.getStudy2(), paneId), this.chartDatabase);
			if (series.size() > 0) {
				entry.refreshPlotData();
				this.dataProvider.setStudies(entry.getIndex(), series);
			}
		}	
	}
	
	/**
	 * Shows or hides every plot of the selected study, then the single selected plot if any, and
	 * tells the chart panel; does nothing when there is no selection.
	 */
	public final void applySelection(boolean visible) {
		if (this.selectedKey != null) {
			final StudyPlotGroup entry = this.studiesById.get(this.selectedKey);
			entry.setAllVisible(visible);
			if (this.selectedSettings != null) {
				entry.setPlotEnabled(this.selectedSettings, visible);
			}
			this.chartContext.setStudyVisible(this.selectedKey, visible);
		}
	}	
	
	/**
	 * Order matters: the old selection is turned off before the fields change, and the new one is
	 * turned on after.
	 */
	public void setSelected(Integer studyId, PlotBase settings) {
		applySelection(false);
		this.selectedKey = studyId;
		this.selectedSettings = settings;
		applySelection(true);
	}

	/**
	 * Selects the paned study owning a plot whose renderer is this series; the loop variable holds
	 * study ids. break leaves only the plot loop, so the remaining studies are still searched, and
	 * a later match replaces the selection.
	 */
	public void selectStudy(AbstractChartRenderer series) {
		final Set<Integer> paneIds = this.studyPanes.keySet();
		for (Integer paneId : paneIds) {
			StudyPlotGroup study = this.studiesById.get(paneId);
			Collection<PlotBase> plots = study.getPlots();
			for (PlotBase settings : plots) {
				if (settings.getSeries() == series) {
					setSelected(paneId, settings);
					break;
				}
			}
		}
	}	

	/**
	 * Only closes each study; a failure is printed and the loop moves on.
	 */
	public void recalculateStudies(CheckThread checkThread) throws MarketDataException {
		final Collection<StudyPlotGroup> list = this.studiesById.values();
		if (list.size() > 0) {
			for (StudyPlotGroup series : list) {
				try {
					series.closeStudy();
				} catch (MarketDataException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Unlike recalculateStudies, a close or load failure stops the loop and propagates, leaving
	 * later studies unrefreshed. The provider is disposed only after all studies succeed.
	 */
	public void refreshStudies(CheckThread checkThread, StudyDataSource inputSource, StudyDataSource outputSource) throws MarketDataException {
		final Collection<StudyPlotGroup> list = this.studiesById.values();
		if (list.size() > 0) {
			final MarketMeta metaData = this.dataProvider.getMarketMeta();
			final CompositeStudy study = new CompositeStudy(metaData, inputSource, outputSource);
			ChartLoader load;
			for (StudyPlotGroup entry : list) {
				entry.closeStudy();
				load = study.loadData(entry.getStudy2().getStudy(), this.dataProvider.getMarketSession());
				entry.setStudy(load);
			}
			this.dataProvider.dispose();
		}
	}
	
	/**
	 * Rebuilds studies from parsed chart XML. The indicator's settings give the base study, or the
	 * market's chart when there are none, which is registered in a SeriesResolver under the
	 * indicator id. Studies are then loaded in repeated passes once all their inputs resolve, so a
	 * study may depend on one listed after it. Studies with a pane become registered plot groups,
	 * and those without are helper loaders kept in data and closed at the end.
	 */
	public final void loadStudies(CheckThread checkThread, ChartIndicator indicator, List<StudyXml> studies, List<PaneRef> panes) throws SAXException, MarketDataException {
		Study studyProperty;
		List<ChartLoader> data = new ArrayList<ChartLoader>();
		final MarketMeta metaData = this.dataProvider.getMarketMeta();
		final MarketSession marketSession = this.dataProvider.getMarketSession();
		final ChartData market = this.dataProvider.getMarket();
		final IdGenerator generator = this.dataProvider.getDataSeries();
		final StudySettings settings = indicator.resolveSettings(market);
		if (settings == null) {
			Study mainData = market.getChart();
			studyProperty = mainData;
		} else {
			ChartLoader load = metaData.load(settings, 200, null);
			data.add(load);
			studyProperty = load.getStudy();
		}
		
		SeriesResolver resolver = new SeriesResolver();
		resolver.register(indicator.getId(), studyProperty);
		boolean succeeded;
		int workDone = 0;
		int previousWork = -1;
		boolean[] loaded = new boolean[studies.size()];
		// repeat until every study has its inputs, or a round resolves no more than the last one
		while (workDone < studies.size() && workDone != previousWork) {
			// Example: with three studies where the first reads from the third, pass one loads the
			// second and third (workDone 2), and pass two loads the first (3, equal to the size),
			// so the loop ends. If an input never resolves, two passes end with equal counts and
			// the loop stops.
			previousWork = workDone;
			workDone = 0;
			for (int i = 0; i < studies.size(); i++) {
				StudyXml study = studies.get(i);
				// Studies loaded in earlier passes still count, so workDone is a running total
				// that can be compared with previousWork.
				if (loaded[i]) {
					workDone++;
					continue;
				}
				
				List<StudyInput> inputs = study.getInputs();
				Map<String, Series> sources = new HashMap<String, Series>(inputs.size());
				succeeded = true;
				// Stops at the first input the resolver cannot find, and the study is retried in
				// the next pass.
				for (int j = 0; j < inputs.size() && succeeded; j++) {
					StudyInput input = inputs.get(j);
					Series series = resolver.find(input.getSourceId(), input.getSourceType());
					if (series == null) {
						succeeded = false;
						continue;
					}
					sources.put(input.getName(), series);
				}
				if (!succeeded) {
					continue;
				}
				// The study is marked loaded before the load attempt, so one whose load throws is
				// queued in pendingStudies once and skipped in later passes.
				workDone++;
				loaded[i] = true;
				Map<String, Object> params = study.getParameters();
				
				ChartLoader entry;
				try {
					StudySettings studySettings = StudiesRepository.getInstance().getStudySettings(study.getStudyCode(), params, sources);
					Integer paneIndex = findPane(study.getId(), panes);
					// A study without a pane only feeds other studies. It is loaded without the
					// market session, activated, and kept in data so it is closed at the end.
					if (paneIndex == null) {
						entry = metaData.load(studySettings, 200, null);
						data.add(entry);
						entry.activate();
					} else {
						entry = metaData.load(studySettings, 200, marketSession);
						ChartContext studyContext = study.getContext();
						StudyPlotGroup series = new StudyPlotGroup(generator.next(), studyContext, entry);
						final Map<String, LabeledValue> values = study.getAuxiliaryLevels();
						// Stays null when the study has no auxiliary levels or an empty map, and
						// null is then passed to setValues.
						HashMap<String, Double> levelValues = null;
						if (values != null) {
							final Iterator<Map.Entry<String, LabeledValue>> itty = values.entrySet().iterator();
							while (itty.hasNext()) {
								Map.Entry<String, LabeledValue> tmp = itty.next();
								if (levelValues == null) {
									levelValues = new HashMap<String, Double>();
								}
								levelValues.put(tmp.getKey(), tmp.getValue().getValue());
							}
						}
						series.setValues(levelValues);
						// A study refused as a duplicate is not activated, but it is still
						// registered in the resolver below.
						if (registerStudy(series, paneIndex.intValue(), true)) {
							entry.activate();
						}
					}
					// Registering under the study's id lets studies in later passes resolve inputs
					// that refer to it.
					resolver.register(study.getId(), entry.getStudy());
				} catch (MarketDataException ex) {
					pendingStudies.add(study);
				}
			}
		}
		// Closes only the base indicator loader and the helper loaders; loaders held by registered
		// plot groups stay open.
		for (int i = 0; i < data.size(); i++) {
			ChartLoader loader = data.get(i);
			loader.close();
		}
	}
}
