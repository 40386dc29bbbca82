package app.chart.series2;

import app.chart.render.AbstractChartRenderer;
import app.chart.style.LabeledValue;
import app.chart.xml.PlotDefaults;
import app.chart2.params.ColorValueList;
import app.chart2.params.MarkerSource;
import app.chart.common.ColorParser;
import android.text.TextUtils;

import com.veldefen.atas.framework.markets.series.Series;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Abstract base for series plot objects.
 */
public abstract class PlotBase {

    public AbstractChartRenderer chartSeries;

    /**
     * constructs a new instance.
     */
    public PlotBase() {
    }

    public final AbstractChartRenderer getSeries() {
        return chartSeries;
    }

    /**
     * returns the count of padded values (starting offset) for the plot.
     *
     * @param rows   the number of rows at the chart
     * @param series series
     * @return the NaN value count
     */
    public static int getCountWithOffset(int rows, Series series) {
        // A null series has no padding. The result always equals the index at which alignValues
        // starts copying, so the two stay in step.
        if (series == null) return 0;
        int offset = 0;
        // Taking the larger value means a series longer than the chart is never cut, and a zero
        // shift never gives a negative count.
        rows = Math.max(rows, series.size());
        // Example with 10 rows and 7 values: shift 0 pads 3, shift 2 pads 5, shift -2 pads 1. A
        // negative start position is clamped to 0.
        if (series.shift() == 0) {
            offset = rows - series.size();
        } else {
            if (series.shift() < 0) {
                int shift = Math.abs(series.shift());
                int startPos = rows - series.size() - shift;
                offset = (startPos < 0) ? 0 : startPos;
            } else {
                offset = rows + series.shift() - series.size();
            }
        }
        return offset;
    }

    /**
     * returns the positive shift value of series. negative shift is irrelevant.
     *
     * @param series series
     * @return positive shift value; 0 if series's shift value is zero or negative.
     */
    public static int getPositiveShift(Series series) {
        int shift = series.shift();
        return shift > 0 ? shift : 0;
    }

    /**
     * writes the specified line series settings as XML.
     *
     * @param strokeColors line series's symbols
     * @param fillColor    line series's filled color. set null to no-fill
     * @param colors       specific multi-colors to XML
     * @param lineColors   line series's stroke colors
     * @param thickness    line series's thickness
     * @param serializer   serializer
     * @param ref          the reference symbol
     * @param defaultValue default plot parameters
     * @throws IllegalArgumentException serializer error
     * @throws IllegalStateException    serializer error
     * @throws IOException              IO exception
     */
    public static void writeLineXml(MarkerSource[] strokeColors, LabeledValue fillColor,
                                    LabeledValue[] colors, LabeledValue[] lineColors, float thickness, XmlSerializer serializer, String ref,
                                    final PlotDefaults defaultValue) throws IllegalArgumentException,
            IllegalStateException, IOException {
        serializer.startTag("", "lnp");
        serializer.attribute("", "vis", Boolean.toString(true));
        serializer.attribute("", "sw", Float.toString(thickness));

        // write line style
        serializer.attribute("", "ls", "solid");

        serializer.attribute("", "ref", ref);
        // A null fill writes no cfl attribute, which is how writeLineXmlNoFill omits the fill.
        if (fillColor != null) {
            serializer.attribute("", "cfl", ColorParser.format(fillColor.getValue()));
        }
        // The stks block is written only when hasCustomColors reports that the line colours differ
        // from the defaults.
        if (lineColors != null && lineColors.length > 0 && hasCustomColors(lineColors, defaultValue)) {
            serializer.startTag("", "stks");
            for (int i = 0; i < lineColors.length; i++) {
                serializer.startTag("", "clr");
                serializer.attribute("", "rgba", ColorParser.format(lineColors[i].getValue()));
                // A name is written only when the label is non-empty.
                if (!TextUtils.isEmpty(lineColors[i].getLabel())) {
                    serializer.attribute("", "nam", lineColors[i].getLabel());
                }
                serializer.endTag("", "clr");
            }
            serializer.endTag("", "stks");
        }
        // Line series symbol
        if (strokeColors != null && strokeColors.length > 0) {
            serializer.startTag("", "syms");
            for (int i = 0; i < strokeColors.length; i++) {
                strokeColors[i].writeXml(null, serializer);
            }
            serializer.endTag("", "syms");
        }
        serializer.endTag("", "lnp");
    }

    public static void writeLineXmlNoFill(MarkerSource[] strokes, LabeledValue[] colors,
                                          LabeledValue[] strokeColors, float thickness, XmlSerializer serializer, String ref,
                                          final PlotDefaults values) throws IllegalArgumentException,
            IllegalStateException, IOException {
        writeLineXml(strokes, null, colors, strokeColors, thickness, serializer, ref, values);
    }

    /**
     * writes the specified fill colors as XML.
     *
     * @param colors fill color set
     */
    public static void writeColorsXml(LabeledValue[] colors, XmlSerializer serializer)
            throws IllegalArgumentException, IllegalStateException, IOException {
        if (colors != null && colors.length > 0) {
            serializer.startTag("", "cfls");
            for (int i = 0; i < colors.length; i++) {
                serializer.startTag("", "clr");
                if (!TextUtils.isEmpty(colors[i].getLabel())) {
                    serializer.attribute("", "nam", colors[i].getLabel());
                }
                serializer.attribute("", "rgba", ColorParser.format(colors[i].getValue()));
                serializer.endTag("", "clr");
            }
            serializer.endTag("", "cfls");
        }
    }

    public static void writeBarXml(LabeledValue[] colors, XmlSerializer serializer, String ref)
            throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.startTag("", "barp");
        serializer.attribute("", "vis", Boolean.toString(true));
        serializer.attribute("", "ref", ref);
        writeColorsXml(colors, serializer);
        serializer.endTag("", "barp");
    }

    /**
     * checks if line colors are different from default colors.
     *
     * @param lineColors   line colors
     * @param defaultValue default plot parameters
     * @return false if any line color equals the default line color at its index; true otherwise.
     */
    public static boolean hasCustomColors(LabeledValue[] lineColors, final PlotDefaults defaultValue) {
        // Returns false as soon as any colour equals the default at the same index. With null
        // defaults, null parameters or an empty array it returns true.
        for (int i = 0; i < lineColors.length; i++) {
            if (defaultValue != null) {
                ColorValueList dp = defaultValue.getDefaultLinePlotParameters().getParameters();
                if (dp != null) {
                    if (dp.getParameter(i).getColor() == lineColors[i].getValue()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * returns the series values aligned by the NaN padded series plots offset.
     *
     * @param totalCount total rows count to be drawn
     * @param series     series to align
     * @return aligned values
     */
    public static double[] alignValues(final int totalCount, final Series series) {
        // Taking the larger of the two keeps every series value. Example with totalCount 10 and 7
        // values: shift 0 gives 10 slots with values from index 3, and shift 2 gives 12 slots with
        // values from index 5. The slots before that index hold NaN, not 0.
        final int rows = Math.max(totalCount, series.size());
        double[] safeValues = null;
        int index = 0;
        // rows offset of series data is zero: drawing series to end rows.
        if (series.shift() == 0) {
            safeValues = new double[rows];
            index = rows - series.size();
            series.copyTo(0, safeValues, index, series.size());
        }
        else if (series.shift() < 0) {
            int shift = Math.abs(series.shift());
            // A negative shift shortens the array by the shift, and the start index is clamped to
            // 0.
            safeValues = new double[rows - shift];
            index = rows - series.size() - shift;
            if (index < 0) {
                index = 0;
            }
            series.copyTo(0, safeValues, index, safeValues.length - index);
        }
        else {
            safeValues = new double[rows + series.shift()];
            index = rows + series.shift() - series.size();
            series.copyTo(0, safeValues, index, series.size());
        }
        // pad the leading values with NaN
        for (int i = 0; i < index; i++) {
            safeValues[i] = Double.NaN;
        }
        return safeValues;
    }
}
