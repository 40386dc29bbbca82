/*
 * Holds the settings of a circle point symbol, turns them into the marker that draws it, derives
 * recoloured copies and writes itself as a sym XML element.
 */
package app.chart.series2.symbol;

import app.chart.common.ColorParser;
import app.chart.params.LinePlotParams;
import app.chart.style.CircleMarker;
import app.chart.style.PointMarker;
import app.chart2.params.MarkerSource;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/** A circle symbol: fill and stroke colour, diameter and name. */
public class CircleSymbolParams extends LinePlotParams {
    public final int fillColor;
    public final int strokeColor;
    public final float size;
    public final String name;

    public CircleSymbolParams(int fillColor, int strokeColor, float size, String name) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.size = size;
        this.name = name;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    @Override
    public PointMarker getMarker() {
        // The marker takes a radius, so the stored diameter is halved: a size of 8 gives radius 4.
        return new CircleMarker(fillColor, strokeColor, size / 2, name);
    }

    @Override
    public MarkerSource createValues(int color, String label) {
        // The copy uses the one colour for both fill and stroke, keeps the size and takes the
        // label as its name.
        return new CircleSymbolParams(color, color, size, label);
    }

    @Override
    public void writeXml(String ref, XmlSerializer serializer) throws IOException {
        serializer.startTag("", "sym");
        serializer.attribute("", "vis", "true");
        serializer.attribute("", "tp", "circle");
        // The name attribute is written only when a name is set.
        if (name != null) {
            serializer.attribute("", "nam", name);
        }
        serializer.attribute("", "cfl", ColorParser.format(fillColor));
        serializer.attribute("", "stk", ColorParser.format(strokeColor));
        // Width and height both carry the diameter, as a circle is as wide as it is tall.
        serializer.attribute("", "w", Float.toString(size));
        serializer.attribute("", "h", Float.toString(size));
        serializer.endTag("", "sym");
    }
}
