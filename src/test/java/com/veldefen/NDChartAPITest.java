/*
 * Checks that a chart session refuses its licence when the licence server cannot be reached and
 * the last recorded grant is older than the grace period. Setup starts a local licence server and
 * teardown closes it. A test may close the server itself to make the host unreachable, and the
 * closed flag then stops teardown from closing it again. config loads the app's API config on a
 * pool of its own, waits for the result, then points the first host entry at a given URL. The
 * session is built with a feed whose request methods all throw, so any feed call made before the
 * licence is granted fails the test.
 */
package com.veldefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import app.chart.config2.ApiConfigLoader;
import app.chart.di.ChartModule;
import app.chart.di.ExecutorServiceFactory;
import app.chart.di.FileHelperFactory;
import app.chart.feed.ChartService;
import app.chart.util.ChartUtils;
import app.chart.feed.FavoriteStudiesStore;
import app.chart.xml.ChartContext;
import app.chart.xml.DatabaseXmlLoader;
import app.chart.xml.FavoriteStudy;
import app.chart.xml.FavoriteWriter;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import app.task.TaskResult;

import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartAvailableInstrumentsCallback;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartLicenseStatus;
import com.veldefen.common.NDChartMonitorRequestCallback;
import com.veldefen.common.NDChartSnapshotRequestCallback;
import com.veldefen.common.config.Host;
import com.veldefen.core.chart.exceptions.ChartConfigurationException;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.chartlicence.ChartLicenceServer;

/** The native chart's licence check when its host cannot be reached (grace period), and what its start loads behind the check (the refusal runs from the start: SymbolChartJobsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NDChartAPITest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final ChartModule module = new ChartModule();
    final ChartLicenceServer licence = new ChartLicenceServer();
    /** The chart's thread pool, as the chart module makes it. */
    final ExecutorService pool = ExecutorServiceFactory.provideExecutorService(module);

    /** The chart asks nothing of the feed before its licence is granted. */
    final NDChartDataFeedProtocol feed = new NDChartDataFeedProtocol() {
        // Only the timescale list and stopMonitorChart return normally. The three request methods
        // throw AssertionError, so reaching any of them fails the test, while stopping a monitor
        // does nothing.
        public long[] getAvailableTimescales() { return new long[]{60}; }
        public int requestInstrumentList(NDChartAvailableInstrumentsCallback cb) { throw new AssertionError(); }
        public int snapshotChart(String s, String e, int t, int i, int from, int to, NDChartField f, NDChartSnapshotRequestCallback cb) { throw new AssertionError(); }
        public int startMonitorChart(String s, String e, int i, NDChartField f, NDChartMonitorRequestCallback cb) { throw new AssertionError(); }
        public void stopMonitorChart(int id) { }
    };

    @Before
    public void startLicenceHost() throws Exception {
        // the API is a process-wide singleton: start each test with no theme chosen yet
        NDChartAPI.getInstance().theme = null;
        // Listens on the chart licence port, which Ports shifts by the stubs.portOffset and
        // stubs.fork properties.
        licence.listen(stubs.Ports.CHART_LICENCE);
    }

    @After
    public void stopLicenceHost() {
        if (!closed) licence.close();
        // shutdownNow interrupts whatever the chart left running on its pool, so no task outlives
        // the test.
        pool.shutdownNow();
    }

    boolean closed;

    /** The API config as the app loads it from its assets, its licence host set to the stand-in. */
    NDChartApiConfig config(String licenceHost) throws Exception {
        ExecutorService loaderPool = ExecutorServiceFactory.provideExecutorService(module);
        AtomicReference<TaskResult<NDChartApiConfig>> out = new AtomicReference<>();
        new ApiConfigLoader(loaderPool, FileHelperFactory.provideFileHelper(module, ctx)).load(out::set);
        // The loader's callback may arrive through the main looper. So the pool is drained first,
        // and the test fails if that takes over 10 seconds, then the looper is idled before out is
        // read; reading it earlier could find it still null.
        loaderPool.shutdown();
        assertTrue(loaderPool.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        NDChartApiConfig config = out.get().getValue();
        List<Host> hosts = config.getHosts().getHosts();
        // Overwrites the first entry of the config's host list in place; this is how the method
        // sets the licence host to the given URL.
        hosts.set(0, new Host(licenceHost));
        return config;
    }

    @Test
    public void unreachableLicenceHostRefusesOnceTheGracePeriodIsOver() throws Exception {
        // The URL is taken while the server still listens, then the server is closed, so the URL
        // names a local port with nothing behind it.
        String unreachable = licence.url();
        licence.close();
        closed = true;
        NDChartApiConfig config = config(unreachable);
        ChartService session = ChartUtils.createDataFeed(ctx, pool, feed, config);
        SharedPreferences prefs = ctx.getSharedPreferences("NDChartAPI", 0);
        // 31L keeps the product in long arithmetic. 31*24*3600*1000 is 2,678,400,000 ms, above the
        // int maximum of 2,147,483,647. As an int it would wrap to -1,616,567,296 and put the
        // stored date in the future instead of 31 days back.
        ChartService.writeLicenseDate(new Date(System.currentTimeMillis() - 31L * 24 * 3600 * 1000), prefs);
        try {
            // With no host to reach and the stored date past the grace period, the check has to
            // throw ChartConfigurationException; returning normally fails the test.
            session.checkLicense(ctx, config);
            fail("31 days without the licence host");
        } catch (ChartConfigurationException expected) {
        }
        // The refusal also leaves the session's status at UNAVAILABLE.
        assertEquals(NDChartLicenseStatus.UNAVAILABLE, session.getLicenseStatus());
    }
}
