/*
 * Drives DataFeedChartCache through a fake NDChartDataFeedProtocol that records each snapshot
 * request and keeps the snapshot and monitor callbacks, so the test can play the feed's replies by
 * hand. The provider hands back this one cache, and the cache's FeedSession publishes into a
 * ChartSource. Work posted to the DispatchQueue runs only when the test drains queue.tasks itself.
 * The steps must run in order: register interest, answer the snapshot, drain, and check the chart
 * data and published series; then push a monitor update, drain again and check the current bar.
 */
package app.chart.cache2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.chart.feed.BaseChartProvider;
import app.chart2.ChartSource;
import app.chart2.DispatchQueue;
import app.chart2.FeedSession;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.common.NDChartAvailableInstrumentsCallback;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartMonitorRequestCallback;
import com.veldefen.common.NDChartMonitorUpdateResponse;
import com.veldefen.common.NDChartSnapshotRequestCallback;
import com.veldefen.common.NDChartSnapshotResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
/** A chart's bars asked from the app's data feed protocol arrive in its chart data, are published, and live updates follow. */
public class DataFeedChartCacheTest {
    /**
     * Holds one {timescale, interval} pair per snapshot request, so the test can count the
     * requests and see what each one asked for.
     */
    final List<int[]> snapshots = new ArrayList<int[]>();
    /**
     * The fake protocol fills in these two callbacks when the cache asks for data, and the test
     * calls them later to deliver the replies.
     */
    NDChartSnapshotRequestCallback callback;
    NDChartMonitorRequestCallback monitorCallback;

    /**
     * Offers the single timescale 5. snapshotChart returns the running request count as its id, so
     * the first request gets 1, which the snapshot reply below reuses. startMonitorChart returns
     * 7, which the monitor reply reuses.
     */
    final NDChartDataFeedProtocol protocol = new NDChartDataFeedProtocol() {
        public long[] getAvailableTimescales() { return new long[]{5}; }
        public int requestInstrumentList(NDChartAvailableInstrumentsCallback cb) { return 0; }
        public int snapshotChart(String symbol, String exchange, int timescale, int interval, int startDate, int endDate, NDChartField field, NDChartSnapshotRequestCallback cb) {
            callback = cb;
            snapshots.add(new int[]{timescale, interval});
            return snapshots.size();
        }
        public int startMonitorChart(String symbol, String exchange, int interval, NDChartField field, NDChartMonitorRequestCallback cb) {
            monitorCallback = cb;
            return 7;
        }
        public void stopMonitorChart(int id) { }
    };

    @Test
    public void snapshotReachesTheChartAndIsPublished() throws Exception {
        // wired as ChartService wires its provider, session and cache
        ChartSource published = new ChartSource();
        DispatchQueue queue = new DispatchQueue();
        // The one-element array lets the anonymous provider return a cache that is created after
        // it, because the cache's FeedSession needs the provider first.
        final DataFeedChartCache[] engine = new DataFeedChartCache[1];
        BaseChartProvider provider = new BaseChartProvider(published) {
            @Override
            public AbstractChartCache createDataSource(String symbol) {
                return engine[0];
            }
        };
        engine[0] = new DataFeedChartCache(protocol, new FeedSession(published, queue, provider), true);

        NDChartInstrument eurusd = new NDChartInstrument("EURUSD", "EURUSD", "prov", NDChartInstrumentType.FOREX, NDChartField.LAST, 5, 5);
        ChartInterest interest = provider.loadChartData(eurusd, 5, 300, null);
        // Registering the interest is what sends the snapshot request: exactly one, carrying the
        // timescale 5 and interval 300 given to loadChartData.
        interest.register();
        assertEquals(1, snapshots.size());
        assertEquals(5, snapshots.get(0)[0]);
        assertEquals(300, snapshots.get(0)[1]);

        // Id 1 matches what snapshotChart returned for the first request. The time stamps 60, 360
        // and 660 are 300 apart, the same as the requested interval.
        callback.snapshotChartResponse(1, new NDChartSnapshotResponse() {
            public double[] getTimeStamps() { return new double[]{60, 360, 660}; }
            public double[] getOpens() { return new double[]{1.10, 1.11, 1.12}; }
            public double[] getHighs() { return new double[]{1.12, 1.13, 1.14}; }
            public double[] getLows() { return new double[]{1.09, 1.10, 1.11}; }
            public double[] getCloses() { return new double[]{1.11, 1.12, 1.13}; }
            public double[] getVolumes() { return new double[]{5, 6, 7}; }
        });
        Runnable r;
        // Handling the reply posts its work to the queue, and the checks below rely on these tasks
        // having run, so the queue is drained until poll returns null.
        while ((r = queue.tasks.poll()) != null) {
            r.run();
        }
        ChartData data = interest.getChartData();
        assertArrayEquals(new double[]{1.10, 1.11, 1.12}, data.getOpens().toArray(), 0);
        assertArrayEquals(new double[]{1.12, 1.13, 1.14}, data.getHighs().toArray(), 0);
        assertArrayEquals(new double[]{1.09, 1.10, 1.11}, data.getLows().toArray(), 0);
        assertArrayEquals(new double[]{1.11, 1.12, 1.13}, data.getCloses().toArray(), 0);
        assertArrayEquals(new double[]{5, 6, 7}, data.getVolumes().toArray(), 0);
        // Published series are looked up by symbol and timescale, and three closes show that all
        // three bars reached the ChartSource.
        assertEquals(3, published.getSeries("EURUSD", 5).get("closes").size());

        // a live update of the current bar
        monitorCallback.monitorChartResponse(7, new NDChartMonitorUpdateResponse() {
            public double getTimeStamp() { return System.currentTimeMillis() / 1000d; }
            public double getClose() { return 1.20; }
            public double getVolume() { return 2; }
            public double getOpenInterest() { return Double.NaN; }
        });
        // The update is also handled through the queue, so it must be drained again before the bar
        // is read.
        while ((r = queue.tasks.poll()) != null) {
            r.run();
        }
        // The update's close of 1.20 is above every earlier high (at most 1.14), so both the
        // current close and the current high read 1.20.
        assertEquals(1.20, data.getCloses().getValue(), 0);
        assertEquals(1.20, data.getHighs().getValue(), 0);
    }
}
