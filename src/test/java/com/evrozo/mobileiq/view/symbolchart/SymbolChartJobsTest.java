package com.evrozo.mobileiq.view.symbolchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.UserSettings;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.di.AppComponentImpl;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.view.ndchart.NdChartFragment;
import com.evrozo.mobileiq.view.ndchart.NdChartPresenterImpl;
import com.belmenex.mtxcharts.view.chart.ChartPresenter;
import com.veldefen.NDChartAPI;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartLicenseStatus;
import com.veldefen.common.NDChartSettings;
import com.veldefen.common.NDChartViewTrading;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.StartProgram;
import stubs.Stubs;
import stubs.analyst.ChartRoutes;
import stubs.chartlicence.ChartLicenceServer;

/**
 * The chart jobs from the start: My Page -> a watch-list row -> the symbol detail's chart tab, its
 * close-price line chart per period, and turning the phone sideways to the full chart.
 */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(shadows = SymbolChartJobsTest.RecordingWebView.class)
public class SymbolChartJobsTest {

    /** Keeps every URL the app loads into a web view, "javascript:" ones included. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        static final List<String> urls = new java.util.ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            urls.add(url);
            super.loadUrl(url);
        }
    }

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    /** Taps the first My Page row and then the symbol detail's chart tab. */
    static Activity openChartTab(Activity main) throws Exception {
        ViewGroup rows = main.findViewById(R.id.rvSymbolList);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1600);
        View row = rows.getChildAt(0).findViewById(R.id.flContent);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        StartProgram.settle();
        Activity detail = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TabWidget tabs = detail.findViewById(android.R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getChildTabViewAt(i).findViewById(R.id.tabTitle_textView);
            if (detail.getString(R.string.symbol_detail_graphic).contentEquals(title.getText())) {
                tabs.getChildTabViewAt(i).performClick();
            }
        }
        StartProgram.settle();
        StartProgram.settle();
        return detail;
    }

    /** The phone held sideways: accelerometer readings around 90 degrees, as the orientation listener reads them. */
    static void turnSideways() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = Shadow.extract(sensors);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (int deg = 88; deg <= 96; deg++) {
            double a = Math.toRadians(90 - deg);
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(deg)
                    .setValues(new float[]{(float) (-Math.cos(a) * SensorManager.GRAVITY_EARTH), (float) (Math.sin(a) * SensorManager.GRAVITY_EARTH), 0}).build());
        }
        StartProgram.settle();
    }

    static void addAccelerometer() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ((ShadowSensorManager) Shadow.extract(sensors)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The first view of this type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row of a popup that shows the text. */
    static void tapText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tapText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Taps the study of this name in the list of the add-study dialog shown last. */
    static app.chart.studies.StudyDialog pickStudy(String name) {
        app.chart.studies.StudyDialog dialog = (app.chart.studies.StudyDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = ((app.chart.studies.SearchableItemLayout) dialog.currentView).listView;
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(((app.chart.output.SeriesOutput) list.getItemAtPosition(i)).getName())) list.performItemClick(null, i, i);
        }
        assertTrue(dialog.currentView instanceof app.chart.studies.StudySettingsView2);
        return dialog;
    }

    /** The studies button -> More -> the study of this name in the add-study dialog; returns the dialog showing its settings. */
    static app.chart.studies.StudyDialog moreStudy(Activity nd, String name) throws Exception {
        nd.findViewById(R.id.tb_studies).performClick();
        StartProgram.settle();
        tapText(popup(), nd.getString(R.string.more_));
        StartProgram.settle();
        return pickStudy(name);
    }

    /** Adds the study of this name with the user's values of its parameters (in the dialog's order): its settings -> OK. */
    static void addStudy(Activity nd, String name, String... values) throws Exception {
        app.chart.studies.StudyDialog dialog = moreStudy(nd, name);
        for (int i = 0; i < values.length; i++) {
            ((app.chart.studies.StudySettingsView2) dialog.currentView).parameterViews.get(i).getGradusView().field.setText(values[i]);
        }
        tapText(dialog.root, nd.getString(R.string.ok));
        StartProgram.settle();
        assertFalse(dialog.isShowing());
    }

    /** The values a renderer plots, bar by bar. */
    static double[] plotted(app.chart.render.AbstractChartRenderer line) {
        return line.getPlotOptions().getSeries(0).getSeries().getData()[0];
    }

    /**
     * Each output of the study is plotted with the values of its arithmetic, worked out here from the closes of the
     * chart's bars (oldest first): moving averages, Wilder's RSI (with its level lines at its levels), MACD (EMA fast - EMA slow, its signal EMA and
     * their difference, the histogram), Bollinger bands (SMA +/- deviations x population standard deviation).
     */
    static void drawsItsArithmetic(app.chart.output.StudyManager studies, app.chart.studies.StudyPlotGroup study) {
        com.veldefen.atas.framework.markets.series.Series bars = studies.dataProvider.getMarket().getDataCopy().get("closes");
        double[] c = new double[bars.size()];
        for (int i = 0; i < c.length; i++) c[i] = bars.valueAt(c.length - 1 - i);
        com.veldefen.atas.framework.markets.StudySettings s = study.getStudy().getSettings();
        Map<String, double[]> expected = new java.util.HashMap<>();
        switch (study.getStudyCode()) {
            case "SMA": case "EMA": case "WMA":
                expected.put(study.getStudyCode().toLowerCase(), average(study.getStudyCode(), c, s.getInt("period")));
                break;
            case "RSI":
                expected.put("rsi", rsi(c, s.getInt("period")));
                double[] low = new double[c.length], high = new double[c.length];
                java.util.Arrays.fill(low, study.getValues().get("low"));
                java.util.Arrays.fill(high, study.getValues().get("high"));
                expected.put("low", low);
                expected.put("high", high);
                break;
            case "MACD":
                double[] macd = new double[c.length], fast = average("EMA", c, s.getInt("fast")), slow = average("EMA", c, s.getInt("slow"));
                for (int i = 0; i < c.length; i++) macd[i] = fast[i] - slow[i];
                double[] signal = average("EMA", macd, s.getInt("signal")), histogram = new double[c.length];
                for (int i = 0; i < c.length; i++) histogram[i] = macd[i] - signal[i];
                expected.put("macd", macd);
                expected.put("signal", signal);
                expected.put("histogram", histogram);
                break;
            default:
                int period = s.getInt("period");
                double[] middle = average("SMA", c, period), upper = new double[c.length], lower = new double[c.length];
                for (int i = 0; i < c.length; i++) {
                    double var = 0;
                    for (int j = Math.max(0, i - period + 1); j <= i; j++) var += (c[j] - middle[i]) * (c[j] - middle[i]);
                    upper[i] = middle[i] + s.getDouble("deviations") * Math.sqrt(var / period);
                    lower[i] = middle[i] - s.getDouble("deviations") * Math.sqrt(var / period);
                }
                expected.put("upper", upper);
                expected.put("middle", middle);
                expected.put("lower", lower);
        }
        for (app.chart.series2.PlotBase plot : study.getPlots()) {
            double[] want = expected.remove(plot instanceof app.chart.series2.ConstantLineStudy ? ((app.chart.series2.ConstantLineStudy) plot).key : ((app.chart.series2.BaseSeries) plot).getKey());
            for (int i = 0; want != null && i < c.length; i++) {
                assertEquals(study.getStudyCode() + " " + i, want[i], plotted(plot.getSeries())[i], 1e-9 * (1 + Math.abs(want[i])));
            }
        }
        assertTrue(study.getStudyCode() + " draws no " + expected.keySet(), expected.isEmpty());
    }

    /** SMA, EMA (seeded with the SMA of its first period) or WMA of the values from the first that is a number; NaN before. */
    static double[] average(String type, double[] v, int period) {
        double[] r = new double[v.length];
        java.util.Arrays.fill(r, Double.NaN);
        int first = 0;
        while (first < v.length && Double.isNaN(v[first])) first++;
        for (int i = first + period - 1; i < v.length; i++) {
            double sum = 0, weights = 0;
            for (int j = 0; j < period; j++) {
                double w = "WMA".equals(type) ? period - j : 1;
                sum += w * v[i - j];
                weights += w;
            }
            r[i] = "EMA".equals(type) && i > first + period - 1 ? r[i - 1] + (v[i] - r[i - 1]) * 2 / (period + 1) : sum / weights;
        }
        return r;
    }

    /** Wilder's RSI: the mean gain and loss of the first period, then smoothed by (period - 1) / period. */
    static double[] rsi(double[] c, int period) {
        double[] r = new double[c.length];
        java.util.Arrays.fill(r, Double.NaN);
        double gain = 0, loss = 0;
        for (int i = 1; i < c.length; i++) {
            double d = c[i] - c[i - 1];
            gain = i <= period ? gain + Math.max(d, 0) / period : (gain * (period - 1) + Math.max(d, 0)) / period;
            loss = i <= period ? loss + Math.max(-d, 0) / period : (loss * (period - 1) + Math.max(-d, 0)) / period;
            if (i >= period) r[i] = loss == 0 ? 100 : 100 - 100 / (1 + gain / loss);
        }
        return r;
    }

    /** Taps the study's first line at the bar of the view where it lies farthest from the other lines of its pane and from the pane's edges. */
    static void tapStudy(app.chart.ChartSurfaceView surface, app.chart.studies.StudyPlotGroup study) throws Exception {
        new Frame(surface);
        app.chart.output.StudyManager studies = surface.getChart().getStudyManager();
        app.chart.base.layout.ChartLayout layout = surface.getChart().getChart();
        app.chart.render.AbstractChartRenderer line = study.getPlots().iterator().next().getSeries();
        double[] values = plotted(line);
        int axis = line.getChart().getSeries(0).getYAxis(), bar = 0;
        double farthest = -1;
        for (int b = (int) layout.getStartValue() + 1; b < Math.min(layout.getEndValue(), values.length); b++) {
            double near = Math.min(values[b] - layout.getYAxisMin(axis), layout.getYAxisMax(axis) - values[b]);
            for (app.chart.studies.StudyPlotGroup other : studies.getStudiesInPane(studies.getStudyPanes().get(study.getIndex()))) {
                for (app.chart.series2.PlotBase p : other.getPlots()) if (p.getSeries() != line) near = Math.min(near, Math.abs(plotted(p.getSeries())[b] - values[b]));
            }
            if (near > farthest) {
                farthest = near;
                bar = b;
            }
        }
        tapAt(surface, line, bar, values[bar]);
    }

    static Map<String, String> lastBarQuery() {
        List<Map<String, String>> q = ChartRoutes.received();
        return q.get(q.size() - 1);
    }

    @Test
    public void closePriceLineChartPerPeriodThenSidewaysOpensTheNativeChart() throws Exception {
        addAccelerometer();
        ChartLicenceServer.proxyDevice();
        Activity detail = openChartTab(StartProgram.toMainScreen("demo", "demo123"));

        // 1 minute is chosen first: the bars of the last 3 days from the analyst stand-in, drawn by the HTML chart.
        assertEquals("GARAN", lastBarQuery().get("symbol"));
        assertEquals("1m", lastBarQuery().get("period"));
        assertEquals(java.time.LocalDate.now().minusDays(3).toString(), lastBarQuery().get("start"));
        WebView chart = detail.findViewById(R.id.chartWebView);
        String page = shadowOf(chart).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("'99.15']"));
        // the live summary under the chart: the config's rows with the symbol's prices
        ViewGroup summary = detail.findViewById(R.id.rcGraphSummary);
        assertEquals("Last", ((TextView) summary.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("99,15", ((TextView) summary.getChildAt(0).findViewById(R.id.tvValue)).getText().toString());
        // a trade moves the price: the summary follows the symbol's live updates
        stubs.mqtt.MqttServer.tick("GARAN", 3, 500);
        StartProgram.settle();
        summary.measure(0, 0);
        summary.layout(0, 0, 1080, 400);
        String last = String.format(new java.util.Locale("tr"), "%.2f", stubs.analyst.AnalystServer.get().data().symbol("GARAN").last);
        assertTrue(!last.equals("99,15"));
        assertEquals(last, ((TextView) summary.getChildAt(0).findViewById(R.id.tvValue)).getText().toString());

        detail.findViewById(R.id.cllChartType1Day).performClick();
        StartProgram.settle();
        assertEquals("1d", lastBarQuery().get("period"));
        assertEquals(java.time.LocalDate.now().minusDays(180).toString(), lastBarQuery().get("start"));
        assertTrue(shadowOf(chart).getLastLoadDataWithBaseURL().data.contains("/"));

        // graph tool 0 (the config's default): sideways opens the native chart in landscape
        turnSideways();
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(full);
        assertEquals("com.evrozo.mobileiq.view.ndchart.NdChartFragment", full.getStringExtra("Fragment"));
        assertEquals("GARAN", full.getBundleExtra("Data").getString("SYMBOL_CODE"));
        int bars = ChartRoutes.received().size();
        Activity nd = StartProgram.open(full);
        for (int i = 0; i < 3; i++) StartProgram.settle();

        // the licence check stays: the stand-in licence host refuses this app, so no chart is built
        Map<String, String> licence = ChartLicenceServer.shared().queries().get(0);
        assertEquals("licensee.example", licence.get("group"));
        assertEquals("com.evrozo.mobileiq_anndchart_tt1.4.2", licence.get("appid"));
        NDChartAPI api = NDChartAPI.getInstance();
        assertEquals(NDChartLicenseStatus.INVALID, api.getLicenseStatus());
        assertNull(api.getApplicationChartDatabase());
        assertEquals(View.VISIBLE, nd.findViewById(R.id.loaderView).getVisibility());
        ViewGroup chartHost = nd.findViewById(R.id.fl_chart_container);
        assertEquals(0, chartHost.getChildCount());
        assertEquals(bars, ChartRoutes.received().size());

        // behind the check: what the chart does once its init has passed it, with no saved layout (theme, then default settings)
        NdChartFragment fragment = (NdChartFragment) ((FragmentActivity) nd).getSupportFragmentManager().getFragments().get(0);
        NdChartPresenterImpl ndChart = field(fragment, "chartPresenter");
        themeOfTheApp(api, ndChart);
        assertEquals(com.belmenex.mtxcharts.view.chart.ChartTheme.BLACK.getThemeName(), api.getTheme().getName());
        ndChart.applyChartSettings(new NDChartSettings(NDChartInstrumentType.FOREX));
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertEquals("com.veldefen.common.NDChartViewTrading", chartHost.getChildAt(0).getClass().getName());
        assertEquals(View.GONE, nd.findViewById(R.id.loaderView).getVisibility());
        assertEquals("GARAN", lastBarQuery().get("symbol"));
        // the chart asks the analyst stand-in for its bars
        assertTrue(ChartRoutes.received().size() > bars);
        assertEquals(1, ChartLicenceServer.shared().queries().size());
        // its candles: a body fills its bar's slot (up to 5 dp wide), and every candle in view lies inside the plot (its row, above the x axis' labels)
        app.chart.series.ChartPanel first = ((NDChartViewTrading) chartHost.getChildAt(0)).surface.getChart();
        Frame drawn = new Frame(((NDChartViewTrading) chartHost.getChildAt(0)).surface);
        app.chart.base.layout.ChartLayout firstLayout = first.getChart();
        app.chart2.plotparams.CandlePlotParams bodies = api.getApplicationChartDatabase().getDefaultCandleStickPlotParameters();
        double body = drawn.rects.stream().filter(r -> (int) r[2] == bodies.getUpColor() || (int) r[2] == bodies.getDownColor())
                .mapToDouble(r -> r[4] - r[3]).max().getAsDouble();
        double slot = Math.min(firstLayout.xAxisScale, 5 * app.chart.ui.ChartResources.density);
        assertTrue(body + " of " + firstLayout.xAxisScale, body >= slot - 1 && body <= firstLayout.xAxisScale);
        barsInsideThePlot(((NDChartViewTrading) chartHost.getChildAt(0)).surface);
        // GARAN's layout the user saved on another device (bridge settings) read back: its SMA in the colour the user gave it;
        // its trend line tapped opens the line's edit dialog; copy adds a second line, delete takes the selected copy off
        ((ChartPresenter) field(ndChart, "chartService")).loadChartSettings();
        for (int i = 0; i < 3; i++) StartProgram.settle();
        // its OHLC bars in view lie inside the plot too; the layout holds the volume study: the volume band under the price
        barsInsideThePlot(((NDChartViewTrading) chartHost.getChildAt(0)).surface);
        volumeBandUnderThePrice(((NDChartViewTrading) chartHost.getChildAt(0)).surface);
        app.chart.series.ChartPanel lined = ((NDChartViewTrading) chartHost.getChildAt(0)).surface.getChart();
        assertEquals(0xFFB36BFF, lined.getStudyManager().getAllStudies().iterator().next().getPlots().iterator().next().getSeries().getChart().getStyle(0).getFirstValue());
        List<app.chart.drawing.Drawing> lines = lined.getItemEditor().itemsByLayer.get(0);
        assertEquals(1, lines.size());
        // it lies at the bars of its saved times (1 and 8 December 2025)
        double[] barTimes = lined.getChartSeries().getBaseSeries().getCachedSeries();
        assertEquals(1764547200000d, barTimes[(int) lines.get(0).startPoint.x], 0);
        assertEquals(1765152000000d, barTimes[(int) lines.get(0).endPoint.x], 0);
        tapLine(((NDChartViewTrading) chartHost.getChildAt(0)).surface, lined.getSeriesController().getMainData().getPlot().getSeries(), 99.15);
        app.chart.task.EditLineDialog editLine = (app.chart.task.EditLineDialog)
                ((FragmentActivity) nd).getSupportFragmentManager().findFragmentByTag("EditLineDialog");
        assertEquals(lines.get(0), editLine.line);
        // its colour button opens the colours panel: a swatch tapped colours the line
        editLine.getView().findViewById(R.id.lineColorBtn).performClick();
        ViewGroup swatches = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.GridLayout.class);
        swatches.getChildAt(4).performClick();
        assertEquals(0xFFEF5350, editLine.line.getColor());
        editLine.getView().findViewById(R.id.copyLineBtn).performClick();
        StartProgram.settle();
        assertEquals(2, lines.size());
        editLine.getView().findViewById(R.id.deleteLineBtn).performClick();
        StartProgram.settle();
        assertEquals(Arrays.asList(editLine.line), lines);

        // changing the charted symbol (toolbar search -> the symbol picker's choice) starts the chart again: the licence is asked again and refuses
        nd.findViewById(R.id.tb_search).performClick();
        StartProgram.settle();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment", picker.getStringExtra("Fragment"));
        shadowOf(nd).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SINGLE_SELECT_INTENT_DATA_KEY", "AKBNK"));
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertEquals(2, ChartLicenceServer.shared().queries().size());
        assertEquals("GARAN", lastBarQuery().get("symbol"));
        assertNull(api.getApplicationChartDatabase());
        // behind the check again (the refused start dropped the chart database): theme, then the saved settings or the default
        themeOfTheApp(api, ndChart);
        ((ChartPresenter) field(ndChart, "chartService")).loadChartSettings();
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertEquals("AKBNK", ((TextView) nd.findViewById(R.id.titleHolder)).getText().toString());
        assertEquals("AKBNK", lastBarQuery().get("symbol"));

        // compare with another symbol: the settings button's popup -> compare -> the picker's choice is charted over it
        nd.findViewById(R.id.tb_hamburger).performClick();
        ViewGroup items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popupList);
        items.measure(0, 0);
        items.layout(0, 0, 600, 600);
        assertEquals(nd.getString(R.string.str_compare_symbol), ((TextView) items.getChildAt(0).findViewById(R.id.popupItemLabel)).getText().toString());
        items.getChildAt(0).performClick();
        StartProgram.settle();
        picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(nd).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SINGLE_SELECT_INTENT_DATA_KEY", "THYAO"));
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertEquals("THYAO", lastBarQuery().get("symbol"));
        app.chart.series.ChartPanel panel = ((NDChartViewTrading) chartHost.getChildAt(0)).surface.getChart();
        app.chart.series.ChartPlotBuilder overlay = panel.getSeriesController().getSeriesList().get(0);
        assertEquals("THYAO", overlay.getInstrument().getSymbol());
        assertNotNull(overlay.getPlot());
        // the layout saved as AKBNK's (which the user saved before, with the volume study) with the compared symbol's line (its colours set against the chart database's line colours)
        menu(nd, R.string.save_as_symbol_default);
        assertEquals(nd.getString(R.string.chart_settings_stored), dialogText());
        String akbnk = Integer.toHexString(stubs.analyst.AnalystServer.get().data().symbol("AKBNK").id);
        String compared = new String(android.util.Base64.decode(stubs.bridge.SettingCalls.items("demo").get("IQCHARTA|" + akbnk).replace('_', '+'), 0), "UTF-8");
        assertTrue(compared, compared.contains("instr=\"THYAO|") && compared.contains("cd=\"VOL\""));
        // loaded back, the layout asks for the compared symbol's bars again and charts its line
        int before = ChartRoutes.received().size();
        ((ChartPresenter) field(ndChart, "chartService")).loadChartSettings();
        for (int i = 0; i < 10 && ChartRoutes.received().subList(before, ChartRoutes.received().size()).stream().noneMatch(q -> "THYAO".equals(q.get("symbol"))); i++) {
            StartProgram.settle();
        }
        StartProgram.settle();
        assertTrue(ChartRoutes.received().subList(before, ChartRoutes.received().size()).stream().anyMatch(q -> "THYAO".equals(q.get("symbol"))));
        panel = ((NDChartViewTrading) chartHost.getChildAt(0)).surface.getChart();
        overlay = panel.getSeriesController().getSeriesList().get(0);
        assertEquals("THYAO", overlay.getInstrument().getSymbol());
        assertNotNull(overlay.getPlot());
        // its bars come in after the request
        for (int i = 0; i < 10 && Arrays.stream(plotted(overlay.getPlot().getSeries())).allMatch(Double::isNaN); i++) {
            StartProgram.settle();
        }
        // the compared symbol's line tapped on the chart opens its edit dialog; its delete button takes it off the chart
        tapLine(((NDChartViewTrading) chartHost.getChildAt(0)).surface, overlay.getPlot().getSeries());
        app.chart.task.EditOverlayDialog editOverlay = (app.chart.task.EditOverlayDialog)
                ((FragmentActivity) nd).getSupportFragmentManager().findFragmentByTag("EditOverlayDialog");
        assertEquals(overlay, editOverlay.overlay);
        // its type button's popup -> Candlestick: the compared symbol is drawn as candles and the button shows the candlestick icon
        editOverlay.instrumentTypeButton.performClick();
        tapText(popup(), nd.getString(R.string.candle_stick));
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertTrue(overlay.getPlot() instanceof app.chart.series2.CandlestickSeries);
        assertEquals(R.drawable.ic_tb_candlestick_normal, shadowOf(editOverlay.instrumentTypeButton.getDrawable()).getCreatedFromResId());
        editOverlay.deleteButton.performClick();
        StartProgram.settle();
        assertTrue(panel.getSeriesController().getSeriesList().isEmpty());
        assertNull(((FragmentActivity) nd).getSupportFragmentManager().findFragmentByTag("EditOverlayDialog"));

        // studies: the toolbar's studies list shows the layout's SMA ticked; unticking takes it off the chart, ticking draws it again
        app.chart.output.StudyManager studies = panel.getStudyManager();
        app.chart.studies.StudyPlotGroup sma = studies.getAllStudies().iterator().next();
        assertTrue(studies.hasPane(sma.getIndex()));
        nd.findViewById(R.id.tb_studies).performClick();
        StartProgram.settle();
        tapText(popup(), sma.getLabel());
        assertFalse(studies.hasPane(sma.getIndex()));
        tapText(popup(), sma.getLabel());
        assertTrue(studies.hasPane(sma.getIndex()));
        // add a study: the list's More -> the add-study dialog's study list -> RSI -> its settings (period 14) -> OK: the chart carries an RSI
        tapText(popup(), nd.getString(R.string.more_));
        StartProgram.settle();
        app.chart.studies.StudyDialog dialog = pickStudy("Relative strength index");
        // its settings: period 20, saved as the favourite RSI, then OK
        com.veldefen.ui.views.GradusView period = ((app.chart.studies.StudySettingsView2) dialog.currentView).parameterViews.get(0).getGradusView();
        period.field.setText("20");
        tapText(dialog.root, "Save");
        assertEquals("Study settings have been successfully saved.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tapText(dialog.root, nd.getString(R.string.ok));
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertFalse(dialog.isShowing());
        assertEquals(2, studies.getAllStudies().size());
        assertTrue(studies.getAllStudies().stream().anyMatch(st -> "RSI".equals(st.getStudyCode()) && studies.hasPane(st.getIndex())
                && st.getStudy().getSettings().getInt("period") == 20));
        // the favourite: the dialog opened again offers the RSI with its saved period
        dialog = moreStudy(nd, "Relative strength index");
        assertEquals(20, ((app.chart.studies.StudySettingsView2) dialog.currentView).parameterViews.get(0).getGradusView().getValue(), 0);
        dialog.dismiss();

        // a study tapped on the chart opens its settings (the chart's toolbar hears of the selection): the SMA's line -> period 30 -> OK rebuilds it
        app.chart.ChartSurfaceView surface = ((NDChartViewTrading) chartHost.getChildAt(0)).surface;
        tapLine(surface, sma.getPlots().iterator().next().getSeries());
        app.chart.studies.StudySettingsDialog edit = (app.chart.studies.StudySettingsDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(sma, edit.info);
        com.veldefen.ui.views.GradusView smaPeriod = ((app.chart.studies.StudySettingsView2) edit.currentView).parameterViews.get(0).getGradusView();
        assertEquals(14, smaPeriod.getValue(), 0);
        smaPeriod.field.setText("30");
        tapText(edit.root, nd.getString(R.string.ok));
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertEquals(2, studies.getAllStudies().size());
        assertTrue(studies.getAllStudies().stream().anyMatch(st -> "SMA".equals(st.getStudyCode()) && studies.hasPane(st.getIndex())
                && st.getStudy().getSettings().getInt("period") == 30));
        // an SMA of the user's own: the add dialog shows its line's colour row; period 50 -> OK
        dialog = moreStudy(nd, "Simple moving average");
        assertEquals("SMA", colourRow(dialog).getTag());
        ((app.chart.studies.StudySettingsView2) dialog.currentView).parameterViews.get(0).getGradusView().field.setText("50");
        tapText(dialog.root, nd.getString(R.string.ok));
        for (int i = 0; i < 3; i++) StartProgram.settle();
        app.chart.studies.StudyPlotGroup own = studies.getAllStudies().stream().filter(st -> st.getStudy().getSettings().getInt("period") == 50).findFirst().get();
        // its line tapped opens its settings with the row: its swatch -> the picker's yellow -> OK draws the line in yellow
        tapLine(surface, own.getPlots().iterator().next().getSeries());
        edit = (app.chart.studies.StudySettingsDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(own, edit.info);
        colourRow(edit).performClick();
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.GridLayout.class).getChildAt(6).performClick();
        assertEquals(0xFFFFEB3B, colourRow(edit).getColor());
        tapText(edit.root, nd.getString(R.string.ok));
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertTrue(java.util.Collections.frequency(new Frame(surface).lines, 0xFFFFEB3B) > 20);
        // the other studies of the list with values of the user's own: EMA 10, WMA 12, MACD 8 / 21 / 5, Bollinger bands 15 / 1.5
        addStudy(nd, "Exponential moving average", "10");
        addStudy(nd, "Weighted moving average", "12");
        addStudy(nd, "MACD", "8", "21", "5");
        addStudy(nd, "Bollinger bands", "15", "1.5");
        assertEquals(7, studies.getAllStudies().size());
        // each draws its arithmetic on the chart's bars; its line tapped opens its settings with its values
        for (app.chart.studies.StudyPlotGroup st : studies.getAllStudies()) {
            drawsItsArithmetic(studies, st);
            if ("SMA".equals(st.getStudyCode())) continue;
            tapStudy(surface, st);
            edit = (app.chart.studies.StudySettingsDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals(st, edit.info);
            assertEquals(((Number) st.getStudy().getSettings().getParameters().values().iterator().next()).doubleValue(),
                    ((app.chart.studies.StudySettingsView2) edit.currentView).parameterViews.get(0).getGradusView().getValue(), 0);
            edit.dismiss();
        }
        // the RSI's levels 30 and 70 set to the user's own, 25 and 80, and its level lines recoloured: its line tapped -> the
        // levels' values -> each level line's swatch -> a colour of the picker -> OK
        app.chart.studies.StudyPlotGroup rsi20 = studies.getAllStudies().stream().filter(st -> "RSI".equals(st.getStudyCode())).findFirst().get();
        assertEquals(Map.of("low", 30d, "high", 70d), rsi20.getValues());
        tapStudy(surface, rsi20);
        edit = (app.chart.studies.StudySettingsDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        app.chart.studies.StudySettingsView2 rsiSettings = (app.chart.studies.StudySettingsView2) edit.currentView;
        rsiSettings.gradusViews.get("low").field.setText("25");
        rsiSettings.gradusViews.get("high").field.setText("80");
        Map<String, Integer> levelColours = Map.of("low", 0xFFEF5350, "high", 0xFFFFEB3B);
        for (String level : levelColours.keySet()) {
            rsiSettings.levelViews.get(level).get(0).performClick();
            find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.GridLayout.class).getChildAt("low".equals(level) ? 4 : 6).performClick();
        }
        tapText(edit.root, nd.getString(R.string.ok));
        for (int i = 0; i < 3; i++) StartProgram.settle();
        // the MACD's histogram: its bars stand on the zero of its pane
        app.chart.render.AbstractChartRenderer histogram = studies.getAllStudies().stream().filter(st -> "MACD".equals(st.getStudyCode())).findFirst().get()
                .getPlots().stream().filter(p -> p instanceof app.chart.series2.ZeroBaselineSeries).findFirst().get().getSeries();
        Frame columns = new Frame(surface);
        float zero = surface.getChart().getChart().toScreen(new double[]{0, 0}, histogram.getChart().getSeries(0).getYAxis(), histogram.getChart().getSeries(0).getLayer())[1];
        assertTrue(columns.rects.stream().filter(r -> Math.abs(r[1] - zero) < 1).count() > 20);

        // time scale: the toolbar's scale -> the full list of the feed's scales -> 1 hour: the chart is built again at that scale
        NDChartViewTrading view = (NDChartViewTrading) chartHost.getChildAt(0);
        int asked = ChartRoutes.received().size();
        nd.findViewById(R.id.tb_timescale).performClick();
        tapText(popup(), nd.getString(R.string.more_));
        tapText(popup(), "1 hour");
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertEquals(3600, view.surface.getChart().getTimeScale());
        assertEquals("1H", ((TextView) nd.findViewById(R.id.tb_timescale)).getText().toString());
        // AKBNK's saved layout holds the volume study: its band stays, on the hourly bars
        volumeBandUnderThePrice(view.surface);
        // the symbol's hourly bars are asked for (the compared symbol's own request may come before or after)
        assertTrue(ChartRoutes.received().subList(asked, ChartRoutes.received().size()).stream()
                .anyMatch(q -> "AKBNK".equals(q.get("symbol")) && "1h".equals(q.get("period"))));
        // the rebuilt chart's studies are computed again on the hourly bars (the old panel's stay at its daily ones)
        app.chart.output.StudyManager hourly = view.surface.getChart().getStudyManager();
        assertEquals(hourly.dataProvider.getMarket().getTimeStamps().size(), hourly.getAllStudies().stream().filter(st -> "SMA".equals(st.getStudyCode()))
                .findFirst().get().getStudy().getOutputs().values().iterator().next().size());

        // chart type: the toolbar's type button -> OHLC bars replace the candles
        nd.findViewById(R.id.tb_charttype).performClick();
        tapText(popup(), nd.getString(R.string.ohlc_chart));
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertEquals(app.chart.series2.OhlcPlot.class, view.surface.getChart().getSeriesController().getMainData().getPlot().getClass());

        // a frame of the chart is drawn on the theme's background, the SMA's line bar to bar in the colour its saved style gives;
        // then a leftward drag pans to later bars
        sma = view.surface.getChart().getStudyManager().getAllStudies().stream().filter(st -> "SMA".equals(st.getStudyCode())).findFirst().get();
        assertEquals(0xffff9f40, sma.getPlots().iterator().next().getSeries().getChart().getStyle(0).getFirstValue());
        surface = view.surface;
        Frame frame = new Frame(surface);
        assertEquals(Arrays.asList(api.getTheme().getBackgroundColor()), frame.fills);
        assertTrue(java.util.Collections.frequency(frame.lines, 0xffff9f40) > 20);
        // the x axis' labels are the times of the bars in view; no axis without a range labels its unset bound (",000,000...")
        List<String> times = new java.util.ArrayList<>();
        for (int b = (int) surface.getChart().getChart().getStartValue(); b <= surface.getChart().getChart().getEndValue(); b++) {
            times.add(new java.text.SimpleDateFormat("dd.MM HH:mm", java.util.Locale.US).format(new java.util.Date((long) surface.getChart().getChartSeries().getBaseSeries().getValueAt(b))));
        }
        List<String> labels = frame.texts.stream().filter(s -> s.matches("\\d\\d\\.\\d\\d \\d\\d:\\d\\d")).collect(java.util.stream.Collectors.toList());
        assertTrue(frame.texts.toString(), labels.size() >= 5 && times.containsAll(labels) && frame.texts.stream().noneMatch(s -> s.contains(",000,000")));
        double start = surface.getChart().getChart().getStartValue();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            surface.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 600 - i * 100, 300, 0));
        }
        assertTrue(surface.getChart().getChart().getStartValue() > start);
        // two fingers spread apart (pinch out) zoom in: fewer bars fill the width
        double range = surface.getChart().getChart().getEndValue() - surface.getChart().getChart().getStartValue();
        t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 300, 0));
        surface.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 500, 600));
        for (int i = 0; i <= 3; i++) surface.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, 500 - i * 20, 600 + i * 20));
        surface.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 440, 660));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 440, 300, 0));
        assertTrue(surface.getChart().getChart().getEndValue() - surface.getChart().getChart().getStartValue() < range);
        // the layout saved: the settings popup's "save as default" stores this chart (OHLC, RSI 20, the user's yellow SMA 50, EMA, WMA, MACD, Bollinger bands) as the user's default on the bridge
        menu(nd, R.string.save_as_default);
        assertEquals(nd.getString(R.string.chart_settings_stored), dialogText());
        Map<String, String> bridge = stubs.bridge.SettingCalls.items("demo");
        String global = new String(android.util.Base64.decode(bridge.get("IQCHARTA|k001").replace('_', '+'), 0), "UTF-8");
        assertTrue(global, global.contains("RSI") && global.contains("3600") && global.contains("cd=\"VOL\""));
        // ... and as this symbol's default (kept under the symbol's id); the popup then offers to delete it
        menu(nd, R.string.save_as_symbol_default);
        assertTrue(new String(android.util.Base64.decode(bridge.get("IQCHARTA|" + akbnk).replace('_', '+'), 0), "UTF-8").contains("3600"));
        // the symbol's default deleted: the chart set to candles, then loaded again from the saved global layout (OHLC again)
        nd.findViewById(R.id.tb_charttype).performClick();
        tapText(popup(), nd.getString(R.string.candle_stick));
        for (int i = 0; i < 3; i++) StartProgram.settle();
        // the candles drawn: the view's bar of the longest body (the symbol's bars) has it in the chart database's colour of its way
        frame = new Frame(view.surface);
        app.chart.base.layout.ChartLayout shown = view.surface.getChart().getChart();
        app.chart.series.FibonacciIndicator candles = view.surface.getChart().getSeriesController().getMainData();
        app.chart.style.SeriesStyle axis = candles.getPlot().getSeries().getChart().getSeries(0);
        com.veldefen.atas.framework.markets.series.Series barOpens = candles.getMarket().getDataCopy().get("opens"), barCloses = candles.getMarket().getDataCopy().get("closes");
        int newest = barOpens.size() - 1, longest = Math.max(0, (int) shown.getStartValue());
        for (int b = longest; b < Math.min(shown.getEndValue(), newest + 1); b++) {
            if (Math.abs(barCloses.valueAt(newest - b) - barOpens.valueAt(newest - b)) > Math.abs(barCloses.valueAt(newest - longest) - barOpens.valueAt(newest - longest))) longest = b;
        }
        float open = shown.toScreen(new double[]{longest, barOpens.valueAt(newest - longest)}, axis.getYAxis(), axis.getLayer())[1];
        float close = shown.toScreen(new double[]{longest, barCloses.valueAt(newest - longest)}, axis.getYAxis(), axis.getLayer())[1];
        app.chart2.plotparams.CandlePlotParams colours = api.getApplicationChartDatabase().getDefaultCandleStickPlotParameters();
        assertEquals(close < open ? colours.getUpColor() : colours.getDownColor(), frame.rectColour(Math.min(open, close), Math.max(open, close)));
        menu(nd, R.string.delete_symbol_default);
        assertEquals(nd.getString(R.string.chart_settings_deleted), dialogText());
        nd.findViewById(R.id.tb_hamburger).performClick();
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) popup().findViewById(R.id.popupList)).getAdapter().getItemCount());
        ((ChartPresenter) field(ndChart, "chartService")).loadChartSettings();
        for (int i = 0; i < 3; i++) StartProgram.settle();
        view = (NDChartViewTrading) chartHost.getChildAt(0);
        assertEquals(app.chart.series2.OhlcPlot.class, view.surface.getChart().getSeriesController().getMainData().getPlot().getClass());
        volumeBandUnderThePrice(view.surface);
        // the RSI read back keeps its period and draws in the chart database's colour (saved without a style of its own)
        app.chart.studies.StudyPlotGroup rsi = view.surface.getChart().getStudyManager().getAllStudies().stream()
                .filter(st -> "RSI".equals(st.getStudyCode())).findFirst().get();
        assertEquals(20, rsi.getStudy().getSettings().getInt("period"));
        assertEquals(0xFFFF5C7A, rsi.getPlots().iterator().next().getSeries().getChart().getStyle(0).getFirstValue());
        // ... its levels of the user's own, its level lines drawn in the user's colours, which its settings' rows show
        assertEquals(Map.of("low", 25d, "high", 80d), rsi.getValues());
        Map<String, Integer> levelLines = new java.util.HashMap<>();
        for (app.chart.series2.PlotBase p : rsi.getPlots()) {
            if (p instanceof app.chart.series2.ConstantLineStudy) levelLines.put(((app.chart.series2.ConstantLineStudy) p).key, p.getSeries().getChart().getStyle(0).getFirstValue());
        }
        assertEquals(levelColours, levelLines);
        tapStudy(view.surface, rsi);
        edit = (app.chart.studies.StudySettingsDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (String level : levelColours.keySet()) {
            assertEquals(levelColours.get(level), (Integer) ((app.chart.studies.StudySettingsView2) edit.currentView).levelViews.get(level).get(0).getColor());
        }
        edit.dismiss();
        // ... and the user's SMA its period and colour
        assertTrue(view.surface.getChart().getStudyManager().getAllStudies().stream().anyMatch(st -> st.getStudy().getSettings().getInt("period") == 50
                && st.getPlots().iterator().next().getSeries().getChart().getStyle(0).getFirstValue() == 0xFFFFEB3B));
        // ... and the other studies theirs, each drawing its arithmetic on the bars of the chart read back
        Map<String, Object> values = new java.util.HashMap<>();
        for (app.chart.studies.StudyPlotGroup st : view.surface.getChart().getStudyManager().getAllStudies()) {
            drawsItsArithmetic(view.surface.getChart().getStudyManager(), st);
            values.put(st.getStudyCode(), st.getStudy().getSettings().getParameters().values().toString());
        }
        assertEquals("[10]", values.get("EMA"));
        assertEquals("[12]", values.get("WMA"));
        assertEquals("[8, 21, 5]", values.get("MACD"));
        assertEquals("[15, 1.5, SMA]", values.get("BB"));

        // chart type bar: the closes drawn as bars
        nd.findViewById(R.id.tb_charttype).performClick();
        tapText(popup(), nd.getString(R.string.bar_chart));
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertEquals(app.chart.series2.VolumeBarSeries.class, view.surface.getChart().getSeriesController().getMainData().getPlot().getClass());
        // Heikin-Ashi: the chart shows the candles converted from the bars (a candle's close is the mean of its bar's open, high, low and close)
        nd.findViewById(R.id.tb_charttype).performClick();
        tapText(popup(), nd.getString(R.string.heikin_ashi));
        app.chart.series.FibonacciIndicator main = view.surface.getChart().getSeriesController().getMainData();
        for (int i = 0; i < 10 && !(main.getPlot() instanceof app.chart.series2.HeikinAshiStudy); i++) StartProgram.settle();
        assertEquals(app.chart.series2.HeikinAshiStudy.class, main.getPlot().getClass());
        Map<String, com.veldefen.atas.framework.markets.series.Series> ohlc = main.getMarket().getDataCopy();
        double[] closes = main.getPlot().getBaseSeries().getCloseSeries();
        double mean = (ohlc.get("opens").valueAt(1) + ohlc.get("highs").valueAt(1) + ohlc.get("lows").valueAt(1) + ohlc.get("closes").valueAt(1)) / 4;
        assertEquals(mean, closes[closes.length - 2], 1e-9);
    }

    @Test
    public void aChartEditDialogOpenWhenTheScreenIsMadeAgainClosesWithoutACrash() throws Exception {
        addAccelerometer();
        ChartLicenceServer.proxyDevice();
        openChartTab(StartProgram.toMainScreen("demo", "demo123"));
        turnSideways();
        Activity nd = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        for (int i = 0; i < 3; i++) StartProgram.settle();
        // behind the licence check: GARAN's saved layout; its trend line tapped opens the line's edit dialog
        NdChartPresenterImpl ndChart = field(((FragmentActivity) nd).getSupportFragmentManager().getFragments().get(0), "chartPresenter");
        themeOfTheApp(NDChartAPI.getInstance(), ndChart);
        ndChart.applyChartSettings(new NDChartSettings(NDChartInstrumentType.FOREX));
        ((ChartPresenter) field(ndChart, "chartService")).loadChartSettings();
        for (int i = 0; i < 3; i++) StartProgram.settle();
        ViewGroup chartHost = nd.findViewById(R.id.fl_chart_container);
        app.chart.series.ChartPanel lined = ((NDChartViewTrading) chartHost.getChildAt(0)).surface.getChart();
        tapLine(((NDChartViewTrading) chartHost.getChildAt(0)).surface, lined.getSeriesController().getMainData().getPlot().getSeries(), 99.15);
        assertNotNull(((FragmentActivity) nd).getSupportFragmentManager().findFragmentByTag("EditLineDialog"));
        // the system makes the screen again (a configuration change) while the dialog is open: the screen starts again
        // without the dialog, whose drawing went with the old chart
        nd.recreate();
        StartProgram.settle();
        nd = ((org.robolectric.android.controller.ActivityController<?>) field(shadowOf(nd), "controller")).get();
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertNull(((FragmentActivity) nd).getSupportFragmentManager().findFragmentByTag("EditLineDialog"));
        assertEquals(2, ChartLicenceServer.shared().queries().size());
        // ... and so does a compared symbol's edit dialog: compare with THYAO, its line tapped, the screen made again
        NdChartFragment fragment = (NdChartFragment) ((FragmentActivity) nd).getSupportFragmentManager().getFragments().get(0);
        ndChart = field(fragment, "chartPresenter");
        themeOfTheApp(NDChartAPI.getInstance(), ndChart);
        ((ChartPresenter) field(ndChart, "chartService")).loadChartSettings();
        for (int i = 0; i < 3; i++) StartProgram.settle();
        nd.findViewById(R.id.tb_hamburger).performClick();
        ViewGroup items = popup().findViewById(R.id.popupList);
        items.measure(0, 0);
        items.layout(0, 0, 600, 600);
        items.getChildAt(0).performClick();
        StartProgram.settle();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(nd).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SINGLE_SELECT_INTENT_DATA_KEY", "THYAO"));
        for (int i = 0; i < 3; i++) StartProgram.settle();
        chartHost = nd.findViewById(R.id.fl_chart_container);
        app.chart.series.ChartPlotBuilder overlay = ((NDChartViewTrading) chartHost.getChildAt(0)).surface.getChart().getSeriesController().getSeriesList().get(0);
        for (int i = 0; i < 10 && Arrays.stream(plotted(overlay.getPlot().getSeries())).allMatch(Double::isNaN); i++) {
            StartProgram.settle();
        }
        tapLine(((NDChartViewTrading) chartHost.getChildAt(0)).surface, overlay.getPlot().getSeries());
        assertNotNull(((FragmentActivity) nd).getSupportFragmentManager().findFragmentByTag("EditOverlayDialog"));
        nd.recreate();
        StartProgram.settle();
        nd = ((org.robolectric.android.controller.ActivityController<?>) field(shadowOf(nd), "controller")).get();
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertNull(((FragmentActivity) nd).getSupportFragmentManager().findFragmentByTag("EditOverlayDialog"));
        assertEquals(3, ChartLicenceServer.shared().queries().size());
    }

    /**
     * Behind the licence check, as the chart's init task goes on once NDChartAPI.init has passed it: the API takes
     * the theme the app hands the task (the chart theme of the user's theme setting).
     */
    static void themeOfTheApp(NDChartAPI api, NdChartPresenterImpl ndChart) throws Exception {
        api.changeTheme(((com.belmenex.mtxcharts.view.chart.ChartTheme) field(ndChart, "theme")).getThemeName());
    }

    /** The colour swatch of the SMA line's row in the study settings the dialog shows. */
    static com.veldefen.ui.views.RoundedRectView colourRow(app.chart.studies.StudyDialog dialog) {
        return ((app.chart.studies.StudySettingsView2) dialog.currentView).levelViews.get("sma").get(0);
    }

    /** Draws a frame of the chart, then taps the line of this renderer at the middle bar of the view. */
    static void tapLine(app.chart.ChartSurfaceView surface, app.chart.render.AbstractChartRenderer line) throws Exception {
        tapLine(surface, line, Double.NaN);
    }

    /** ... or, with a price, taps that price on the renderer's axis at the bar of the view farthest from it. */
    static void tapLine(app.chart.ChartSurfaceView surface, app.chart.render.AbstractChartRenderer line, double price) throws Exception {
        surface.surfaceChanged(surface.getHolder(), 0, 1080, 720);
        surface.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 720, android.graphics.Bitmap.Config.ARGB_8888)));
        app.chart.base.layout.ChartLayout layout = surface.getChart().getChart();
        int bar = (int) ((layout.getStartValue() + layout.getEndValue()) / 2);
        double[] values = line.getPlotOptions().getSeries(0).getSeries().getData()[0];
        for (int b = (int) layout.getStartValue() + 1; !Double.isNaN(price) && b < Math.min(layout.getEndValue(), values.length); b++) {
            if (Math.abs(values[b] - price) > Math.abs(values[bar] - price)) bar = b;
        }
        tapAt(surface, line, bar, Double.isNaN(price) ? values[bar] : price);
    }

    /** Taps the chart at this bar and this value on the renderer's axis. */
    static void tapAt(app.chart.ChartSurfaceView surface, app.chart.render.AbstractChartRenderer line, int bar, double value) throws Exception {
        app.chart.base.layout.ChartLayout layout = surface.getChart().getChart();
        float[] at = layout.toScreen(new double[]{bar, value}, line.getChart().getSeries(0).getYAxis(), line.getChart().getSeries(0).getLayer());
        int[] onScreen = new int[2];
        surface.getLocationOnScreen(onScreen);
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + layout.originX, at[1] + onScreen[1], 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + layout.originX, at[1] + onScreen[1], 0));
        StartProgram.settle();
    }

    /**
     * Draws a frame of the chart at 1080 x 720, then checks that every bar in view, high to low, lies inside its row, and
     * the row inside the plot the chart draws around it: below the top margin, above the x axis and its labels (the
     * bottom margin and the legend strip).
     */
    static void barsInsideThePlot(app.chart.ChartSurfaceView surface) {
        new Frame(surface);
        app.chart.series.ChartPanel panel = surface.getChart();
        app.chart.base.layout.ChartLayout layout = panel.getChart();
        app.chart.style.SeriesStyle priceAxis = panel.getSeriesController().getMainData().getPlot().getSeries().getChart().getSeries(0);
        android.graphics.Rect row = layout.getRowLayout().getRow(priceAxis.getLayer());
        int top = Math.max(row.top, layout.getMargins()[0]);
        int bottom = Math.min(row.bottom, 720 - layout.getMargins()[2] - (layout.isShowLegend() ? layout.getLegendHeight() : 0));
        app.chart.drawing.PriceSeries bars = panel.getChartSeries().getBaseSeries();
        for (int b = (int) layout.getStartValue(); b <= Math.min(layout.getEndValue(), bars.size() - 1); b++) {
            float high = layout.toScreen(new double[]{b, bars.getSeries().getHigh(b)}, priceAxis.getYAxis(), priceAxis.getLayer())[1];
            float low = layout.toScreen(new double[]{b, bars.getSeries().getLow(b)}, priceAxis.getYAxis(), priceAxis.getLayer())[1];
            assertTrue(b + ": " + high + " to " + low + " in " + top + " to " + bottom, high >= top && low <= bottom);
        }
    }

    /**
     * Draws a frame of the chart at 1080 x 720: the volume band lies in a row under the price's, with one column a bar in
     * view, from the band's zero up to the bar's volume (as the analyst stand-in gives it), in the chart database's bar colour
     * of a column above zero ("up").
     */
    static void volumeBandUnderThePrice(app.chart.ChartSurfaceView surface) {
        Frame frame = new Frame(surface);
        app.chart.series.ChartPanel panel = surface.getChart();
        app.chart.base.layout.ChartLayout layout = panel.getChart();
        assertNotNull(panel.getVolume());
        app.chart.style.SeriesStyle band = panel.getVolume().getChart().getChart().getSeries(0);
        app.chart.style.SeriesStyle price = panel.getSeriesController().getMainData().getPlot().getSeries().getChart().getSeries(0);
        assertTrue(layout.getRowLayout().getRow(band.getLayer()).top >= layout.getRowLayout().getRow(price.getLayer()).bottom);
        int up = Arrays.stream(panel.api.getApplicationChartDatabase().getDefaultBarPlotParameters().getColorValues().toArray())
                .filter(c -> "up".equals(c.getLabel())).findFirst().get().getValue();
        com.veldefen.atas.framework.markets.series.Series volumes = panel.getChartData().getDataCopy().get("volumes");
        float zero = layout.toScreen(new double[]{0, 0}, band.getYAxis(), band.getLayer())[1];
        int bars = 0;
        for (int b = (int) Math.ceil(layout.getStartValue()); b <= Math.min(layout.getEndValue(), volumes.size() - 1); b++, bars++) {
            float top = layout.toScreen(new double[]{b, volumes.valueAt(volumes.size() - 1 - b)}, band.getYAxis(), band.getLayer())[1];
            assertEquals(b + ": " + volumes.valueAt(volumes.size() - 1 - b), (Integer) up, frame.rectColour(top, zero));
        }
        assertEquals(bars, frame.rects.stream().filter(r -> Math.abs(r[1] - zero) < 1 && (int) r[2] == up).count());
    }

    /** A frame of the chart drawn at 1080 x 720: the colours of the lines, of the fills of the whole frame and of the other rectangles (top, bottom, colour, left, right), and the texts. */
    static class Frame extends android.graphics.Canvas {
        final List<Integer> lines = new java.util.ArrayList<>(), fills = new java.util.ArrayList<>();
        final List<double[]> rects = new java.util.ArrayList<>();
        final List<String> texts = new java.util.ArrayList<>();

        Frame(app.chart.ChartSurfaceView surface) {
            super(android.graphics.Bitmap.createBitmap(1080, 720, android.graphics.Bitmap.Config.ARGB_8888));
            surface.surfaceChanged(surface.getHolder(), 0, 1080, 720);
            surface.draw(this);
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
            lines.add(paint.getColor());
        }

        @Override
        public void drawText(String text, float x, float y, android.graphics.Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, android.graphics.Paint paint) {
            if (right - left >= 1080 && bottom - top >= 720) fills.add(paint.getColor());
            else rects.add(new double[]{top, bottom, paint.getColor(), left, right});
        }

        /** The colour of the rectangle drawn from top to bottom (within a pixel), null for none. */
        Integer rectColour(float top, float bottom) {
            return rects.stream().filter(r -> Math.abs(r[0] - top) < 1 && Math.abs(r[1] - bottom) < 1).map(r -> (int) r[2]).findFirst().orElse(null);
        }
    }

    /** A touch event of two fingers at (x1, 300) and (x2, 300). */
    static MotionEvent fingers(long t, int action, float x1, float x2) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            ids[i].id = i;
            at[i].x = i == 0 ? x1 : x2;
            at[i].y = 300;
        }
        return MotionEvent.obtain(t, t + 50, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The message of the dialog shown last. */
    static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the entry of the chart's settings popup (the hamburger button) that shows this text. */
    static void menu(Activity nd, int text) throws Exception {
        nd.findViewById(R.id.tb_hamburger).performClick();
        ViewGroup items = popup().findViewById(R.id.popupList);
        items.measure(0, 0);
        items.layout(0, 0, 600, 600);
        boolean found = false;
        for (int i = 0; i < items.getChildCount(); i++) {
            if (nd.getString(text).contentEquals(((TextView) items.getChildAt(i).findViewById(R.id.popupItemLabel)).getText())) {
                items.getChildAt(i).performClick();
                found = true;
            }
        }
        assertTrue(nd.getString(text), found);
        for (int i = 0; i < 3; i++) StartProgram.settle();
    }

    @Test
    public void withTheWebGraphToolSidewaysOpensTheWebChartWithTheSessionToken() throws Exception {
        addAccelerometer();
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        // the user's graph-tool setting (1: the web chart), saved to the user settings on the bridge
        java.lang.reflect.Method settings = AppComponentImpl.class.getDeclaredMethod("userSettings");
        settings.setAccessible(true);
        UserSettings userSettings = (UserSettings) settings.invoke(BaseApplication.getAppComponent());
        userSettings.setGraphTool(1, new UserSettings.SettingCallback() {
            public void onSuccess() { }
            public void onFailure(app.task.ResultException error) { throw new AssertionError(error); }
        });
        StartProgram.settle();
        assertEquals(1, userSettings.getGraphTool());
        // the side menu's chart row (Analysis) is titled for the web chart and opens it
        com.evrozo.mobileiq.view.main.SideMenuTaps.row(main, main.getString(R.string.strAnalysis)).performClick();
        StartProgram.settle();
        com.evrozo.mobileiq.view.main.SideMenuTaps.row(main, main.getString(R.string.str_trading_view)).performClick();
        StartProgram.settle();
        assertEquals("com.evrozo.mobileiq.view.chart.ChartFragment",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("Fragment"));

        openChartTab(main);
        turnSideways();
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrozo.mobileiq.view.chart.ChartFragment", full.getStringExtra("Fragment"));
        Activity web = StartProgram.open(full);

        WebView page = web.findViewById(R.id.webView);
        String splash = "file:///android_asset/prod/splash.html";
        assertEquals(splash, shadowOf(page).getLastLoadedUrl());
        web.getAssets().open("prod/splash.html").close();
        // the splash page has loaded: the token goes to the page's storage, then the chart page opens
        RecordingWebView.urls.clear();
        shadowOf(page).getWebViewClient().onPageFinished(page, splash);
        String token = lastBarQuery().get("authorization").substring("jwt ".length());
        assertEquals(Arrays.asList("javascript:localStorage.setItem(\"matriks/KONTROL/JWT\", \"" + token + "\");",
                "file:///android_asset/prod/index.html?v=0.0.0#/native/SymbolChart?isProperties=true&confname=android&theme=dark&symbolCode=GARAN"),
                RecordingWebView.urls);
        web.getAssets().open("prod/index.html").close();
        // the chart page reports it has loaded: the web view shows
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tw://loading-completed"));
        assertEquals(View.VISIBLE, page.getVisibility());
    }
}
