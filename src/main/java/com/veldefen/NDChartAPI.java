package com.veldefen;

import app.chart.series.ChartPanel;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.StudyAlgorithm;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.atas.framework.markets.properties.StudyParameterProperty;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.properties.values.StudyParameterValue;
import com.veldefen.atas.framework.markets.properties.values.arrays.AlgoArrayParameterValue;
import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartFileHelperImpl;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartLicenseStatus;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartSettings;
import com.veldefen.common.NDChartStudyObject;
import com.veldefen.common.NDChartTheme;
import com.veldefen.common.NDChartView;
import com.veldefen.common.config.Themes;
import com.veldefen.core.chart.exceptions.ChartConfigurationException;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import app.chart.feed.ChartService;
import app.chart.util.ChartUtils;
import app.chart.xml.ChartItemHolder;
import app.chart.xml.ChartXmlParser;
import app.chart.xml.DatabaseXmlLoader;
import app.chart.xml.ThemeXmlLoader;
import app.chart2.ChartApi;
import app.chart2.ThemeListener;
import app.chart.core.sws.LiveFeedProtocol;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

import org.xml.sax.SAXException;

/**
 * Entry point for controlling charts. It cannot operate unless
 * {@link #init(Context, Executor, NDChartDataFeedProtocol, NDChartApiConfig)}
 * has been called.
 */
public class NDChartAPI implements ChartApi {
	/**
	 * The sole instance of this class.
	 */
	public static final NDChartAPI instance = new NDChartAPI();
	/**
	 * The current version of App.
	 */
	public static String appVersion = "1.4.2";
	/**
	 * Context passed to init.
	 */
	public Context context;
	/**
	 * The user session created in init.
	 */
	public ChartService userSession;
	/**
	 * The thread pool used in this API, passed to init.
	 */
	public Executor threadPool;
	/**
	 * Currently loaded ApplicationDatabase. Studies are loaded in this Object.
	 */
	public ApplicationChartDatabase applicationChartDatabase;
	/**
	 * Current theme.
	 */
	public NDChartTheme theme;
	/**
	 * Listeners notified when the theme changes. Add them via
	 * {@link #addThemeListener(ThemeListener)} and remove them via
	 * {@link #removeThemeListener(ThemeListener)}.
	 */
	public List<ThemeListener> themeListeners = new ArrayList<ThemeListener>();
	/**
	 * The application lifecycle callback listener.
	 */
	public Application.ActivityLifecycleCallbacks lifecycleListener;
	/**
	 * The configuration of the chart API.
	 */
	public NDChartApiConfig chartApiConfig;


	@Override
	public ApplicationChartDatabase getApplicationChartDatabase() {
		return applicationChartDatabase;
	}

	@Override
	public NDChartTheme getTheme() {
		return this.theme;
	}

	@Override
	public Executor getThreadPool() {
		return threadPool;
	}

	@Override
	public ChartService getUserSession() {
		return userSession;
	}

	public static NDChartAPI getInstance() {
		return instance;
	}

	/**
	 * Initializes the API, which also loads the chart database and themes.
	 *
	 * @param context
	 * 		The context of the app.
	 * @param threadPool
	 * 		The thread pool on which tasks are run asynchronously.
	 * @param dFeed
	 * 		The data feed protocol used by the user session.
	 * @param chartApiConfig
	 * 		The settings to be used for this initialization
	 * @throws ChartConfigurationException
	 * 		If a configuration could not be properly done, like themes,
	 * 		databases etc.
	 */
	public void init(
		Context context, Executor threadPool,
		NDChartDataFeedProtocol dFeed, final NDChartApiConfig chartApiConfig
	) throws
		ChartConfigurationException {
		// Logs off any live feed of a previous session and drops its database, so calling init
		// again replaces the old state. The theme and theme listeners are kept.
		cleanup();
		this.context = context;
		this.threadPool = threadPool;
		this.chartApiConfig = chartApiConfig;
		// context and chartApiConfig are assigned first because the session, the file helper and
		// initTheme read them.
		this.userSession = ChartUtils.createDataFeed(
			this.context,
			threadPool,
			dFeed,
			chartApiConfig);
		// We check and init the license
		userSession.checkLicense(this.context, chartApiConfig);
		// We init the themes
		initTheme();
		// Load the application db
		try
		{
			// Runs after initTheme because the load needs this.theme to pick the theme file. It
			// also runs after context is set because the file helper is obtained from it.
			applicationChartDatabase = loadChartDb(theme);
		}
		catch (IOException e)
		{
			// IO and parse failures both become ChartConfigurationException. Context, session and
			// theme set above stay in place, and the feed is not connected.
			throw new ChartConfigurationException("Exception while initializing API", e);
		}
		catch (SAXException e)
		{
			throw new ChartConfigurationException("Exception while initializing API", e);
		}
		// init favorites
		loadUserFavoriteStudiesAsync(context);
		// Establish the connection to the data feed
		enterForeground();
	}

	public NDChartDataFeedProtocol getChartDataFeedService() {
		return userSession.getFeedProtocol();
	}

	/**
	 * Connects the live data feed on the thread pool. Does nothing before
	 * {@link #init(Context, Executor, NDChartDataFeedProtocol,
	 * NDChartApiConfig)}.
	 */
	public void enterForeground() {
		if (threadPool == null) {
			return;
		}

		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				// userSession is read when the task runs, not when it is submitted.
				if (userSession != null) {
					final NDChartDataFeedProtocol df = userSession.getFeedProtocol();
					if (df instanceof LiveFeedProtocol)
						((LiveFeedProtocol) df).connect();
				}
			}
		});
	}

	/**
	 * Logs off from the live data feed on the thread pool. Does nothing
	 * before init.
	 */
	public void enterBackground() {
		if (threadPool == null) {
			return;
		}

		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				if (userSession != null) {
					final NDChartDataFeedProtocol df = userSession.getFeedProtocol();
					if (df instanceof LiveFeedProtocol)
						((LiveFeedProtocol) df).logoff();
				}
			}
		});
	}

	/**
	 * Loads the chart database for the given theme, switches to it and
	 * notifies the theme listeners.
	 *
	 * @param theme
	 * 		The new theme to be loaded.
	 * @throws ChartConfigurationException
	 * 		If the databases for the theme could not be loaded.
	 */
	public void changeTheme(final NDChartTheme theme) throws ChartConfigurationException {
		Exception error = null;
		ApplicationChartDatabase db = null;

		try {
			// The database is loaded before any field changes, so a failed load leaves the
			// previous theme and database active.
			db = loadChartDb(theme);
		}
		catch (IOException e) {
			error = e;
		}
		catch (SAXException e) {
			error = e;
		}

		if (error != null) {
			throw new ChartConfigurationException("Exception while changing theme", error);
		}

		this.theme = theme;
		ChartPanel.setTheme(theme);
		applicationChartDatabase = db;

		// Listeners run on the calling thread while the lock is held. A listener that adds or
		// removes a listener inside onThemeChanged changes the list during iteration, and
		// ArrayList rejects that with ConcurrentModificationException.
		synchronized (themeListeners)
		{
			for (ThemeListener i : themeListeners) {
				i.onThemeChanged(theme);
			}
		}
	}

	/**
	 * Loads the chart database and applies the given theme's XML to it. The
	 * files are accessed via a {@link NDChartFileHelper}.
	 *
	 * @return The loaded database, which is put into the instance field by caller.
	 */
	private ApplicationChartDatabase loadChartDb(NDChartTheme theme) throws IOException, SAXException, ChartConfigurationException {
		NDChartFileHelperImpl fileHelper = NDChartFileHelper.instance(context);
		if (fileHelper == null) {
			throw new ChartConfigurationException("Invalid file helper class");
		}
		StudiesRepository studiesPropertyMap = StudiesRepository.getInstance();
		ChartXmlParser dbHandler = new DatabaseXmlLoader(studiesPropertyMap, fileHelper);
		InputStream dbStream = fileHelper.openChartDatabaseXmlStream();
		ApplicationChartDatabase db;
		try {
			// Each stream is closed in a finally block, so a parse failure does not leave it open.
			db = dbHandler.parseStream(dbStream);
		}
		finally {
			dbStream.close();
		}
		ChartXmlParser themeHandler = new ThemeXmlLoader(db, studiesPropertyMap);
		// theme must be non-null, because its name selects the theme file.
		InputStream themeStream = fileHelper.openThemeXmlStream(theme.getName());
		try {
			themeHandler.parseStream(themeStream);
		}
		finally {
			themeStream.close();
		}
		return db;
	}

	/**
	 * Loads the user's favorite studies on the thread pool, if the user
	 * session and the database are available.
	 */
	private void loadUserFavoriteStudiesAsync(Context appContext) {
		ApplicationChartDatabase db = getApplicationChartDatabase();

		// Skipped silently when init has produced no session or no database. The load itself runs
		// on the thread pool.
		if (userSession != null && db != null) {
			userSession.loadFavoriteStudies(getThreadPool(), appContext, db);
		}
	}

	/**
	 * Sets up the theme which will be used in the app.
	 *
	 * @throws ChartConfigurationException
	 * 		Thrown when no themes are available.
	 */
	private void initTheme() throws ChartConfigurationException {
		Themes themes = chartApiConfig.getThemes();
		// cleanup does not clear this.theme, so a repeated init looks that theme up again by name;
		// only the first init picks the default.
		NDChartTheme theme = this.theme;
		// No theme yet: use the default theme
		if (theme == null) {
			this.theme = themes.getDefaultTheme();
		}
		else {
			this.theme = themes.getTheme(theme.getName());
		}
		// Fall back to the first available theme
		if (this.theme == null) {
			if (themes.size() > 0) {
				// Takes the first entry in the map's iteration order, which depends on the map
				// type that getThemes returns.
				Iterator<NDChartTheme> available = themes.getThemes().values().iterator();
				this.theme = available.hasNext() ? available.next() : null;
			}
			else {
				throw new ChartConfigurationException("No themes available");
			}
		}
		ChartPanel.setTheme(this.theme);
	}

	/**
	 * @return The api config, which holds information about what settings are
	 * used in this API.
	 */
	public NDChartApiConfig getChartApiConfig() {
		return chartApiConfig;
	}

	@Override
	public long[] getAvailableTimescales() {
		return userSession.getTimeFrames();
	}

	/**
	 * @return All the themes contained in the api's configuration, keyed by name.
	 */
	public Map<String, NDChartTheme> allThemes() {
		return chartApiConfig.getThemes().getThemes();
	}

	/**
	 * Changes the theme to the one with the given name.
	 *
	 * @param themeName
	 * 		The name of an available theme. You can retrieve the set of
	 * 		valid theme keys via {@link #allThemes()}.
	 * @throws ChartConfigurationException
	 * 		If the theme could not be loaded.
	 */
	public void changeTheme(String themeName) throws ChartConfigurationException {
		// themeName must be a key of allThemes(). Map.get returns null otherwise, and that null is
		// passed on to changeTheme.
		NDChartTheme theme = allThemes().get(themeName);
		changeTheme(theme);
	}

	/**
	 * @return All available studies, keyed by study code. The code of each
	 * study object is the study code followed by its parameters' default
	 * values, the ones after the first separated by ";".
	 */
	public HashMap<String, NDChartStudyObject> getAllStudies() {
		HashMap<String, NDChartStudyObject> map = new HashMap<String, NDChartStudyObject>();
		ApplicationChartDatabase db = applicationChartDatabase;
		// Requires init, since applicationChartDatabase is dereferenced without a check.
		for (ChartItemHolder item : db.getAvailableStudies()) {
			String studyCode = item.getStudyCode();
			StudyParameterProperty[] parameterProperties = item.getStudyProperty().getParametersProperties();
			// Example: study code X with parameter defaults 14 and 2 gives the key X14;2. There is
			// no separator between the code and the first value, and a study without parameters
			// keeps the bare code.
			String key = studyCode;
			if (parameterProperties.length > 0) {
				key += parameterProperties[0].getValue();
			}
			for (int i = 1; i < parameterProperties.length; i++) {
				key += ";" + parameterProperties[i].getValue();
			}
			NDChartStudyObject obj = new NDChartStudyObject(key);
			obj.setDescription(item.getStudyProperty().getLabel(Locale.getDefault()));
			// The map is keyed by the bare study code, so a later study with the same code
			// replaces an earlier one.
			map.put(studyCode, obj);
		}
		return map;
	}

	/**
	 * @return All available candlestick patterns, keyed by pattern code, with
	 * labels in the default locale.
	 */
	public HashMap<String, NDChartStudyObject> getAllPatterns() {
		HashMap<String, NDChartStudyObject> map = new HashMap<String, NDChartStudyObject>();
		List<CandleStickAlgo> patterns = getAvailableCandlestickPatterns();
		if (patterns == null) {
			return map;
		}
		for (int i = 0; i < patterns.size(); i++) {
			StudyAlgorithm algo = patterns.get(i);
			String key = algo.getCode();
			NDChartStudyObject obj = new NDChartStudyObject(key);
			obj.setDescription(algo.getLabel(Locale.getDefault()));
			map.put(key, obj);
		}
		return map;
	}

	/**
	 * Extracts the candlestick algorithms from the parameters of the
	 * candlestick pattern study.
	 *
	 * @return The algorithms, or null if the candlestick pattern study is not
	 * available.
	 */
	private List<CandleStickAlgo> getAvailableCandlestickPatterns() {
		StudyProperty studyProperty = StudiesRepository.getInstance().getStudyProperty(
			CandleStickPatternProperty.STUDY_CODE);
		List<CandleStickAlgo> patterns = new ArrayList<CandleStickAlgo>();
		if (studyProperty == null) {
			return null;
		}

		StudyParameterProperty[] parameters = studyProperty.getParametersProperties();

		for (int i = 0; i < parameters.length; i++) {
			StudyParameterValue param = parameters[i].getParameterValue();
			// Only parameters holding an AlgoArrayParameterValue contribute, and their algorithms
			// are appended in parameter order.
			if (param instanceof AlgoArrayParameterValue) {
				AlgoArrayParameterValue candleStickParam = (AlgoArrayParameterValue) param;
				CandleStickAlgo[] algos = (CandleStickAlgo[]) candleStickParam.getOptions();
				for (int j = 0; j < algos.length; j++) {
					patterns.add(algos[j]);
				}
			}
		}
		return patterns;
	}

	/**
	 * Adds a listener to listen to theme changes. Remember to remove the
	 * listener via {@link #removeThemeListener(ThemeListener)}.
	 *
	 * @param listener
	 * 		The listener for chart theme changes.
	 * @return True if the listener was not already added. Otherwise it
	 * returns false.
	 */
	public boolean addThemeListener(ThemeListener listener) {
		synchronized (themeListeners) {
			// Duplicates are detected with equals, so a listener equal to one already present is
			// rejected.
			if (!themeListeners.contains(listener)) {
				return themeListeners.add(listener);
			}
			else {
				return false;
			}
		}
	}

	/**
	 * Removes a listener from listening to theme changes.
	 *
	 * @param listener
	 * 		The previously added listener.
	 * @return True if the listener was there and could be removed. Otherwise
	 * it returns false.
	 */
	public boolean removeThemeListener(ThemeListener listener) {
		synchronized (themeListeners) {
			return themeListeners.remove(listener);
		}
	}

	/**
	 * @return The current license status.
	 * @throws ChartConfigurationException
	 * 		If the API has not been initialized.
	 */
	public NDChartLicenseStatus getLicenseStatus() throws ChartConfigurationException {
		// A session whose license status is still null is treated the same as no init.
		if (userSession == null || userSession.getLicenseStatus() == null) {
			throw new ChartConfigurationException("Please init NDChart API before checking the license status");
		}
		return userSession.getLicenseStatus();
	}

	/**
	 * Creates a chart view filling its parent and initializes it with the
	 * given instrument, settings and listener.
	 */
	public NDChartView buildNewChartView(Activity context, NDChartInstrument instrument, NDChartSettings settings, NDChartListener listener) {
		NDChartView pro = ChartUtils.createChartView(context);

		pro.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		pro.init(instrument, settings, listener);
		return pro;
	}

	/**
	 * Logs off synchronously on the calling thread, unlike enterBackground, which goes through the
	 * pool.
	 */
	private void cleanup() {
		if (userSession != null) {
			NDChartDataFeedProtocol feed = userSession.getFeedProtocol();
			if (feed instanceof LiveFeedProtocol) {
				((LiveFeedProtocol) feed).logoff();
			}
		}
		applicationChartDatabase = null;
	}
}
