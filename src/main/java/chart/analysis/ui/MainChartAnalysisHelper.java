/*
 * Keeps analysis drawings on a chart in step with an analyses service. It resolves the
 * instrument's identifiers, subscribes to analyses and requests them per timeframe, and adds,
 * updates or removes AnalysisObject drawings on layer 0 of the chart. Work that needs identifiers
 * (ric or isin) waits in pendingTasks, and runPendingTasks runs it once a quote event or the
 * series instrument supplies them. pendingRequests maps each monitored timeframe to its request
 * wrappers and is read and changed under its own lock. Service callbacks post UI work to
 * ChartResources.uiHandler, where a TimeframeView inside a dialog lists analyses per timeframe
 * with a load-more footer that fetches further pages.
 */
package chart.analysis.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cache.AnalysisCallback;
import app.cache.CacheManager;
import app.cache.DataCache;
import app.cache.ResultStore;
import app.cache.analysis.AnalysesService;
import app.cache.analysis.AnalysisFilter;
import app.cache.analysis.AnalysisListener;
import app.cache.analysis.AnalysisQuery;
import app.cache.analysis.AnalysisSubscription;
import app.cache.model.AnalysisData;
import app.cache.model.AnalysisDetails;
import app.cache.model.AnalysisKey;
import app.cache.model.AnalysisLevels;
import app.cache.settings.AnalysisSettings;
import app.cache.settings.model.AnalysisGroup;
import app.cache.settings.model.AnalysisItem;
import app.cache.settings.model.AnalysisSetting;
import app.chart.drawing.Drawing;
import app.chart.feed.SwsChartService;
import app.chart.base.layout.ChartLayout;
import app.chart.theme.ThemeManager;
import app.chart.ui.ChartResources;
import app.chart.xml.AnalysisInfo;
import app.draw.AnalysisObject;
import app.chart.ChartHost;
import app.chart.key.ChartKey;
import app.feed.listener.QuoteListener;
import app.feed.quote.QuoteFeed;
import app.net2.ChartEvent;
import app.request.analysis.AnalysisRequest;
import app.request.analysis.AnalysisStoryRequest;
import app.request.analysis.MonitorAnalysesRequest;
import app.request.analysis.PartnerRequest;
import app.request.wrapper.RequestWrapper;
import app.ui.widget.ViewHelper;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartAnalysisObject;
import com.veldefen.common.NDChartAnalysisTimeFrame;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartPatternsListener;
import com.veldefen.nfta.client.requests.NftaRequest;
import com.veldefen.ui.views.HoloAlertDialog;
import com.veldefen.ui.views.HoloRadioButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class MainChartAnalysisHelper implements AnalysisListener {

	public final AnalysesService analysesService;
	public final ChartHost chartContext;
	public final ResultStore settingsStore;
	public final QuoteFeed dataStore;

	/**
	 * Both are set while the analyses dialog is open and set back to null when it is dismissed or
	 * cleared; showAnalysesDialog refuses to build a second dialog while analysesView is non-null.
	 */
	public HoloAlertDialog analysesDialog;
	public TimeframeView analysesView;

	/**
	 * Built as symbol|market, the same text getCacheKey returns; it keys the quote subscription
	 * and the cache lookups.
	 */
	public final String cacheKey;
	public final String market;
	public final String symbol;
	// per timeframe: whether the "load more" footer is shown
	public boolean[] loadedFlags;
	/**
	 * Hands out ids for radio buttons, the selector, the list and the empty view; it starts at 1
	 * and incrementAndGet returns 2 first, so no generated id equals View.NO_ID.
	 */
	public final AtomicInteger idGenerator = new AtomicInteger(1);
	/**
	 * A key present here means the timeframe is monitored: requestTimeframe skips it, the request
	 * callbacks act on it, and deactivateOthers leaves its drawings alone.
	 */
	public final Map<Integer, Set<RequestWrapper>> pendingRequests;
	// tasks that wait until the instrument keys are known
	public List<Runnable> pendingTasks;
	/**
	 * Filled by loadInstrumentKeys from the series instrument or by parseAnalysisFields from a
	 * quote; hasKeys() gates all request work.
	 */
	public InstrumentKeys instrumentKeys = new InstrumentKeys();
	/**
	 * Id returned by analysesService.startQuery for the dialog query; -1 means no query is open,
	 * so showAnalysesDialog starts a new one.
	 */
	public int analysesRequestId = -1;

	public int[] timeframes;

	/**
	 * Order matters: loadInstrumentKeys runs before the first hasKeys check, so an instrument that
	 * already carries a ric or isin skips the quote subscription and the queued store load runs at
	 * once.
	 */
	public MainChartAnalysisHelper(ChartHost context, SwsChartService swsService) {
		int[] timeframeValues = NftaRequest.getTimeframes();
		timeframes = timeframeValues;
		// loadedFlags is indexed by timeframe value, not by position, so it is sized from the last
		// timeframe plus one; e.g. timeframes {1, 2, 3} give a length-4 array with index 0 unused.
		loadedFlags = new boolean[timeframeValues[timeframeValues.length - 1] + 1];
		pendingRequests = new HashMap<Integer, Set<RequestWrapper>>();
		// runPendingTasks locks this same list while it iterates and clears it.
		pendingTasks = Collections.synchronizedList(new ArrayList<Runnable>());

		analysesService = swsService.getSwsDataFeed();
		chartContext = context;
		settingsStore = swsService.getAnalysesStore();
		dataStore = swsService.getSwsService2();

		loadInstrumentKeys();

		ChartKey key = context.getChartKey();
		market = key.getMarket();
		symbol = key.getSymbol();
		// Every timeframe starts with the load-more footer shown; onAnalysesLoaded later stores
		// whether each timeframe has more pages here.
		Arrays.fill(loadedFlags, true);
		cacheKey = symbol + '|' + market;

		// The store subscription always goes through the queue, so it runs only once identifiers
		// exist.
		pendingTasks.add(new Runnable() {
			@Override
			public void run() {
				loadAnalysesFromStore();
			}
		});

		if (!instrumentKeys.hasKeys()) {
			// Without identifiers, quotes for symbol|market are watched; any quote may supply
			// them, and the first one that does flushes the queue.
			dataStore.subscribe(cacheKey, new QuoteListener() {

				@Override
				public void onStatus(int requestId, byte status) {
				}

				@Override
				public void onQuote(ChartEvent event, int requestId) {
					parseAnalysisFields(event);
					if (instrumentKeys.hasKeys()) {
						runPendingTasks();
					}
				}
			});
			dataStore.connect();
		} else {
			runPendingTasks();
		}
	}

	/**
	 * Wraps one analysis in a drawing on layer 0 and redraws. The drawing is marked first only
	 * when the analysis equals index 0 of the cached list for its timeframe. In that case every
	 * existing analysis drawing of the same timeframe loses its first mark, so each timeframe
	 * keeps a single head.
	 */
	public AnalysisObject addAnalysis(AnalysisData analysis) {
		boolean isLast = false;
		DataCache cache = analysesService.getCacheManager().getCache();
		List<AnalysisData> all = cache.getItems(getCacheKey(), analysis.getKey().getTimeframe());

		if (all != null && !all.isEmpty()) {
			if (all.get(0).equals(analysis)) {
				isLast = true;
			}
		}

		// Layer 0 holds all analysis drawings; the other methods read layers.get(0) directly.
		Integer layerId = Integer.valueOf(0);
		AnalysisObject drawing = new AnalysisObject();
		drawing.setAnalysis(analysis);
		drawing.setFirst(isLast);
		drawing.setLabel(String.valueOf(analysis.getKey().getAid()));
		// The drawing's price is the base level; Double.parseDouble throws NumberFormatException
		// on non-numeric text and NullPointerException on null.
		Double price = Double.parseDouble(analysis.getDetails().getLevels().getBase());
		drawing.setPrice(price);
		ArrayList<Drawing> analyses = new ArrayList<Drawing>();
		analyses.add(drawing);

		if (isLast) {
			ArrayList<Drawing> list = (ArrayList<Drawing>) chartContext.getLayers().get(layerId);
			if (list != null) {
				for (Drawing iter : list) {
					if (iter instanceof AnalysisObject) {
						AnalysisObject obj = (AnalysisObject) iter;
						if (obj.getAnalysis().getKey().getTimeframe() == analysis.getKey().getTimeframe()) {
							obj.setFirst(false);
						}
					}
				}
			}
		}

		chartContext.getDrawings().addDrawings(layerId, analyses);
		chartContext.update();

		return drawing;
	}

	public final String getCacheKey() {
		return symbol + '|' + market;
	}

	/**
	 * Returns a new list of the AnalysisObject drawings on layer 0 in layer order; it is empty,
	 * not null, when the layer is missing.
	 */
	public List<AnalysisObject> getAnalysisObjects() {
		ArrayList<Drawing> drawings = chartContext.getDrawings().layers.get(0);
		List<AnalysisObject> result;

		if (drawings == null) {
			result = new ArrayList<AnalysisObject>();
		} else {
			result = new ArrayList<AnalysisObject>();
			for (Drawing object : drawings) {
				if (object instanceof AnalysisObject) {
					result.add((AnalysisObject) object);
				}
			}
		}

		return result;
	}

	/**
	 * Widens panel 0's value range so every analysis's R3 and S3 levels fit. Because each pass
	 * re-reads the layout's current min and max, the range grows cumulatively; e.g. a range
	 * 100..120 with R3 125 and S3 95 becomes 95..125 before padding.
	 */
	public void updateChartRange() {
		ArrayList<Drawing> drawings = chartContext.getDrawings().layers.get(0);

		if (drawings == null) {
			return;
		}

		for (Drawing object : drawings) {
			if (object instanceof AnalysisObject) {
				ChartLayout layout = chartContext.getChartLayout();
				double minValue = layout.getMinValue(0);
				double maxValue = layout.getMaxValue(0);
				AnalysisData analysis = ((AnalysisObject) object).getAnalysis();
				AnalysisLevels levels = analysis.getDetails().getLevels();
				String r3 = levels.getR3();
				String s3 = levels.getS3();
				Double dr3 = Double.parseDouble(r3);
				Double ds3 = Double.parseDouble(s3);

				if (dr3 > maxValue) {
					maxValue = dr3;
				}
				if (dr3 < minValue) {
					minValue = dr3;
				}
				if (ds3 > maxValue) {
					maxValue = ds3;
				}
				if (ds3 < minValue) {
					minValue = ds3;
				}

				int usePercent = 0;
				int margin = layout.getMargin();
				int padding = layout.getPadding();
				// usePercent 0 and margin plus padding go to computePadding, and the result is
				// added to the max only, once per analysis drawing in the loop.
				double factor = layout.computePadding(0, usePercent, margin + padding);

				maxValue += factor;
				layout.setMinValue(minValue, 0);
				layout.setMaxValue(maxValue, 0);
			}
		}
	}

	/**
	 * Closes the dialog and cancels every wrapper with the cache manager, but leaves the
	 * pendingRequests entries in place, so those timeframes still count as monitored.
	 */
	public void clearAnalyses() {
		if (analysesDialog != null) {
			analysesDialog.dismiss();
			analysesDialog = null;
			analysesView = null;
		}

		synchronized (pendingRequests) {
			for (int timeframe : timeframes) {
				Set<RequestWrapper> wrappers = pendingRequests.get(Integer.valueOf(timeframe));
				if (wrappers != null) {
					for (RequestWrapper wrapper : wrappers) {
						analysesService.getCacheManager().cancelRequest(wrapper.getAppReqId(), wrapper.getListener());
					}
				}
			}
		}
	}

	/**
	 * Does nothing until the store holds analyses settings, then requests the timeframe with
	 * activate set.
	 */
	public void loadTimeframe(int timeframe) {
		if (settingsStore.getData("veldefen_analyses") == null) {
			return;
		}

		requestTimeframe(timeframe, true);
	}

	/**
	 * Starts monitoring one timeframe. The call queues itself until identifiers exist and skips a
	 * timeframe already in pendingRequests. It then draws any cached analyses at once and
	 * registers one MonitorAnalysesRequest per item of every settings group.
	 */
	public void requestTimeframe(final int timeframe, final boolean activate) {
		if (!instrumentKeys.hasKeys()) {
			pendingTasks.add(new Runnable() {
				@Override
				public void run() {
					requestTimeframe(timeframe, activate);
				}
			});
			return;
		}

		AnalysisSettings settings = settingsStore.getData("veldefen_analyses");

		if (settings == null) {
			return;
		}

		// A second call for a monitored timeframe stops here; removeTimeframe or resetAnalyses
		// must drop the entry before the timeframe can be requested again.
		synchronized (pendingRequests) {
			Set<RequestWrapper> wrappers = pendingRequests.get(Integer.valueOf(timeframe));

			if (wrappers != null) {
				return;
			}
		}

		// Both result callbacks apply only one analysis (index 0 of a found list) and do nothing
		// once the timeframe has left pendingRequests.
		final AnalysisCallback callback = new AnalysisCallback() {

			@Override
			public void onAnalysesFound(String cacheKey, int timeframe, List<AnalysisData> analyses, Integer totalCount) {
				super.onAnalysesFound(cacheKey, timeframe, analyses, totalCount);
				synchronized (pendingRequests) {
					Set<RequestWrapper> wrappers = pendingRequests.get(Integer.valueOf(timeframe));

					if (wrappers == null) {
						return;
					}

					if (!analyses.isEmpty()) {
						applyAnalysisToTimeframe(timeframe, analyses.get(0), true);
					}
				}
			}

			@Override
			public void onAnalysisReceived(String cacheKey, int timeframe, AnalysisData analysis) {
				super.onAnalysisReceived(cacheKey, timeframe, analysis);
				synchronized (pendingRequests) {
					Set<RequestWrapper> wrappers = pendingRequests.get(Integer.valueOf(timeframe));

					if (wrappers == null) {
						return;
					}

					applyAnalysisToTimeframe(timeframe, analysis, true);
				}
			}

			@Override
			public void onRequestUpdated(RequestWrapper wrapper) {
				super.onRequestUpdated(wrapper);
			}
		};

		DataCache cache = analysesService.getCacheManager().getCache();
		List<AnalysisData> existingAnalyses = cache.getItems(cacheKey, timeframe);

		// Cached analyses are applied with saveToCache false; each one replaces the single unsaved
		// head drawing of the timeframe, so the last cached item is the one left showing.
		if (existingAnalyses != null && !existingAnalyses.isEmpty()) {
			for (AnalysisData data : existingAnalyses) {
				applyAnalysisToTimeframe(timeframe, data, false);
			}
		}

		// The query only carries identifiers here; applyStoredSettings fills them in.
		final AnalysisQuery query = new AnalysisQuery(null, null);
		if (!applyStoredSettings(query)) {
			return;
		}

		for (final AnalysisGroup group : settings.getGroups()) {
			for (final AnalysisItem item : group.getItems()) {
				Runnable task = new Runnable() {
					@Override
					public void run() {
						String groupName = group.getName();
						String itemCode = item.getCode();
						AnalysisRequest request = new MonitorAnalysesRequest(timeframe, itemCode);

						// Identifier precedence is ric, then mic plus ticker, then mic plus isin;
						// with none of them the request carries only timeframe and item code.
						if (query.getRic() != null) {
							request.setRic(query.getRic());
						} else if (query.getTicker() != null) {
							request.setMic(query.getMic());
							request.setTicker(query.getTicker());
						} else if (query.getIsin() != null) {
							request.setMic(query.getMic());
							request.setIsin(query.getIsin());
						}

						RequestWrapper wrapper = new RequestWrapper(request, query.getLabel(), callback);
						// Each wrapper enters pendingRequests under the lock before updateRequest,
						// so the callback's null check finds the entry for results that follow.
						synchronized (pendingRequests) {
							Set<RequestWrapper> wrappers = pendingRequests.get(Integer.valueOf(timeframe));

							if (wrappers == null) {
								wrappers = new HashSet<RequestWrapper>();
								pendingRequests.put(Integer.valueOf(timeframe), wrappers);
							}

							wrappers.add(wrapper);
							analysesService.getCacheManager().updateRequest(wrapper, groupName);
						}
					}
				};
				// The Runnable is run immediately on the calling thread rather than queued.
				task.run();
			}
		}

	}

	/**
	 * Copies the known identifiers onto the filter and returns true, or returns false and leaves
	 * the filter untouched when neither ric nor isin is known. A missing market code is first
	 * filled with symbol|market and kept in instrumentKeys.
	 */
	public final boolean applyStoredSettings(AnalysisFilter filter) {
		if (!instrumentKeys.hasKeys()) {
			return false;
		}
		filter.setRic(instrumentKeys.ric);
		filter.setIsin(instrumentKeys.isin);
		filter.setName(instrumentKeys.name);
		filter.setTicker(instrumentKeys.ticker);

		if (instrumentKeys.marketCode == null) {
			instrumentKeys.marketCode = getCacheKey();
		}
		filter.setMic(instrumentKeys.marketCode);

		return true;
	}

	/**
	 * Removing the entry first turns later callbacks for this timeframe into no-ops, and only then
	 * is each wrapper cancelled; a timeframe that is not present is a no-op.
	 */
	public void removeTimeframe(int timeframe) {
		synchronized (pendingRequests) {
			Set<RequestWrapper> wrappers = pendingRequests.remove(Integer.valueOf(timeframe));
			if (wrappers != null) {
				for (RequestWrapper wrapper : wrappers) {
					analysesService.getCacheManager().cancelRequest(wrapper.getAppReqId(), wrapper.getListener());
				}
			}
		}
	}

	/**
	 * Shows data as the live head of a timeframe. An existing drawing that is first, unsaved and
	 * of the same timeframe gets data swapped in; otherwise a new drawing is added and marked
	 * first and unsaved. Either way the patterns listener is told on the UI thread.
	 */
	public final void applyAnalysisToTimeframe(int timeframe, AnalysisData data, boolean saveToCache) {
		boolean didUpdate = false;
		List<AnalysisObject> analysisObjects = getAnalysisObjects();

		// The loop walks from the end so the most recently added match is reused, and break keeps
		// the update to one drawing.
		for (int i = analysisObjects.size() - 1; i >= 0; --i) {
			AnalysisObject obj = analysisObjects.get(i);
			if (obj.getAnalysis().getKey().getTimeframe() == timeframe && obj.isFirst() && obj.isUnsaved()) {
				obj.setAnalysis(data);
				didUpdate = true;
				chartContext.update();
				notifyLastAnalysisUpdated(obj);
				break;
			}
		}

		if (!didUpdate) {
			AnalysisObject obj = addAnalysis(data);
			obj.setFirst(true);
			obj.setUnsaved(true);
			notifyLastAnalysisUpdated(obj);
		}
	}

	/**
	 * Removes only the first unsaved analysis drawing in layer order. The break right after remove
	 * stops the for-each before it touches the changed list, which would otherwise throw
	 * ConcurrentModificationException. A selected drawing marks the redrawer dirty; any other
	 * drawing triggers an update.
	 */
	public void removeFirstUnsaved() {
		ArrayList<Drawing> drawings = chartContext.getDrawings().layers.get(0);

		if (drawings == null) {
			return;
		}

		for (Drawing object : drawings) {
			if (object instanceof AnalysisObject) {
				AnalysisObject obj = (AnalysisObject) object;
				if (obj.isUnsaved()) {
					drawings.remove(object);

					if (object.isSelected()) {
						chartContext.getRedrawer().setDirty(true);
					} else {
						chartContext.update();
					}
					break;
				}
			}
		}
	}

	/**
	 * Holds the lock while each wrapper of each timeframe is resubmitted with app request id -1;
	 * no entry is removed from pendingRequests.
	 */
	public void unsubscribeAll() {
		synchronized (pendingRequests) {
			for (int timeframe : timeframes) {
				updateTimeframeSubscriptions(timeframe);
			}
		}
	}

	/**
	 * Unregisters the dialog query, marks it closed with -1, then stops monitoring every timeframe
	 * through removeTimeframe.
	 */
	public void releaseAnalyses() {
		analysesService.unregister(analysesRequestId, this);
		analysesRequestId = -1;
		for (int timeframe : timeframes) {
			removeTimeframe(timeframe);
		}
	}

	/**
	 * Runs queued tasks in order and clears the queue, all under the list's lock; a task that
	 * throws is printed and the rest still run. Every caller checks hasKeys() first, so a queued
	 * requestTimeframe runs through instead of adding to the list being iterated.
	 */
	public final void runPendingTasks() {
		synchronized (pendingTasks) {
			for (Runnable task : pendingTasks) {
				try {
					task.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			pendingTasks.clear();
		}
	}

	/**
	 * The caller must hold the pendingRequests lock. Each wrapper gets app request id -1 and goes
	 * back to updateRequest under its own label.
	 */
	public final void updateTimeframeSubscriptions(int timeframe) {
		Set<RequestWrapper> wrappers = pendingRequests.get(Integer.valueOf(timeframe));
		if (wrappers != null) {
			for (RequestWrapper wrapper : wrappers) {
				wrapper.setAppReqId(-1);
				analysesService.getCacheManager().updateRequest(wrapper, wrapper.getLabel());
			}
		}
	}

	/**
	 * Subscribes this helper to the analyses service with the stored settings and the current
	 * identifiers; missing settings or missing identifiers mean nothing happens.
	 */
	public final void loadAnalysesFromStore() {
		AnalysisSetting settings = settingsStore.getData("veldefen_analyses");
		if (settings != null) {
			AnalysisSubscription subscription = new AnalysisSubscription(settings, this);
			if (!applyStoredSettings(subscription)) {
				return;
			}

			analysesService.subscribe(subscription);
		}
	}

	/**
	 * Runs when a list row is tapped. An analysis already drawn (equals on AnalysisData) is
	 * ignored. Otherwise it is drawn and reported to the patterns listener as an
	 * AnalysisLineObject, and the dialog is dismissed, whose listener then clears analysesDialog
	 * and analysesView.
	 */
	public final void addAnalysisFromUi(AnalysisData analysis) {
		for (AnalysisObject obj : getAnalysisObjects()) {
			if (obj.getAnalysis().equals(analysis)) {
				return;
			}
		}

		AnalysisObject object = addAnalysis(analysis);
		NDChartAnalysisObject smObject = new AnalysisLineObject(object);
		chartContext.getPatternsListener().onFinishAddingObjectFromUI(smObject);

		if (analysesDialog != null) {
			analysesDialog.dismiss();
		}
	}

	/**
	 * Matches by equals against a AnalysisLineObject built from each analysis drawing. At most one drawing
	 * is removed, and iteration stops right after the removal.
	 */
	public void removeAnalysisObject(NDChartAnalysisObject object) {
		if (object == null) {
			return;
		}

		ArrayList<Drawing> drawings = chartContext.getDrawings().layers.get(0);

		if (drawings == null) {
			return;
		}

		for (Drawing obj : drawings) {
			if (obj instanceof AnalysisObject) {
				AnalysisObject smObj = (AnalysisObject) obj;
				NDChartAnalysisObject ndObj = new AnalysisLineObject(smObj);

				if (object.equals(ndObj)) {
					// Removing inside the for-each works only because break follows; another
					// iteration would throw ConcurrentModificationException.
					drawings.remove(obj);
					if (obj.isSelected()) {
						chartContext.getRedrawer().setDirty(true);
					} else {
						chartContext.update();
					}
					break;
				}
			}
		}
	}

	@Override
	public void onRequestUnavailable(String key, int timeframe) {
		System.out.println("MainChartAnalysisHelper.onRequestUnavailable");
	}

	/**
	 * On the UI thread, resubmits the timeframe's wrappers under the lock, then tells the patterns
	 * listener that analyses for the timeframe arrived, converting it with
	 * NDChartAnalysisTimeFrame.valueOf.
	 */
	public final void notifyTimeframeReceived(final int timeframe) {
		ChartResources.uiHandler.post(new Runnable() {
			@Override
			public void run() {

				synchronized (pendingRequests) {
					updateTimeframeSubscriptions(timeframe);
				}
				NDChartPatternsListener listener = (NDChartPatternsListener) chartContext.getPatternsListener();
				listener.onAnalysesReceivedForTimeframe(NDChartAnalysisTimeFrame.valueOf(timeframe));
			}
		});
	}

	/**
	 * The listener gets a new AnalysisLineObject around the drawing, on the UI thread.
	 */
	public final void notifyLastAnalysisUpdated(final AnalysisObject analysis) {
		ChartResources.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				final NDChartPatternsListener callback = (NDChartPatternsListener) chartContext.getPatternsListener();
				callback.onLastAnalysisUpdate(new AnalysisLineObject(analysis));
			}
		});
	}

	/**
	 * Stores the value through the static NftaRequest.setGlobalParameter, so it is not scoped to
	 * this helper or chart.
	 */
	public void recordRequest(String value) {
		NftaRequest.setGlobalParameter(value);
	}

	/**
	 * Restarts everything. Subscriptions and the whole cache are cleared, one unsaved head drawing
	 * is dropped and identifiers are re-read. It then resubscribes from the store and re-requests
	 * each timeframe that was monitored.
	 */
	public void resetAnalyses() {
		analysesService.clearSubscriptions();
		analysesService.getCacheManager().clearAll();
		removeFirstUnsaved();
		analysesRequestId = -1;
		loadInstrumentKeys();
		loadAnalysesFromStore();
		synchronized (pendingRequests) {
			// The keys are timeframes; copying them first lets the map change while looping over
			// the copy.
			List<Integer> reqIds = new ArrayList<Integer>();
			for (Integer requestId : pendingRequests.keySet()) {
				reqIds.add(requestId.intValue());
			}
			for (int timeframe : reqIds) {
				// The entry must go before loadTimeframe, because requestTimeframe returns early
				// while an entry exists.
				pendingRequests.remove(Integer.valueOf(timeframe));
				loadTimeframe(timeframe);
			}
		}

		// Flushes anything queued earlier, now that loadInstrumentKeys may have supplied
		// identifiers.
		if (instrumentKeys.hasKeys()) {
			runPendingTasks();
		}
	}

	@Override
	public void onAnalysesLoaded(String change, final int timeframe, final List<AnalysisData> analyses, final boolean finished) {
		if (analyses == null) {
			return;
		}

		// The copy is what the posted task and deactivateOthers use, so later changes to the
		// caller's list do not reach them.
		final List<AnalysisData> newAnalyses = new ArrayList<AnalysisData>(analyses);

		ChartResources.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				// True keeps the footer visible; e.g. finished false means more pages remain, so
				// the flag becomes true.
				loadedFlags[timeframe] = !finished;
				if (analysesView != null) {
					analysesView.setAnalyses(timeframe, newAnalyses);
					if (!analysesView.hasAnalysesForSelected()) {
						analysesView.selectTimeframe(timeframe);
					}
				}
			}
		});

		if (analyses.size() == 1) {
			deactivateOthers(newAnalyses.get(0));
			notifyTimeframeReceived(timeframe);
		}

		refreshChart();
	}

	@Override
	public void onDetailsChanged(String key, int timeframe, AnalysisDetails details, List<AnalysisDetails> allDetails) {
		refreshChart();
	}

	@Override
	public void onDetailsLoaded(String key, int timeframe, List<AnalysisDetails> details, boolean finished) {
		refreshChart();
	}

	@Override
	public void onAnalysisReceived(String key, int timeframe, AnalysisData analysis) {
		deactivateOthers(analysis);
	}

	public final void refreshChart() {
		chartContext.getRedrawer().requestRedraw();
	}

	/**
	 * Takes ric and isin from the series instrument, treating null and "N/A" alike. When both are
	 * missing the current keys stay unchanged; otherwise both fields are overwritten, so one of
	 * them may still be "N/A" or null. E.g. ric "N/A" with a real isin stores both, and hasKeys()
	 * becomes true.
	 */
	public final void loadInstrumentKeys() {
		NDChartInstrument instrument = chartContext.getSeriesSource().getSeries().getInstrument();
		String ric = instrument.getRic();
		String isin = instrument.getIsin();

		if ((ric == null || "N/A".equals(ric)) && (isin == null || "N/A".equals(isin))) {
			return;
		}

		instrumentKeys.ric = ric;
		instrumentKeys.isin = isin;
	}

	/**
	 * Hit test: returns true when the touch y is strictly closer than touchTolerance pixels to the
	 * pivot, R1 to R3 or S1 to S3 line on panel 0. Each level is mapped with x 0 and only the y of
	 * the result is compared; e.g. with tolerance 10 and the pivot at y 200, a touch at 191 hits
	 * and one at 190 does not.
	 */
	public boolean isNearAnalysisLevel(AnalysisObject smAnalysis, int valuePanelHeight, float touchTolerance, float x, float y, float[] xy,
			float[] previousXY) {
		chartContext.getDrawings();

		AnalysisData data = smAnalysis.getAnalysis();
		AnalysisLevels levels = data.getDetails().getLevels();
		String stringPivot = levels.getPivot();
		Double value = Double.parseDouble(stringPivot);
		float[] valueToCompare = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, 0, 0);
		if (Math.abs(valueToCompare[1] - y) < touchTolerance) {
			return true;
		}
		String stringR1 = levels.getR1();
		value = Double.parseDouble(stringR1);
		valueToCompare = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, 0, 0);
		if (Math.abs(valueToCompare[1] - y) < touchTolerance) {
			return true;
		}
		String stringR2 = levels.getR2();
		value = Double.parseDouble(stringR2);
		valueToCompare = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, 0, 0);
		if (Math.abs(valueToCompare[1] - y) < touchTolerance) {
			return true;
		}
		String stringR3 = levels.getR3();
		value = Double.parseDouble(stringR3);
		valueToCompare = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, 0, 0);
		if (Math.abs(valueToCompare[1] - y) < touchTolerance) {
			return true;
		}
		String stringS1 = levels.getS1();
		value = Double.parseDouble(stringS1);
		valueToCompare = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, 0, 0);
		if (Math.abs(valueToCompare[1] - y) < touchTolerance) {
			return true;
		}
		String stringS2 = levels.getS2();
		value = Double.parseDouble(stringS2);
		valueToCompare = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, 0, 0);
		if (Math.abs(valueToCompare[1] - y) < touchTolerance) {
			return true;
		}
		String stringS3 = levels.getS3();
		value = Double.parseDouble(stringS3);
		valueToCompare = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, 0, 0);
		if (Math.abs(valueToCompare[1] - y) < touchTolerance) {
			return true;
		}
		return false;
	}

	/**
	 * Paints one analysis as labelled horizontal lines across rangeMinX to rangeMaxX: the pivot in
	 * blue, R1 to R3 in green and S1 to S3 in red. Any R or S level whose text equals the pivot
	 * text is skipped. Labels sit 4 px above their line with a prefix for timeframes 1, 2 and 3
	 * only, and the paints' original colors are restored before returning false.
	 */
	public boolean drawAnalysisLevels(Canvas canvas, Paint paint, TextPaint labelPaint, AnalysisObject smAnalysis, int valuePanelHeight, float[] xy1,
			float[] xy2, int whichVal, int whichPanel, int rangeMinX, int rangeMaxX, int offset, int areaWidth, float textDecoration, ArrayList<String[]> arrayList, double drawTextBelow) {
		AnalysisData data = smAnalysis.getAnalysis();
		float analysisMarkerX = 0;
		boolean needsMarkerUp = false;
		float markerEndX = 0;

		int originalColor = paint.getColor();
		int originalLabelColor = labelPaint.getColor();

		String descriptionPrefix = "";
		int timeFrameValue = data.getKey().getTimeframe();

		if (timeFrameValue == 1) {
			descriptionPrefix = "Intraday - ";
		} else if (timeFrameValue == 2) {
			descriptionPrefix = "ST - ";
		} else if (timeFrameValue == 3) {
			descriptionPrefix = "MT - ";
		}

		String description = null;
		boolean isLong = false;

		// Only the head drawing gets a marker, and its description picks the target: "bearish"
		// sets isLong so the marker ends at S2, "bullish" ends it at R2, and anything else draws
		// none. "bearish" is tested first, so a description with both words counts as bearish.
		if (smAnalysis.isFirst()) {
			description = data.getDetails().getDescription();
			needsMarkerUp = true;

			if (description.toLowerCase().contains("bearish")) {
				isLong = true;
			} else if (description.toLowerCase().contains("bullish")) {
				isLong = false;
			} else {
				needsMarkerUp = false;
			}

			int lastBarIndex = chartContext.getBarCount() - 1;
			float[] tempXY = chartContext.getChartLayout().toPixelPoints(new double[] { lastBarIndex, 0.0 }, whichPanel, whichVal);
			analysisMarkerX = tempXY[0];
			// E.g. last bar at x 300, slot width 10 and bar width 8 give markerEndX 300 + 10 - 2 =
			// 308.
			markerEndX = (float) (analysisMarkerX + chartContext.getChartLayout().getBarSlotWidth()
					- chartContext.getChartLayout().barWidth / 4.0F);
		}

		AnalysisLevels levels = data.getDetails().getLevels();
		String stringBase = levels.getBase();
		Double value = Double.parseDouble(stringBase);
		float[] basePointXY = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, whichPanel, whichVal);
		float baseY = basePointXY[1];
		String stringPivot = levels.getPivot();
		String stringR1 = levels.getR1();
		String stringR2 = levels.getR2();
		String stringR3 = levels.getR3();
		String stringS1 = levels.getS1();
		String stringS2 = levels.getS2();
		String stringS3 = levels.getS3();

		int lineBlue = Color.BLUE;

		paint.setColor(lineBlue);
		labelPaint.setColor(lineBlue);

		value = Double.parseDouble(stringPivot);

		float[] center = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, whichPanel, whichVal);
		canvas.drawLine(rangeMinX + textDecoration, center[1], rangeMaxX + textDecoration, center[1], paint);
		canvas.drawText(descriptionPrefix + "P: " + stringPivot, rangeMinX, center[1] - 4, labelPaint);

		// When R2 or S2 equals the pivot text, the marker goes to the pivot line here whatever the
		// direction, and clearing needsMarkerUp stops a second marker.
		if (needsMarkerUp && (stringPivot.equals(stringR2) || stringPivot.equals(stringS2))) {
			if (description.toLowerCase().contains("bullish") || description.toLowerCase().contains("bearish")) {
				chartContext.getChartLayout().drawMarker(canvas, paint, analysisMarkerX, baseY, markerEndX, center[1]);
				needsMarkerUp = false;
			}
		}

		int lineGreen = Color.GREEN;

		paint.setColor(lineGreen);
		labelPaint.setColor(lineGreen);

		if (!stringR1.equals(stringPivot)) {
			value = Double.parseDouble(stringR1);

			center = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, whichPanel, whichVal);
			canvas.drawLine(rangeMinX + textDecoration, center[1], rangeMaxX + textDecoration, center[1], paint);
			canvas.drawText(descriptionPrefix + "R1: " + stringR1, rangeMinX, center[1] - 4, labelPaint);
		}

		if (!stringR2.equals(stringPivot)) {
			value = Double.parseDouble(stringR2);

			center = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, whichPanel, whichVal);
			canvas.drawLine(rangeMinX + textDecoration, center[1], rangeMaxX + textDecoration, center[1], paint);
			canvas.drawText(descriptionPrefix + "R2: " + stringR2, rangeMinX, center[1] - 4, labelPaint);

			if (needsMarkerUp && description != null && isLong == false) {
				chartContext.getChartLayout().drawMarker(canvas, paint, analysisMarkerX, baseY, markerEndX, center[1]);
				needsMarkerUp = false;
			}
		}

		if (!stringR3.equals(stringPivot)) {
			value = Double.parseDouble(stringR3);

			center = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, whichPanel, whichVal);
			canvas.drawLine(rangeMinX + textDecoration, center[1], rangeMaxX + textDecoration, center[1], paint);
			canvas.drawText(descriptionPrefix + "R3: " + stringR3, rangeMinX, center[1] - 4, labelPaint);
		}

		int lineRed = Color.RED;
		paint.setColor(lineRed);
		labelPaint.setColor(lineRed);

		if (!stringS1.equals(stringPivot)) {
			value = Double.parseDouble(stringS1);

			center = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, whichPanel, whichVal);
			canvas.drawLine(rangeMinX + textDecoration, center[1], rangeMaxX + textDecoration, center[1], paint);
			canvas.drawText(descriptionPrefix + "S1: " + stringS1, rangeMinX, center[1] - 4, labelPaint);
		}

		if (!stringS2.equals(stringPivot)) {
			value = Double.parseDouble(stringS2);

			center = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, whichPanel, whichVal);
			canvas.drawLine(rangeMinX + textDecoration, center[1], rangeMaxX + textDecoration, center[1], paint);
			canvas.drawText(descriptionPrefix + "S2: " + stringS2, rangeMinX, center[1] - 4, labelPaint);

			if (needsMarkerUp && description != null && isLong == true) {
				chartContext.getChartLayout().drawMarker(canvas, paint, analysisMarkerX, baseY, markerEndX, center[1]);
			}
		}

		if (!stringS3.equals(stringPivot)) {
			value = Double.parseDouble(stringS3);

			center = chartContext.getChartLayout().toPixelPoints(new double[] { 0.0, value.doubleValue() }, whichPanel, whichVal);
			canvas.drawLine(rangeMinX + textDecoration, center[1], rangeMaxX + textDecoration, center[1], paint);
			canvas.drawText(descriptionPrefix + "S3: " + stringS3, rangeMinX, center[1] - 4, labelPaint);
		}

		paint.setColor(originalColor);
		labelPaint.setColor(originalLabelColor);

		return false;
	}

	/**
	 * Clears the first mark on every layer-0 drawing of the analysis's timeframe except those
	 * equal to it. The whole step is skipped while that timeframe is in pendingRequests, so
	 * monitored timeframes keep their marks.
	 */
	public final void deactivateOthers(AnalysisData activatedAnalysis) {
		int timeframe = activatedAnalysis.getKey().getTimeframe();

		synchronized (pendingRequests) {
			if (pendingRequests.get(Integer.valueOf(timeframe)) != null) {
				return;
			}
		}

		ArrayList<Drawing> drawings = (ArrayList<Drawing>) chartContext.getLayers().get(Integer.valueOf(0));

		if (drawings == null) {
			return;
		}

		for (Drawing anyDrawing : drawings) {
			if (anyDrawing instanceof AnalysisObject) {
				AnalysisObject analysisObj = (AnalysisObject) anyDrawing;
				AnalysisData data = analysisObj.getAnalysis();

				if (data.getKey().getTimeframe() == timeframe) {
					if (!data.equals(activatedAnalysis)) {
						analysisObj.setFirst(false);
					}
				}
			}
		}
	}

	/**
	 * Reads identifiers from a quote event: field 150 fills ric, 39 isin, 247 name and 147 ticker,
	 * each ignored when null or "N/A". For a FOREX instrument a missing isin, name or ticker falls
	 * back to "FX" plus symbol, "FX" and symbol, while ric has no fallback. Keys change only if
	 * ric or isin was found: those two are set only while still null, and name, ticker and market
	 * code are overwritten.
	 */
	public final void parseAnalysisFields(ChartEvent event) {
		String ric = null;
		String isin = null;
		String ticker = null;
		String name = null;

		if (!"N/A".equals(event.getField((short) 150)) && event.getField((short) 150) != null) {
			ric = event.getField((short) 150);
		}
		if (!"N/A".equals(event.getField((short) 39)) && event.getField((short) 39) != null) {
			isin = event.getField((short) 39);
		} else if (chartContext.getSeriesSource().getSeries().getInstrument().getType() == NDChartInstrumentType.FOREX) {
			isin = "FX" + symbol;
		}
		if (!"N/A".equals(event.getField((short) 247)) && event.getField((short) 247) != null) {
			name = event.getField((short) 247);
		} else if (chartContext.getSeriesSource().getSeries().getInstrument().getType() == NDChartInstrumentType.FOREX) {
			name = "FX";
		}
		if (!"N/A".equals(event.getField((short) 147)) && event.getField((short) 147) != null) {
			ticker = event.getField((short) 147);
		} else if (chartContext.getSeriesSource().getSeries().getInstrument().getType() == NDChartInstrumentType.FOREX) {
			ticker = symbol;
		}

		if (ric != null || isin != null) {
			if (instrumentKeys.ric == null) {
				instrumentKeys.ric = ric;
			}
			if (instrumentKeys.isin == null) {
				instrumentKeys.isin = isin;
			}
			instrumentKeys.name = name;
			instrumentKeys.ticker = ticker;
			instrumentKeys.marketCode = getCacheKey();
		}
	}

	/**
	 * Draws an analysis given from outside as an NDChartAnalysisObject, returning early if an
	 * equal one is already drawn. Otherwise every timeframe's cached list is searched for an
	 * analysis whose AnalysisLineObject equals it, and the first match is drawn; with no match
	 * nothing is added.
	 */
	public void addAnalysisObject(final NDChartAnalysisObject object) {
		List<AnalysisObject> drawings = getAnalysisObjects();

		for (AnalysisObject obj : drawings) {
			NDChartAnalysisObject ndObj = new AnalysisLineObject(obj);

			if (object.equals(ndObj)) {
				return;
			} else if (object.getTimeframe().value() == obj.getAnalysis().getKey().getTimeframe()) {
				obj.isFirst();
			}
		}

		DataCache cache = analysesService.getCacheManager().getCache();

		for (int timeframe : timeframes) {
			List<AnalysisData> all = cache.getItems(cacheKey, timeframe);

			if (all == null) {
				continue;
			}

			for (AnalysisData data : all) {
				AnalysisObject obj = new AnalysisObject();
				obj.setAnalysis(data);
				NDChartAnalysisObject ndObj = new AnalysisLineObject(obj);

				if (ndObj.equals(object)) {
					addAnalysis(data);

					return;
				}
			}
		}
	}

	/**
	 * Restores listed analyses. Entries with aid 0 go to loadTimeframe, while any other aid is
	 * fetched alone with a PartnerRequest from its provider and drawn through addAnalysis when
	 * loaded. The partner path does not wait for identifiers.
	 */
	public void loadAnalyses(List<AnalysisInfo> analyses) {
		AnalysisCallback callback = new AnalysisCallback() {
			@Override
			public void onAnalysisLoaded(AnalysisData analysis) {
				addAnalysis(analysis);
			}
		};

		for (final AnalysisInfo info : analyses) {
			// no analysis id: load the whole timeframe instead
			if (info.getAid() == 0) {
				// Queuing loadTimeframe rather than requestTimeframe means the settings check
				// happens when the task runs, not now.
				if (!instrumentKeys.hasKeys()) {
					pendingTasks.add(new Runnable() {
						@Override
						public void run() {
							loadTimeframe(info.getTimeframe());
						}
					});
					continue;
				}
				loadTimeframe(info.getTimeframe());
				continue;
			}

			PartnerRequest request = new PartnerRequest(info.getTimeframe(), info.getAid());
			RequestWrapper wrapper = new RequestWrapper(request, String.valueOf(info.getAid()), callback);
			analysesService.getCacheManager().submitRequest(wrapper, info.getProvider());
		}
	}

	/**
	 * True as soon as any timeframe has cached items for symbol|market, false when none do.
	 */
	public boolean hasAnalyses() {
		DataCache cache = analysesService.getCacheManager().getCache();
		boolean found = false;

		for (int timeframe : timeframes) {
			if (cache.hasItems(getCacheKey(), timeframe)) {
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * Builds the analyses dialog once; a second call while analysesView exists returns. Cached
	 * analyses fill the view per timeframe, and a 20-result dialog query starts if none is open.
	 * With settings present but no ric, isin or ticker, the dialog is dropped before it is shown.
	 */
	public void showAnalysesDialog(Context context) {
		if (analysesView != null) {
			return;
		}

		analysesView = new TimeframeView(context);

		int width;
		if (ChartResources.isLargeScreen) {
			width = (int) (400 * ChartResources.density);
		} else {
			// -1 is ViewGroup.LayoutParams.MATCH_PARENT; large screens get 400 dp instead, e.g.
			// 800 px at density 2.
			width = -1;
		}

		analysesView.setLayoutParams(new ViewGroup.LayoutParams(width, -1));

		DataCache cache = analysesService.getCacheManager().getCache();
		for (int timeframe : timeframes) {
			List<AnalysisData> locals = cache.getItems(getCacheKey(), timeframe);
			if (locals != null) {
				analysesView.setAnalyses(timeframe, locals);
				if (!analysesView.hasAnalysesForSelected()) {
					analysesView.selectTimeframe(timeframe);
				}
			}
		}

		analysesDialog = new HoloAlertDialog(context);
		analysesDialog.setTitle(context.getString(R.string.analyses_title));
		analysesDialog.setView(analysesView);
		analysesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				analysesDialog = null;
				analysesView = null;
			}
		});

		AnalysisSetting settings = settingsStore.getData("veldefen_analyses");

		if (settings != null) {
			if (analysesRequestId == -1) {
				AnalysisQuery query = new AnalysisQuery(settings, this);

				// The return value is ignored; the null check below covers missing identifiers.
				applyStoredSettings(query);

				if (query.getRic() == null && query.getIsin() == null && query.getTicker() == null) {
					analysesDialog = null;
					analysesView = null;
					return;
				}

				// The page size of 20 matches the one saveAnalyses uses for each further page.
				query.setMaxResults(20);
				analysesRequestId = analysesService.startQuery(query);
			}
		}

		analysesDialog.show();
	}

	/**
	 * Load-more action: fetches the next 20 results of the dialog query for the selected
	 * timeframe. It needs analysesView to be non-null, which holds while the dialog and its footer
	 * exist.
	 */
	public final void saveAnalyses() {
		analysesService.fetchPage(analysesRequestId, analysesView.selectedTimeframe, 20);
	}

	/**
	 * Requests the story for one analysis by timeframe and aid from its provider;
	 * ShowAnalysisCallback's onError opens a details dialog showing the error text.
	 */
	public void fetchAnalysisDetails(Context context, AnalysisData analysis) {
		final ShowAnalysisCallback callback = new ShowAnalysisCallback(this, context, analysis);
		CacheManager cache = analysesService.getCacheManager();
		AnalysisKey key = analysis.getKey();
		AnalysisStoryRequest request = new AnalysisStoryRequest(key.getTimeframe(), key.getAid());

		RequestWrapper wrapper = new RequestWrapper(request, String.valueOf(key.getAid()), callback);
		cache.submitRequest(wrapper, analysis.getProvider());
	}

	/**
	 * Either ric or isin alone satisfies hasKeys; name, ticker and marketCode are extras copied
	 * onto filters by applyStoredSettings.
	 */
	public class InstrumentKeys {
		public String ric;
		public String isin;
		public String name;
		public String ticker;
		public String marketCode;

		public boolean hasKeys() {
			return ric != null || isin != null;
		}
	}

	/**
	 * Dialog content: a radio row of timeframes above a list of the chosen timeframe's analyses,
	 * with a load-more footer and an empty view. analysesByTimeframe keeps each timeframe's list,
	 * and checking a radio button re-shows the list from it.
	 */
	public class TimeframeView extends RelativeLayout {
		public ListView listView;
		public AnalysesAdapter adapter;
		public TextView emptyView;
		public RadioGroup timeframeGroup;
		public View loadMoreView;
		/**
		 * Defaults to the first timeframe; as an inner class the view reads the helper's
		 * timeframes and loadedFlags.
		 */
		public int selectedTimeframe = timeframes[0];
		public HashMap<Integer, List<AnalysisData>> analysesByTimeframe = new HashMap<Integer, List<AnalysisData>>();

		public TimeframeView(Context context) {
			super(context);
			init();
		}

		public AnalysesAdapter createAdapter() {
			return new AnalysesAdapter(getContext());
		}

		/**
		 * One radio button per timeframe, tagged with the Integer timeframe so findViewWithTag can
		 * locate it later.
		 */
		public View createTimeframeSelector() {
			Context context = getContext();
			timeframeGroup = new RadioGroup(context);
			timeframeGroup.setOrientation(RadioGroup.HORIZONTAL);

			for (int timeframe : timeframes) {
				RadioButton button = new HoloRadioButton(context);
				ViewHelper.styleRadioButton(button);
				button.setId(idGenerator.incrementAndGet());
				// The label comes from a string resource named after the timeframe, or falls back
				// to the bare number.
				String label = getTimeframeLabel(timeframe);
				if (label != null) {
					button.setText(label);
				} else {
					button.setText(String.valueOf(timeframe));
				}
				button.setTag(Integer.valueOf(timeframe));
				// shown once analyses for the timeframe arrive
				button.setVisibility(View.GONE);
				if (selectedTimeframe == timeframe) {
					button.setChecked(true);
				}
				timeframeGroup.addView(button);
			}

			timeframeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					View view = group.findViewById(checkedId);
					if (view != null) {
						// When no view has checkedId, selectedTimeframe keeps its value and that
						// timeframe is shown again.
						selectedTimeframe = (Integer) view.getTag();
					}
					showTimeframe(selectedTimeframe);
				}
			});

			return timeframeGroup;
		}

		/**
		 * Looks the label up by name at runtime; e.g. timeframe 2 looks for string analyses_2, and
		 * getIdentifier returns 0 when it is missing, giving null.
		 */
		public final String getTimeframeLabel(int timeframe) {
			Resources resources = getContext().getResources();
			int identifier = resources.getIdentifier("analyses_" + timeframe, "string", getContext().getPackageName());
			if (identifier != 0) {
				return resources.getString(identifier);
			}
			return null;
		}

		/**
		 * Lays out the selector centered at the top with the list and the empty view both placed
		 * below it. The footer row is an ordinary adapter row with its extra and detail parts
		 * hidden and load_more centered in its title.
		 */
		public final void init() {
			View selector = createTimeframeSelector();
			if (selector != null) {
				addView(selector);
				// RelativeLayout.BELOW needs a real id, so a selector without one gets a generated
				// id.
				if (selector.getId() == View.NO_ID) {
					selector.setId(idGenerator.incrementAndGet());
				}
				RelativeLayout.LayoutParams params;
				if (selector.getLayoutParams() != null) {
					params = new RelativeLayout.LayoutParams(selector.getLayoutParams());
				} else {
					params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				}
				params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				selector.setLayoutParams(params);
			}

			listView = new ListView(getContext());
			listView.setFastScrollEnabled(true);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					onAnalysisClicked(parent, view, position);
				}
			});

			adapter = createAdapter();
			// The next lines rely on createItemView setting a ViewHolder as the row's tag.
			loadMoreView = adapter.createItemView();
			loadMoreView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					saveAnalyses();
				}
			});

			AnalysesAdapter.ViewHolder holder = (AnalysesAdapter.ViewHolder) loadMoreView.getTag();
			holder.extraView.setVisibility(View.GONE);
			holder.detailView.setVisibility(View.GONE);
			holder.titleView.setText(R.string.load_more);
			holder.titleView.setGravity(Gravity.CENTER);
			loadMoreView.setBackgroundDrawable(ViewHelper.createStateDrawable(ThemeManager.getTheme().getStateColor()));
			// The footer is added before setAdapter, which older ListView versions require.
			listView.addFooterView(loadMoreView);
			listView.setAdapter(adapter);
			ViewHelper.styleListView(listView);

			RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			if (selector != null) {
				listParams.addRule(RelativeLayout.BELOW, selector.getId());
			}
			listView.setLayoutParams(listParams);
			listView.setId(idGenerator.incrementAndGet());

			emptyView = new TextView(getContext());
			emptyView.setId(idGenerator.incrementAndGet());
			ViewHelper.styleTextView(emptyView);
			emptyView.setText(getEmptyText());
			emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
			RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (selector != null) {
				emptyParams.addRule(RelativeLayout.BELOW, selector.getId());
			}
			emptyView.setLayoutParams(emptyParams);
			listView.setEmptyView(emptyView);

			addView(emptyView);
			addView(listView);
			setBackgroundColor(chartContext.getSettings().getTheme().getBackgroundColor());
		}

		/**
		 * Reveals the timeframe's button and checks it only while the adapter has no items, which
		 * through the listener makes it the selected timeframe. The timeframe's list is shown
		 * either way, and the tag must match a button or view is null.
		 */
		public void selectTimeframe(int timeframe) {
			View view = timeframeGroup.findViewWithTag(timeframe);
			view.setVisibility(View.VISIBLE);
			BaseAdapter currentAdapter = adapter;
			if (currentAdapter != null && currentAdapter.isEmpty()) {
				timeframeGroup.check(view.getId());
			}
			showTimeframe(timeframe);
		}

		/**
		 * Stores the list and reveals its button; the list is redrawn only when the timeframe is
		 * the selected one.
		 */
		public void setAnalyses(int timeframe, List<AnalysisData> analyses) {
			analysesByTimeframe.put(timeframe, analyses);
			RadioGroup group = timeframeGroup;
			if (group != null) {
				group.findViewWithTag(timeframe).setVisibility(View.VISIBLE);
			}
			if (timeframe == selectedTimeframe) {
				showTimeframe(timeframe);
			}
		}

		public void onAnalysisClicked(AdapterView<?> parent, View view, int position) {
			AnalysisData analysis = (AnalysisData) parent.getItemAtPosition(position);
			addAnalysisFromUi(analysis);
		}

		/**
		 * True once any list, even an empty one, has been stored for the selected timeframe.
		 */
		public boolean hasAnalysesForSelected() {
			return analysesByTimeframe.get(selectedTimeframe) != null;
		}

		/**
		 * The update is posted to the UI thread. The footer follows loadedFlags[timeframe], and a
		 * timeframe with no stored list shows as empty.
		 */
		public final void showTimeframe(final int timeframe) {
			if (adapter == null) {
				return;
			}

			List<AnalysisData> list = analysesByTimeframe.get(timeframe);
			final List<AnalysisData> items = list == null ? new ArrayList<AnalysisData>() : list;

			ChartResources.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					if (loadedFlags[timeframe]) {
						loadMoreView.setVisibility(View.VISIBLE);
					} else {
						loadMoreView.setVisibility(View.GONE);
					}
					adapter.setItems(items);
					adapter.notifyDataSetChanged();
				}
			});
		}

		public String getEmptyText() {
			return "";
		}
	}

}
