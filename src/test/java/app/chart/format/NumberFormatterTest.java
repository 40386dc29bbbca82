/*
 * Checks axis tick steps, number formatting with grouping and rounding, and colour strings that
 * put alpha last.
 */
package app.chart.format;

import static org.junit.Assert.assertEquals;

import app.chart.common.ColorParser;

import java.util.Arrays;

import org.junit.Test;

public class NumberFormatterTest {

    @Test
    public void axisTicksAreNiceStepsInsideTheRange() {
        // From 0.13 to 1.0 the step is 0.2 and the ticks start at the first multiple above 0.13.
        // From 9731.5 to 10466.2 the step is 200, giving 9800 through 10400.
        assertEquals(Arrays.asList(0.2, 0.4, 0.6, 0.8, 1.0),
                NumberFormatter.computeTicks(0.13, 1.0, 8));
        assertEquals(Arrays.asList(9800.0, 10000.0, 10200.0, 10400.0),
                NumberFormatter.computeTicks(9731.5, 10466.2, 4));
        assertEquals("12,345.68", NumberFormatter.format(12345.678));
        assertEquals("0.01234", NumberFormatter.format(0.01234));
    }

    @Test
    public void xmlColoursRoundTripWithAlphaLast() {
        int c = 0x80FF8000; // half-transparent orange
        // The ARGB int 0x80FF8000 is written as rrggbbaa: ff8000 followed by the alpha 80.
        assertEquals("ff800080", ColorParser.format(c));
        assertEquals(c, ColorParser.parseColor(ColorParser.format(c)));
        // A six-digit string with no alpha gets full alpha, FF.
        assertEquals(0xFF102030, ColorParser.parseColor("#102030"));
    }
}
