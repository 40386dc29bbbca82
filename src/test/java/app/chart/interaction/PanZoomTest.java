/*
 * Draws a volume chart of 100 bars into a 1000 by 600 bitmap, then drives ZoomHandler and
 * RangeAdjuster on it and reads the visible range back from its ChartLayout. The setup has to draw
 * once so that the layout has its row bounds and x scale. xOfBar then turns bar indices into
 * pixels on row 127, which is also the row passed to both handlers.
 */
package app.chart.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import app.chart.base.layout.ChartLayout;
import app.chart.render.AbstractChartRenderer;
import app.chart.series2.VolumeSeries;
import app.chart2.plotparams.BarPlotParams;

import com.veldefen.atas.framework.markets.series.Series;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pinch and drag on a drawn chart: zoom around the touched bar, no scrolling past the oldest bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PanZoomTest {

    private static final int ROW = 127; // the volume plot's row and axis

    private AbstractChartRenderer chart;
    private ChartLayout layout;

    @Before
    public void drawHundredBars() {
        BarPlotParams bars = new BarPlotParams(1, 1, true);
        bars.getBarColors().setColorAt(0xffef5350, "down");
        bars.getBarColors().setColorAt(0xff26a69a, "up");
        VolumeSeries volume = new VolumeSeries(1, bars);
        Series volumes = new Series("volumes");
        // Each of the 100 bars gets a volume, 1000 through 1099.
        for (int i = 0; i < 100; i++) {
            volumes.add(1000 + i);
        }
        Map<String, Series> data = new HashMap<>();
        data.put("volumes", volumes);
        volume.update(100, data);

        chart = volume.getChart();
        layout = chart.getChart();
        layout.getRowLayout().setBounds(new Rect(0, 0, 1000, 600));
        layout.getRowLayout().updateLayout(Collections.singleton(ROW), new Rect());
        layout.setOffsetX(0);
        layout.setOffsetY(100);
        // The data limits span bar 0 through 99, the indices of the 100 bars loaded.
        layout.dataLimits = new double[] { 0, 99, 0, 0 };
        chart.draw(new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)), 0, 0, 1000, 600,
                new Paint(), new TextPaint());
    }

    private float xOfBar(double bar) {
        // The same row number is passed twice, once for the row and once for the axis, since the
        // volume plot uses 127 for both.
        return layout.toScreenPoint(new double[] { bar, 0 }, ROW, ROW)[0];
    }

    @Test
    public void pinchZoomsAroundTheTouchedBar() {
        new ZoomHandler(chart, true, 2f).adjustZoom(1, xOfBar(25), 300, ROW);
        // half the bars, the touched bar keeps its place: 25 - 0.25 * 50 .. 25 + 0.75 * 50
        assertEquals(12.5, layout.getStartValue(), 0.05);
        // Before the pinch the view is 100 bars wide and bar 25 sits a quarter of the way in.
        // Factor 2 leaves 50 bars with bar 25 still a quarter in, which gives 12.5..62.5.
        assertEquals(62.5, layout.getEndValue(), 0.05);
    }

    @Test
    public void dragPastTheOldestBarIsHeldBack() {
        layout.setOffsetX(5);
        layout.setOffsetY(55);
        RangeAdjuster pan = new RangeAdjuster(chart);
        // The drag goes from bar 10's x to bar 20's x, ten bars to the right, which would move the
        // start from 5 toward -5, before the first bar.
        pan.adjustRange(xOfBar(10), 300, xOfBar(20), 300, 2, ROW);
        // The start stays at 5 rather than going below bar 0, and the adjuster reports the move as
        // pending.
        assertEquals(5, layout.getStartValue(), 1e-9);
        assertTrue(pan.pending);
    }
}
