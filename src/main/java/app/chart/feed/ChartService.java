/*
 * Wires a chart data service around one DataFeedChartCache and checks the application license. The
 * constructor shares a single ChartSource between the provider, which publishes study data into
 * it, and the FeedSession that the cache engine uses. It then starts the DispatchQueue on the
 * given executor. openChart goes through the provider and registers the returned interest.
 * checkLicense asks the chart server and, when that call fails, allows a 30-day grace period
 * counted from the first failed check, which is stored in shared preferences.
 */
package app.chart.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.atas.framework.markets.ChartDataListener;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartLicenseStatus;
import com.veldefen.common.config.Host;
import com.veldefen.core.chart.exceptions.ChartConfigurationException;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import app.chart.cache2.AbstractChartCache;
import app.chart.cache2.DataFeedChartCache;
import app.chart2.ChartSource;
import app.chart2.DispatchQueue;
import app.chart2.FeedSession;
import app.chart2.util.IdGenerator;
import app.net.ChartServer;
import app.chart.study.config.ChartConfigStore;
import app.chart.study.config.TimeScaleFormatter;
import app.chart.xml.FavoriteStudy;
import app.chart.study.xml.model.QuoteLoader;
import app.chart.xml.StudyRegistry;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * NDChart direct data feed implementation
 */
public class ChartService
{
    /**
     * Built from the same configuration object as the study registry.
     */
    public final QuoteLoader quoteLoader;

    // Holds the loaded favorite studies.
    public final StudyRegistry studyLoader;

    /**
     * The formatter is created here and only handed out through getCacheStore.
     */
    public final TimeScaleFormatter cacheStore;

    // Provides the chart configuration.
    public final ChartConfigStore configStore;

    // Delivers the responses for the user requests.
    public final BaseChartProvider provider;

    // Runs on the executor given to the constructor.
    public final DispatchQueue scheduler;

    // The data feed chart cache engine.
    public final DataFeedChartCache chartEngine;

    // The protocol of the data feed.
    public final NDChartDataFeedProtocol feedProtocol;

    // The status of the Chart server's license.
    public NDChartLicenseStatus licenseStatus;

    /**
     * The provider reads chartEngine only when a feed is requested, so chartEngine must be
     * assigned before any getFeed call.
     */
    public ChartService(final Executor executor, final NDChartDataFeedProtocol protocol)
    {
        feedProtocol = protocol;
        configStore = new ChartConfigStore();
        cacheStore = new TimeScaleFormatter();
        quoteLoader = new QuoteLoader(executor, configStore.getConfig());
        studyLoader = new StudyRegistry(executor, configStore.getConfig());
        ChartSource queue = new ChartSource();
        provider = new BaseChartProvider(queue)
        {
            @Override
            public AbstractChartCache createDataSource(String symbol)
            {
                // Reads the field at call time, so every feed shares one engine.
                return ChartService.this.chartEngine;
            }
        };
        scheduler = new DispatchQueue();
        // The session receives the same queue the provider publishes into, which is how study
        // updates reach the engine.
        FeedSession session = new FeedSession(queue, scheduler, provider);

        chartEngine = new DataFeedChartCache(protocol, session, true);

        // Started last, once every field it might touch has been assigned.
        executor.execute(scheduler);
    }

    public QuoteLoader getQuoteLoader()
    {
        return quoteLoader;
    }

    public StudyRegistry getStudyLoader()
    {
        return studyLoader;
    }

    public TimeScaleFormatter getCacheStore()
    {
        return cacheStore;
    }

    public ChartConfigStore getConfigStore()
    {
        return configStore;
    }

    public ChartInterest openChart(NDChartInstrument instrument, int dataWindow, int dataLength, ChartDataListener.FullChartListener listener) throws MarketDataException
    {
        // dataWindow and dataLength are passed on as the study type and the study parameter.
        ChartInterest chartInterest = provider.loadChartData(instrument, dataWindow, dataLength, listener);
        chartInterest.register();

        return chartInterest;
    }

    public MarketDataManager getDispatcher()
    {
        return provider.getDispatcher();
    }

    public NDChartDataFeedProtocol getFeedProtocol()
    {
        return feedProtocol;
    }

    public NDChartLicenseStatus getLicenseStatus()
    {
        return licenseStatus;
    }

    /**
     * Sets licenseStatus before any exception is thrown, so callers can read the outcome even when
     * this method fails.
     */
    public void checkLicense(Context context, NDChartApiConfig config) throws ChartConfigurationException
    {
        String version = ChartServer.getAppInfo(context);

        Exception checkFailureException = null;

        // The preferences file holds only the date of the first failed check, under the key
        // "date".
        SharedPreferences prefs = context.getSharedPreferences("NDChartAPI", 0);
        // 720 hours, the span added to the stored date when the server cannot be reached.
        final int gracePeriodHours = 24 * 30; // 30 days

        boolean isLicenseValid = false;
        NDChartLicenseStatus mLicenseStatus = null;

        try
        {
            // Only the first configured host is checked; any exception here, including from
            // reading that host, takes the grace-period path.
            String server = ((Host) config.getHosts().getHosts().get(0)).getServer();
            isLicenseValid = ChartServer.checkConnection(server, "licensee.example", "YOUR_LICENSE_PASSWORD", version);
            if (isLicenseValid)
            {
                mLicenseStatus = NDChartLicenseStatus.VALID;
                // A successful check clears the stored date, so the next failure starts a new
                // 30-day period.
                clearLicenseDate(prefs);
            }
            else
            {
                // A definite rejection gets no grace period and leads to the first exception
                // below.
                mLicenseStatus = NDChartLicenseStatus.INVALID;
            }
        }
        catch (Exception e)
        {
            mLicenseStatus = NDChartLicenseStatus.UNAVAILABLE;
            mLicenseStatus.setException(e);
            Log.e("NDChart", "Exception while checking the application license.", e);

            // Check if the grace period has elapsed.
            isLicenseValid = isWithinGracePeriod(gracePeriodHours, prefs);
            checkFailureException = e;
            mLicenseStatus.setException(e);
        }
        licenseStatus = mLicenseStatus;

        // No exception is thrown when the license is valid or still within the grace period, even
        // if the server could not be reached.
        if (!isLicenseValid && null == checkFailureException)
        {
            throw new ChartConfigurationException("The framework API license is invalid, or wrong username/password.");
        }
        else if (!isLicenseValid && null != checkFailureException)
        {
            throw new ChartConfigurationException("The framework API license is invalid. License could not be checked: " + checkFailureException.getMessage());
        }
    }

    public static Date readLicenseDate(SharedPreferences prefs)
    {
        // Zero stands for a missing entry and yields null.
        long licenseCheckDate = prefs.getLong("date", 0);
        Date date = null;
        if (licenseCheckDate != 0)
        {
            date = new Date(licenseCheckDate);
        }

        return date;
    }

    public static void clearLicenseDate(SharedPreferences prefs)
    {
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove("date");
        ed.commit();
    }

    public static void writeLicenseDate(Date date, SharedPreferences prefs)
    {
        SharedPreferences.Editor ed = prefs.edit();
        ed.putLong("date", date.getTime());
        ed.commit();
    }

    /**
     * When no date is stored, the current time is written and the check passes.
     */
    public static boolean isWithinGracePeriod(int gracePeriodHours, SharedPreferences prefs)
    {
        // Check if the grace period has elapsed. If yes, return false, otherwise true.
        boolean isLicenseValid;

        Date lastLicenseCheck = readLicenseDate(prefs);
        Date now = new Date();
        if (null == lastLicenseCheck)
        {
            writeLicenseDate(now, prefs);
            isLicenseValid = true;
        }
        else
        {
            Calendar c = Calendar.getInstance();
            c.setTime(lastLicenseCheck);
            // Adding hours through HOUR_OF_DAY carries over into days, so 720 hours moves the date
            // 30 days ahead.
            c.add(Calendar.HOUR_OF_DAY, gracePeriodHours);
            Date gracePeriodCheckDate = c.getTime();

            int val = gracePeriodCheckDate.compareTo(now);
            // negative once the grace period has elapsed
            isLicenseValid = val >= 0;
        }

        return isLicenseValid;
    }

    public void loadFavoriteStudies(Executor executor, Context context, ApplicationChartDatabase chartData)
    {
        IdGenerator feedConfig = configStore.getConfig();
        // The completed task hands its name-to-study map to the study registry, replacing whatever
        // it held.
        FavoriteStudiesLoadTask favoriteStudiesLoadTask = new FavoriteStudiesLoadTask(context, "licensee.example", feedConfig, chartData)
        {
            @Override
            public void onStudiesLoaded(HashMap<String, FavoriteStudy> studies)
            {
                ChartService.this.studyLoader.setStudies(studies);
            }
        };
        favoriteStudiesLoadTask.executeAsync(executor);
    }

    public long[] getTimeFrames()
    {
        // Delegates to the single shared cache engine.
        return chartEngine.getTimescales();
    }
}
