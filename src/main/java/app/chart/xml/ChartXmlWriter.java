/*
 * Writes a chart as XML through the inherited serializer. The writer opens and closes chart, view
 * and layer elements in pairs, and emits one element each for instruments, studies, volume and
 * drawings. Each element gets a numeric id from nextId. Instruments and the volume study are also
 * entered in the shared ids map under string keys, and the ref methods later turn those keys into
 * <it ref> elements. writeInstruments must therefore run before writeInstrumentRef or
 * writeStudyRef.
 */
package app.chart.xml;

import app.chart.studies.StudyPlotGroup;
import app.chart.series2.ChartSeries;
import app.chart.series2.VolumeSeries;
import app.core.data.source.setup.ChartSetup;
import app.chart2.ChartRequest;
import app.chart.common.ColorParser;
import app.chart.util.ChartUtils;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.studies.vol.VolProperty;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import app.chart.model.ChartPoint;
import app.chart.drawing.Drawing;
import app.chart.drawing.FibonacciTool;
import app.chart.drawing.HorizontalLine;
import app.chart.drawing.ShapeDrawing;
import app.chart.drawing.TextAnnotation;
import app.chart.series.ChartPlotBuilder;
import app.chart.series.FibonacciIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChartXmlWriter extends XmlWriterBase
{

	public ChartXmlWriter(ApplicationChartDatabase database) throws IllegalArgumentException,
			IllegalStateException, IOException
	{
		super(database);
	}

	// key of an instrument: its label and the id of its base series
	public static String instrumentKey(ChartSeries plot)
	{
		// The key joins the label and the base series id with "|". For example, label "ES" with
		// base id 4 gives "ES|4", the same key writeInstrument registers.
		return plot.getLabel() + "|" + plot.getBaseSeries().getId();
	}

	public void writeInstrumentRef(ChartSeries ref) throws IllegalArgumentException, IllegalStateException,
			IOException
	{
		// Unboxing fails with a NullPointerException if this key was never registered, so the
		// instrument must be written first.
		int refId = ids.get(instrumentKey(ref));
		writeRef(refId);
	}

	public void endChart() throws IllegalArgumentException, IllegalStateException, IOException
	{
		// end chart
		serializer.endTag("", "chart");
	}

	public void endLayer() throws IllegalArgumentException, IllegalStateException, IOException
	{
		// end layer
		serializer.endTag("", "lay");
	}

	public void endView() throws IllegalArgumentException, IllegalStateException, IOException
	{
		// end view
		serializer.endTag("", "view");
	}

	public void startLayer() throws IllegalArgumentException, IllegalStateException, IOException
	{
		// start layer
		serializer.startTag("", "lay");
	}

	public void writeStudyRef() throws IllegalArgumentException, IllegalStateException, IOException
	{
		// This resolves only after writeInstruments has been called with a non-null volume, since
		// that step registers the key.
		int refId = ids.get(VolProperty.STUDY_CODE);
		writeRef(refId);
	}

	/**
	 * Writes a trend line.
	 * 
	 * @return the id of the written element
	 */
	public final int writeTrendLine(Drawing item) throws IllegalArgumentException,
			IllegalStateException, IOException
	{
		// Takes the next id before writing, so the returned id matches the id attribute. Inside
		// writeDrawings this element can be nested in a fbln element.
		int id = nextId();
		ChartPoint p1 = item.getStartPoint();
		ChartPoint p2 = item.getEndPoint();
		serializer.startTag("", "tln");
		serializer.attribute("", "id", Integer.toString(id));
		serializer.attribute("", "ts", Integer.toString(item.getInitialTimeScale()));
		serializer.attribute("", "x1", Double.toString(p1.getX()));
		serializer.attribute("", "y1", Double.toString(p1.getY()));
		// The point time is divided by 1000.0 and keeps its fraction, so 1500 is written as 1.5.
		serializer.attribute("", "t1", Double.toString(p1.getTime() / 1000.0));
		serializer.attribute("", "x2", Double.toString(p2.getX()));
		serializer.attribute("", "y2", Double.toString(p2.getY()));
		serializer.attribute("", "t2", Double.toString(p2.getTime() / 1000.0));
		serializer.attribute("", "m", Double.toString(item.getSlope()));
		// priceType returns null for any code outside its switch.
		serializer.attribute("", "tp", priceType(item.getLineType()));
		writeLineStyle(item.getColor());
		serializer.endTag("", "tln");
		return id;
	}

	/**
	 * Writes a txt element with nested cfls (text and border colors) and fnt (font name and size)
	 * children, then returns its id.
	 */
	public final int writeTextLabel(TextAnnotation item) throws IOException
	{
		int id = nextId();
		serializer.startTag("", "txt");
		serializer.attribute("", "id", Integer.toString(id));
		ChartPoint p1 = item.getStartPoint();
		serializer.attribute("", "x", Double.toString(p1.getX()));
		serializer.attribute("", "y", Double.toString(p1.getY()));
		serializer.attribute("", "t", Double.toString(p1.getTime() / 1000.0));
		serializer.attribute("", "ts", Integer.toString(item.getInitialTimeScale()));
		serializer.attribute("", "msg", item.getText());
		serializer.startTag("", "cfls");
		serializer.attribute("", "clr", ColorParser.format(item.getTextColor()));
		serializer.attribute("", "cfl", ColorParser.format(item.getBorderColor()));
		serializer.endTag("", "cfls");
		serializer.startTag("", "fnt");
		serializer.attribute("", "nam", item.getFontName());
		serializer.attribute("", "sz", Integer.toString(item.getTextSize()));
		serializer.endTag("", "fnt");
		serializer.endTag("", "txt");
		return id;
	}

	public final int writeHorizontalLine(HorizontalLine item) throws IllegalArgumentException,
			IllegalStateException, IOException
	{
		int id = nextId();
		serializer.startTag("", "hln");
		serializer.attribute("", "ts", Integer.toString(item.getInitialTimeScale()));
		serializer.attribute("", "id", Integer.toString(id));
		ChartPoint p1 = item.getStartPoint();
		serializer.attribute("", "y", Double.toString(p1.getY()));
		serializer.attribute("", "tp", priceType(item.getLineType()));
		writeLineStyle(item.getColor());
		serializer.endTag("", "hln");
		return id;
	}

	public final int writeShape(ShapeDrawing item) throws IllegalArgumentException,
			IllegalStateException, IOException
	{
		int id = nextId();
		serializer.startTag("", "shape");
		serializer.attribute("", "id", Integer.toString(id));
		serializer.attribute("", "ts", Integer.toString(item.getInitialTimeScale()));
		// shapeType returns null for codes other than 21 to 24.
		serializer.attribute("", "tp", shapeType(item.getShapeCode()));
		serializer.attribute("", "dg", priceType(item.getLineType()));
		for (ChartPoint p : item.getPoints())
		{
			serializer.startTag("", "point");
			serializer.attribute("", "x", Double.toString(p.getX()));
			serializer.attribute("", "t", Double.toString(p.getTime() / 1000.0));
			serializer.attribute("", "y", Double.toString(p.getY()));
			serializer.endTag("", "point");
		}
		writeLineStyle(item.getColor());
		serializer.endTag("", "shape");
		return id;
	}

	public Map<Integer, Set<Integer>> writeInstruments(Collection<StudyPlotGroup> groups,
			FibonacciIndicator oscillator, List<ChartPlotBuilder> instruments,
			Map<Integer, ArrayList<Drawing>> items, VolumeSeries volume)
			throws IllegalArgumentException, IllegalStateException, IOException
	{
		// Children of its are written in a fixed order: oscillator, instruments, studies, volume
		// study, drawings. Each instrument is registered in ids as it is written.
		serializer.startTag("", "its");
		// write oscillator XML first
		ChartSeries oscillatorPlot = oscillator.getPlot();
		NDChartField oscillatorField = oscillator.getInstrument().getField();
		writeIndicator(oscillator.getInstrument().getName(), oscillatorField,
				oscillatorPlot.getLabel(), oscillatorPlot.getOutputNames(), oscillatorPlot);
		// now write instruments
		for (int i = 0; i < instruments.size(); i++)
		{
			ChartPlotBuilder p = instruments.get(i);
			writeInstrument(p);
		}
		// now write overlays aka studies
		for (StudyPlotGroup g : groups)
		{
			ChartLoader study = g.getStudy2();
			writeStudy(oscillatorPlot.getLabel(), study.getStudy(), g);
		}
		// handle volume info
		if (volume != null)
		{
			// write entities
			int id = nextId();
			String startCode = VolProperty.STUDY_CODE;
			// Registers the volume study code so that writeStudyRef can later resolve it to this
			// id.
			ids.put(startCode, id);
			serializer.startTag("", "st");
			serializer.attribute("", "id", Integer.toString(id));
			serializer.attribute("", "cd", startCode);
			serializer.endTag("", "st");
		}
		// Stays null when items is null or empty, so callers must handle a null result as well as
		// a map.
		Map<Integer, Set<Integer>> map = null;
		// handle drawings
		if (items != null)
		{
			if (items.size() > 0)
			{
				map = writeDrawings(items);
			}
		}
		serializer.endTag("", "its");
		return map;
	}

	public final Map<Integer, Set<Integer>> writeDrawings(Map<Integer, ArrayList<Drawing>> items)
			throws IllegalArgumentException, IllegalStateException, IOException
	{
		// Maps each layer key to the ids of the top-level elements written for it.
		Map<Integer, Set<Integer>> drawingMap = new HashMap<Integer, Set<Integer>>();
		for (Map.Entry<Integer, ArrayList<Drawing>> entry : items.entrySet())
		{
			int layerId = entry.getKey();
			List<Drawing> list = entry.getValue();
			// A layer with a null or empty list gets no entry. A layer whose items are all skipped
			// still gets an empty set.
			if (list != null && list.size() > 0)
			{
				// we have some items
				Set<Integer> newSet = drawingMap.get(layerId);
				if (newSet == null)
				{
					newSet = new HashSet<Integer>();
					drawingMap.put(layerId, newSet);
				}
				for (int i = 0; i < list.size(); i++)
				{
					Drawing item = list.get(i);
					// Drawings that ChartUtils.isMovable rejects are not written at all.
					if (!ChartUtils.isMovable(item))
					{
						continue;
					}
					if (item instanceof FibonacciTool)
					{
						// fibonacci tool
						FibonacciTool fib = (FibonacciTool) item;
						// Only the fbln id goes into the set. The nested trend line draws its own
						// id from nextId, and that id is not recorded.
						int id = nextId();
						newSet.add(id);
						serializer.startTag("", "fbln");
						serializer.attribute("", "id", Integer.toString(id));
						serializer.attribute("", "tp", fibType(fib.getFiboType()));
						serializer.attribute("", "expl", Boolean.toString(fib.isExtendLeft()));
						serializer.attribute("", "expr", Boolean.toString(fib.isExtendRight()));
						serializer.attribute("", "shv", Boolean.toString(fib.isShowLevels()));
						serializer.attribute("", "shp", Boolean.toString(fib.isShowPrices()));
						// time zones have no trend line
						if (fib.getFiboType() != 10)
						{
							writeTrendLine(fib);
						}
						serializer.startTag("", "pcts");
						List<Double> percents = fib.getLevelValues();
						List<Boolean> enable = fib.getLevelVisibility();
						// Level values and visibility flags are paired by index, so the visibility
						// list must be at least as long as the values list.
						for (int k = 0; k < percents.size(); k++)
						{
							double v1 = percents.get(k);
							boolean v = enable.get(k);
							serializer.startTag("", "p");
							serializer.attribute("", "val", Double.toString(v1));
							serializer.attribute("", "vis", Boolean.toString(v));
							serializer.endTag("", "p");
						}
						serializer.endTag("", "pcts");
						writeLineStyle(fib.getLevelColor());
						serializer.endTag("", "fbln");
					}
					else
					{
						// A fresh id is drawn before the call. When the call returns -1, the
						// fallback below draws another one, so the first id is never used by these
						// writers.
						int itemId = ChartUtils.writeAnalysis(item, serializer, nextId());
						// -1 signals that writeAnalysis did not handle the item, and the type
						// checks below choose the element to write.
						if (itemId != -1)
						{
							newSet.add(itemId);
						}
						else
						{
							// Checked in this order, a drawing that is none of these three types
							// is written as a trend line.
							if (item instanceof HorizontalLine)
							{
								newSet.add(writeHorizontalLine((HorizontalLine) item));
							}
							else if (item instanceof ShapeDrawing)
							{
								newSet.add(writeShape((ShapeDrawing) item));
							}
							else if (item instanceof TextAnnotation)
							{
								newSet.add(writeTextLabel((TextAnnotation) item));
							}
							else
							{
								newSet.add(writeTrendLine(item));
							}
						}
					}
				}
			}
		}
		return drawingMap;
	}

	public final void writeLineStyle(int color) throws IllegalArgumentException, IllegalStateException,
			IOException
	{
		serializer.startTag("", "lnp");
		serializer.attribute("", "stk", ColorParser.format(color));
		serializer.endTag("", "lnp");
	}

	/**
	 * Maps shape codes to tag values: 21 is "rect", 22 "elp", 23 "trg" and 24 "arw".
	 */
	public static String shapeType(int shapeType)
	{
		switch (shapeType)
		{
		case 21:
			return "rect";
		case 22:
			return "elp";
		case 23:
			return "trg";
		case 24:
			return "arw";
		}
		return null;
	}

	public static String fibType(int type)
	{
		switch (type)
		{
		case 6:
			return "fans";
		case 8:
			return "extensions";
		case 10:
			return "timezones";
		case 9:
			return "arcs";
		case 7:
			return "retracements";
		}
		return null;
	}

	/**
	 * Maps line-type codes to tag values: 0 is "low", 1 "high", 3 "close", 4 "freeHand" and 11
	 * "horLow". Any other code gives null.
	 */
	public static String priceType(int priceType)
	{
		switch (priceType)
		{
		case 3:
			return "close";
		case 4:
			return "freeHand";
		case 1:
			return "high";
		case 0:
			return "low";
		case 11:
			return "horLow";
		}
		return null;
	}

	public void startView(int id, float l) throws IllegalArgumentException, IllegalStateException,
			IOException
	{
		// start view
		serializer.startTag("", "view");
		serializer.attribute("", "id", Integer.toString(id));
		// The view element stays open for nested content and must be closed with endView.
		serializer.attribute("", "h", Float.toString(l));
	}

	/**
	 * Leaves the chart element open, so its ts and period attributes are written before any child
	 * element.
	 */
	public void startChart(ChartRequest key, int period) throws IllegalArgumentException, IllegalStateException, IOException
	{
		serializer.startTag("", "chart");
		int timeScale = key.getTimeScale();
		serializer.attribute("", "ts", Integer.toString(timeScale));
		serializer.attribute("", "period", Integer.toString(period));
		ChartSetup.apply(key.getInstrument(), key.getSource());
	}

	public void writeSymbolRef(ChartSeries ref) throws IllegalArgumentException, IllegalStateException,
			IOException
	{
		String refId = ref.getLabel();
		// Looks up by the bare label. writeInstrument registers its key as label plus base id, so
		// this needs an entry stored under the label alone.
		int refKey = ids.get(refId);
		writeRef(refKey);
	}

	public final void writeInstrument(ChartPlotBuilder builder) throws IllegalArgumentException,
			IllegalStateException, IOException
	{
		NDChartInstrument instrument = builder.getInstrument();
		ChartSeries plot = builder.getPlot();
		String id = instrumentKey(plot);
		// The id is stored in ids before any output, which lets later refs resolve to it.
		int key = nextId();
		ids.put(id, key);
		serializer.startTag("", "ct");
		serializer.attribute("", "id", Integer.toString(key));
		serializer.attribute("", "cd", plot.getLabel());
		serializer.attribute("", "ovl", Boolean.toString(true));
		serializer.attribute("", "fld", instrument.getField().getName());
		serializer.attribute("", "nam", instrument.getName());
		// The instrument attribute joins symbol and provider with "|".
		String instrId = instrument.getSymbol() + "|" + instrument.getProvider();
		serializer.attribute("", "instr", instrId);
		// write style
		serializer.startTag("", "stl");
		// The plot writes its own style children inside stl, using the inherited defaults.
		plot.writeXml(serializer, defaults);
		serializer.endTag("", "stl");
		serializer.endTag("", "ct");
	}

	public void writeStringRef(Study<?> item) throws IllegalArgumentException, IllegalStateException,
			IOException
	{
		String key = item.getJavaString();
		// The key returned by getJavaString must already be in ids, or unboxing throws a
		// NullPointerException.
		int id = ids.get(key);
		writeRef(id);
	}

	public void writeRef(int id) throws IllegalArgumentException, IllegalStateException, IOException
	{
		// Writes an empty it element whose only attribute is ref.
		serializer.startTag("", "it");
		serializer.attribute("", "ref", Integer.toString(id));
		serializer.endTag("", "it");
	}

}
