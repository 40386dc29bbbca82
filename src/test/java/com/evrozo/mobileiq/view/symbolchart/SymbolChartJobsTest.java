package com.evrozo.mobileiq.view.symbolchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import com.evrozo.mobileiq.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;
import java.util.Map;

import stubs.StartProgram;
import stubs.Stubs;
import stubs.analyst.ChartRoutes;

/**
 * The chart jobs from the start: My Page -> a watch-list row -> the symbol detail's chart tab, its
 * close-price line chart per period, and turning the phone sideways to the full chart.
 */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(shadows = {ShadowRealTabHost.class, ShadowRealTabHost.RealTabSpec.class})
public class SymbolChartJobsTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    /** Signs in, taps the first My Page row and then the symbol detail's chart tab. */
    static Activity openChartTab() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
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

    static Map<String, String> lastBarQuery() {
        List<Map<String, String>> q = ChartRoutes.received();
        return q.get(q.size() - 1);
    }

    @Test
    public void closePriceLineChartPerPeriodThenSidewaysOpensTheNativeChart() throws Exception {
        addAccelerometer();
        Activity detail = openChartTab();

        // 1 minute is chosen first: the bars of the last 3 days from the analyst stand-in, drawn by the HTML chart.
        assertEquals("GARAN", lastBarQuery().get("symbol"));
        assertEquals("1m", lastBarQuery().get("period"));
        WebView chart = detail.findViewById(R.id.chartWebView);
        String page = shadowOf(chart).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("'99.15']"));
        // the live summary under the chart: the config's rows with the symbol's prices
        ViewGroup summary = detail.findViewById(R.id.rcGraphSummary);
        assertEquals("Last", ((TextView) summary.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("99,15", ((TextView) summary.getChildAt(0).findViewById(R.id.tvValue)).getText().toString());

        detail.findViewById(R.id.cllChartType1Day).performClick();
        StartProgram.settle();
        assertEquals("1d", lastBarQuery().get("period"));
        assertTrue(shadowOf(chart).getLastLoadDataWithBaseURL().data.contains("/"));

        // graph tool 0 (the config's default): sideways opens the native chart in landscape
        turnSideways();
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(full);
        assertEquals("com.evrozo.mobileiq.view.ndchart.NdChartFragment", full.getStringExtra("Fragment"));
        assertEquals("GARAN", full.getBundleExtra("Data").getString("SYMBOL_CODE"));
    }
}
