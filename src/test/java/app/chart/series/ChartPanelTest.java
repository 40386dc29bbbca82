package app.chart.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.MotionEvent;

import app.chart.ChartSurfaceView;
import app.chart.base.layout.ChartLayout;
import app.chart.drawing.Drawing;
import app.chart.drawing.HorizontalLine;
import app.chart.feed.ChartService;
import app.chart.format.NumberFormatter;
import app.chart.plot.CandleSpec;
import app.chart.plot.LineSpec;
import app.chart.xml.ChartContext;
import app.chart.xml.ChartIndicator;
import app.chart.xml.ChartItemHolder;
import app.chart.xml.ChartXmlParser2;
import app.chart.xml.ValueSeries;
import app.chart2.plotparams.CandlePlotParams;

import com.veldefen.NDChartAPI;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.common.NDChartAvailableInstrumentsCallback;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartMonitorRequestCallback;
import com.veldefen.common.NDChartMonitorUpdateResponse;
import com.veldefen.common.NDChartSnapshotRequestCallback;
import com.veldefen.common.NDChartSnapshotResponse;
import com.veldefen.common.NDChartTheme;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A candle chart opened on the API's session (as its init leaves it, behind the licence check):
 * it draws the feed's bars with the newest in view, price levels labelled on the axis, follows
 * live ticks and drags; a study added to it is computed on the bars, saved with the layout, loaded
 * back and removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChartPanelTest {
    NDChartSnapshotRequestCallback snapshot;
    NDChartMonitorRequestCallback monitor;

    final NDChartDataFeedProtocol feed = new NDChartDataFeedProtocol() {
        public long[] getAvailableTimescales() { return new long[]{5}; }
        public int requestInstrumentList(NDChartAvailableInstrumentsCallback cb) { return 0; }
        public int snapshotChart(String symbol, String exchange, int timescale, int interval, int startDate, int endDate, NDChartField field, NDChartSnapshotRequestCallback cb) {
            snapshot = cb;
            return 1;
        }
        public int startMonitorChart(String symbol, String exchange, int interval, NDChartField field, NDChartMonitorRequestCallback cb) {
            monitor = cb;
            return 7;
        }
        public void stopMonitorChart(int id) { }
    };

    @Test
    public void feedBarsAreDrawnAndFollowTicksAndDrags() throws Exception {
        NDChartAPI api = NDChartAPI.getInstance();
        ChartService session = new ChartService(task -> { }, feed); // its delivery thread is run below
        api.userSession = session;
        api.theme = new NDChartTheme("default");

        NDChartInstrument eurusd = new NDChartInstrument("EURUSD", "EURUSD", "prov", NDChartInstrumentType.FOREX, NDChartField.LAST, 5, 5);
        ChartIndicator candles = new ChartIndicator("CHART",
                new CandleSpec(new CandlePlotParams(1f, 0xff888888, 0xff00ff00, 0xffff0000, 5f, true), "opens", "highs", "lows", "closes"), false);
        ChartSurfaceView view = new ChartSurfaceView(RuntimeEnvironment.getApplication(), null);
        ChartLayout layout = ChartPanel.createChartConfig(null, 2, api.getTheme(), null, new Rect(), new Rect(), 0);
        ChartPanel chart = new ChartPanel(null, layout, null, api, eurusd, 300, view, 2, candles);
        view.setChart(chart);

        snapshot.snapshotChartResponse(1, bars());
        deliver(session);
        chart.getLayout().setBounds(new Rect(0, 0, 800, 480));
        chart.getLayout().relayout();
        chart.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)), 0, 0, 800, 480, new Paint(), new TextPaint());
        assertEquals(3, chart.getChartSeries().getBaseSeries().size());
        // the price axis was fitted to the bars drawn
        assertEquals(1.09, chart.getChart().getYAxisMin(0), 1e-9);
        assertEquals(1.14, chart.getChart().getYAxisMax(0), 1e-9);

        // a price level drawn on the chart shows its price on the axis
        HorizontalLine level = new HorizontalLine(300);
        level.setStartPoint(660, 1.125);
        level.setEndPoint(660, 1.125);
        HashMap<Integer, ArrayList<Drawing>> lines = new HashMap<>();
        lines.put(0, new ArrayList<>(Collections.singletonList(level)));
        chart.setLines(lines);
        chart.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)), 0, 0, 800, 480, new Paint(), new TextPaint());
        List<String> axisLabels = new ArrayList<>();
        for (Double y : chart.getChart().getValueLabelPositions(0)) {
            axisLabels.add(chart.getChart().getValueLabel(y, 0));
        }
        assertTrue(axisLabels.contains(NumberFormatter.format(1.125)));
        // the view ends at the newest bar and reaches back the chart's period (2 bars)
        assertEquals(0, chart.getChart().getStartValue(), 0);
        assertEquals(2, chart.getChart().getEndValue(), 0);

        monitor.monitorChartResponse(7, new NDChartMonitorUpdateResponse() {
            public double getTimeStamp() { return System.currentTimeMillis() / 1000d; }
            public double getClose() { return 1.20; }
            public double getVolume() { return 2; }
            public double getOpenInterest() { return Double.NaN; }
        });
        deliver(session);
        // a tick within the current bar's time scale updates the newest candle; the view stays
        assertEquals(3, chart.getChartSeries().getBaseSeries().size());
        assertEquals(1.20, chart.getChartSeries().getBaseSeries().getCloseSeries()[2], 1e-9);
        assertEquals(2, chart.getChart().getEndValue(), 0);

        // a drag one bar step to the left on the view scrolls the chart one bar on
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 240, 0));
        float step = (float) chart.getChart().xAxisScale;
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 400 - step, 240, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 400 - step, 240, 0));
        assertEquals(1, chart.getChart().getStartValue(), 0);
        assertEquals(3, chart.getChart().getEndValue(), 0);
        // the axis labels a bar past the loaded ones one time scale (5 minutes) on from its neighbour
        java.text.DateFormat minutes = new java.text.SimpleDateFormat("dd.MM HH:mm", java.util.Locale.US);
        double[] times = chart.getChartSeries().getBaseSeries().getCachedSeries();
        assertEquals(minutes.format(new java.util.Date((long) times[2] + 300_000)), chart.formatNumber(3));
        assertEquals(minutes.format(new java.util.Date((long) times[0] - 300_000)), chart.formatNumber(-1));
    }

    @Test
    public void aMovingAverageIsDrawnSavedReloadedAndRemoved() throws Exception {
        NDChartAPI api = NDChartAPI.getInstance();
        ChartService session = new ChartService(task -> { }, feed);
        api.userSession = session;
        api.theme = new NDChartTheme("default");
        // the chart database as the API loads it: the moving average drawn as a line
        ApplicationChartDatabase db = new ApplicationChartDatabase();
        db.defaultLinePlotParameters = new LineSpec(1f, null, true, 0xff0000ff);
        db.defaultCandleStickPlotParameters = new CandlePlotParams(1f, 0xff888888, 0xff00ff00, 0xffff0000, 5f, true);
        StudyProperty sma = StudiesRepository.getInstance().getStudyProperty("SMA");
        ChartItemHolder smaItem = new ChartItemHolder(sma, "SMA", false);
        smaItem.buildMissingPlots(db);
        db.addStudyItem(smaItem);
        api.applicationChartDatabase = db;

        NDChartInstrument eurusd = new NDChartInstrument("EURUSD", "EURUSD", "prov", NDChartInstrumentType.FOREX, NDChartField.LAST, 5, 5);
        ChartIndicator candles = new ChartIndicator("CHART",
                new CandleSpec(new CandlePlotParams(1f, 0xff888888, 0xff00ff00, 0xffff0000, 5f, true), "opens", "highs", "lows", "closes"), false);
        ChartPanel chart = new ChartPanel(null, ChartPanel.createChartConfig(null, 2, api.getTheme(), null, new Rect(), new Rect(), 0),
                null, api, eurusd, 5, new ChartSurfaceView(RuntimeEnvironment.getApplication(), null), 2, candles);

        StudySettings twoBars = ApplicationChartDatabase.buildNewStudySettings(sma, chart.getChartData());
        twoBars.parameters.put("period", 2);
        Study<?> study = StudiesRepository.getInstance().createStudy(twoBars);
        ChartContext colours = new ChartContext(); // the database's line colours, as the add-study dialog hands them
        for (app.chart.plot.PlotSpec plot : smaItem.getSpecEntries()) colours.putColorValues(plot.getSeriesName(), plot.getSeries());
        Integer id = chart.getStudyManager().loadStudy(null, study, colours, null, 0);
        assertEquals(2, chart.getChildCount()); // the candles and the average's line
        assertEquals(0, chart.getStudyManager().getStudyPanes().get(id).intValue());

        // the bars arrive after the study was added: the average is computed on them
        snapshot.snapshotChartResponse(1, bars());
        deliver(session);
        double[][] line = chart.children.get(1).getPlotOptions().getSeries(0).getSeries().getData();
        assertEquals(3, line[0].length);
        assertEquals((1.12 + 1.13) / 2, line[0][2], 1e-9);

        // saving the chart's layout writes the study with its input and parameter, in the price pane
        chart.getLayout().setBounds(new Rect(0, 0, 800, 480));
        chart.getLayout().relayout();
        String xml = chart.getStudyManager().exportChart(chart.getPaneDrawings());
        assertTrue(xml, xml.contains("<chart ts=\"5\" period=\"2\">"));
        assertTrue(xml, xml.contains("<st id=\"2\" cd=\"SMA\"><in nam=\"closes\" src=\"1\" tp=\"closes\" /><ps><int cd=\"period\" val=\"2\" /></ps></st>"));
        assertTrue(xml, xml.contains("<view id=\"0\" h=\"1.0\"><it ref=\"1\" /><it ref=\"2\" /></view>"));


        // loading that layout (as ChartLoadTask does) brings the study back into the price pane
        ValueSeries saved = new ChartXmlParser2(null, null, db).parseChart(xml);
        ChartPanel reloaded = new ChartPanel(null, ChartPanel.createChartConfig(null, 2, api.getTheme(), null, new Rect(), new Rect(), 0),
                null, api, eurusd, 5, new ChartSurfaceView(RuntimeEnvironment.getApplication(), null), 2, saved.getMainIndicator());
        reloaded.getStudyManager().loadStudies(null, saved.getMainIndicator(), saved.getSeries(), saved.getGroups());
        assertEquals(Collections.singletonList(0), new ArrayList<>(reloaded.getStudyManager().getStudyPanes().values()));
        assertEquals(2, reloaded.getChildCount());
        chart.getStudyManager().removeStudy(id);
        assertEquals(1, chart.getChildCount());
    }

    /** Three bars 5 minutes apart (times in seconds), the newest one the current bar. */
    static NDChartSnapshotResponse bars() {
        double now = System.currentTimeMillis() / 1000d;
        return new NDChartSnapshotResponse() {
            public double[] getTimeStamps() { return new double[]{now - 600, now - 300, now}; }
            public double[] getOpens() { return new double[]{1.10, 1.11, 1.12}; }
            public double[] getHighs() { return new double[]{1.12, 1.13, 1.14}; }
            public double[] getLows() { return new double[]{1.09, 1.10, 1.11}; }
            public double[] getCloses() { return new double[]{1.11, 1.12, 1.13}; }
            public double[] getVolumes() { return new double[]{5, 6, 7}; }
        };
    }

    static void deliver(ChartService session) {
        Runnable r;
        while ((r = session.scheduler.tasks.poll()) != null) {
            r.run();
        }
    }
}
