/*
 * Checks that ChartLayout maps chart values to pixels inside a row and back again. It also checks
 * that a y range whose minimum equals its maximum is widened, and that the widened range survives
 * the layout's preparation for drawing.
 */
package app.chart.base.layout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChartLayoutTest {

    @Test
    public void pricesMapToPixelsOfTheirRowAndBack() {
        ChartLayout layout = new ChartLayout();
        // The row's rectangle runs from top 100 to bottom 300, so it is 200 px high. Row 0 is the
        // same index that the axis setters and toScreenPoint are given below.
        layout.getRowLayout().putRow(new Rect(0, 100, 200, 300), 0);
        layout.xAxisMin = 10;
        layout.xAxisScale = 5;
        layout.setYAxisMin(20, 0);
        layout.setYAxisMax(40, 0);

        float[] p = layout.toScreenPoint(new double[] {14, 25}, 0, 0);
        assertEquals(20f, p[0], 1e-3);   // 4 bars right of the first at 5 px each
        assertEquals(250f, p[1], 1e-3);  // a quarter up the 200 px row

        // The 100 and 300 are the row's top and bottom, so the inverse works over the same 200 px
        // span and should give back the starting values 14 and 25.
        double[] back = layout.convertPoint(p[0], p[1], 100, 300);
        assertEquals(14, back[0], 1e-6);
        assertEquals(25, back[1], 1e-6);
    }

    @Test
    public void aFlatRangeIsWidenedAndKeptForTheDraw() {
        ChartLayout layout = new ChartLayout();
        layout.setYAxisMin(50, 1);
        layout.setYAxisMax(50, 1);
        // With minimum and maximum both at 50 the range has no height, and refreshing the axis
        // opens it by 0.5 on each side, to 49.5..50.5.
        layout.refreshYAxis(1);
        assertEquals(49.5, layout.getYAxisMin(1), 1e-9);
        assertEquals(50.5, layout.getYAxisMax(1), 1e-9);

        // preparing the axis for a draw keeps the range computeRange just set
        layout.prepareYAxis(1);
        assertEquals(49.5, layout.getYAxisMin(1), 1e-9);
    }
}
