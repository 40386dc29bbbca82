package app.chart2.params;

import app.chart.style.PointMarker;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/** Something a series draws at its points (a symbol), written to the chart XML as a "sym". */
public abstract class MarkerSource {
    public abstract PointMarker getMarker();

    public abstract void writeXml(String ref, XmlSerializer serializer) throws IOException;
}
