/*
 * Shared SAX wiring that turns the item and layout elements of a chart XML into drawing objects on
 * a chart model. Each read method registers listeners on one element. Its start listener creates a
 * drawing, keeps it in currentDrawing and stores it in currentChart under its id. Nested listeners
 * for line properties, points, levels and fonts then modify currentDrawing, and the end listener
 * clears it. setChart must run before parsing so that currentChart is set and the cursors are
 * empty. The layout end listener fills in view height ratios that are missing or invalid.
 */
package app.chart.xml;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.StartElementListener;

import app.chart.drawing.ArrowShape;
import app.chart.drawing.Drawing;
import app.chart.drawing.EllipseShape;
import app.chart.drawing.FibonacciTool;
import app.chart.drawing.HorizontalLine;
import app.chart.drawing.RectangleShape;
import app.chart.drawing.ShapeDrawing;
import app.chart.drawing.TextAnnotation;
import app.chart.drawing.TriangleShape;
import app.chart.common.ColorParser;
import app.chart2.util.IdGenerator;

import com.veldefen.atas.framework.markets.MarketMeta;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import app.chart.model.ChartPoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public abstract class ChartXmlParserBase extends ChartXmlBase {

	public final MarketMeta market;
	public ChartDataBase currentChart;
	/**
	 * Drawing of the element that is currently open. Nested child listeners write to it, so it
	 * must be set by the parent start listener and cleared by the parent end listener.
	 */
	public Drawing currentDrawing;
	/**
	 * View that is open in the layout section. Its "it" children add item ids to it.
	 */
	public PaneRef currentView;
	/**
	 * Counts the views read so far. Each view takes the current value before the increment, so the
	 * first view read is pane 0.
	 */
	public int        paneIndex = 0;

	public ChartXmlParserBase(final MarketMeta market, IdGenerator ds, ApplicationChartDatabase chartDb) {
		super(ds, chartDb);
		this.market = market;
	}

	/**
	 * A ratio is accepted when it is strictly between 0 and 1, or when it is exactly 1.0 and this
	 * is the only view. For example, 1.0 with two views, 0, negative values and values above 1 all
	 * fail and are replaced when the layout closes.
	 */
	public boolean isProportional(double ratio, int size) {
		if (ratio == 1.0 && size == 1)
			return true;
		if (ratio > 0 && ratio < 1)
			return true;
		return false;
	}

	/**
	 * Clears the view and drawing cursors so that state left from a previous document cannot leak
	 * into the new chart, then hands the chart to the base class.
	 */
	public final void setChart(ChartDataBase chart) {
		currentChart = chart;
		currentView = null;
		currentDrawing = null;
		super.attachChart(chart);
	}

	/**
	 * ChartXmlUtils.parseItem is tried first. Only when it returns null are the t1/y1/t2/y2
	 * attributes read, and any missing one makes the number parsing throw.
	 */
	public final Drawing parseLine(Attributes attr) {
		Drawing line = ChartXmlUtils.parseItem(attr);
		if (line == null) {
			String x1 = attr.getValue("x1");
			String x2 = attr.getValue("x2");
			// Times are multiplied by 1000, so t1="1500" becomes 1500000. Readers of the resulting
			// points rely on this scaling.
			double time1 = Double.parseDouble(attr.getValue("t1")) * 1000;
			double localPrice1 = Double.parseDouble(x1);
			double price1 = Double.parseDouble(attr.getValue("y1"));
			double time2 = Double.parseDouble(attr.getValue("t2")) * 1000;
			double localPrice2 = Double.parseDouble(x2);
			double price2 = Double.parseDouble(attr.getValue("y2"));
			// Boolean.parseBoolean returns false for a missing attribute or for anything other
			// than "true", ignoring case. The method therefore returns null only for an explicit
			// "true".
			boolean hasAlert = Boolean.parseBoolean(attr.getValue("hasAlert"));

			int style = parseHighLowMode(attr.getValue("tp"));
			int trendId = Integer.parseInt(attr.getValue("ts"));
			// No line is created for an alert entry
			if (!hasAlert) {
				line = new Drawing(style, trendId);
				line.setStartPoint(time1, price1);
				line.setEndPoint(time2, price2);
			}
		}
		return line;
	}

	/**
	 * Maps a Fibonacci type name to codes 6 to 10. Any unknown or null name gives -1.
	 * readFibonacci's end listener treats 10 ("timezones") specially.
	 */
	public static int parseFibType(String type) {
		int t = -1;
		if ("fans".equals(type))
			t = 6;
		else if ("retracements".equals(type))
			t = 7;
		else if ("extensions".equals(type))
			t = 8;
		else if ("arcs".equals(type))
			t = 9;
		else if ("timezones".equals(type))
			t = 10;
		return t;
	}

	/**
	 * "dg" selects the anchor mode, "tp" the shape kind and "ts" the id passed to the shape. "ts"
	 * is required.
	 */
	public final Drawing parseDrawing(Attributes attr) {
		int direction = parseHighLowMode(attr.getValue("dg"));
		int trendId = Integer.parseInt(attr.getValue("ts"));
		String tp = attr.getValue("tp");

		return createShape(tp, direction, trendId);
	}

	/**
	 * Returns null for any tp other than rect, elp, trg or arw, including null.
	 */
	public final ShapeDrawing createShape(String tp, int direction, int trendId) {
		ShapeDrawing drawing = null;
		if ("rect".equals(tp))
			drawing = new RectangleShape(direction, trendId);
		else if ("elp".equals(tp))
			drawing = new EllipseShape(direction, trendId);
		else if ("trg".equals(tp))
			drawing = new TriangleShape(direction, trendId);
		else if ("arw".equals(tp))
			drawing = new ArrowShape(direction, trendId);

		return drawing;
	}

	/**
	 * Maps an anchor mode name to a code: low 0, high 1, close 3, freeHand 4, and both highLow and
	 * horLow to 11. Any other value, including null, gives -1, and the constant-first equals calls
	 * never throw on null.
	 */
	public static int parseHighLowMode(final String dg) {
		int result = -1;
		if ("close".equals(dg)) {
			result = 3;
		} else if ("highLow".equals(dg) || "horLow".equals(dg)) {
			result = 11;

		} else if ("freeHand".equals(dg)) {
			result = 4;

		} else if ("high".equals(dg)) {
			result = 1;

		} else if ("low".equals(dg)) {
			result = 0;
		}
		return result;
	}

	/**
	 * Every "analysis" element becomes one AnalysisInfo overlay on the current chart. "id" and
	 * "atf" must be integers, while "aid" is optional and defaults to 0.
	 */
	public final void readAnalysis(Element its) {
		Element es = its.getChild("analysis");
		es.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attr) {
				// Read from the attribute spelled "partener", as the documents use it.
				String id = attr.getValue("partener");
				String provider = attr.getValue("provider");
				int trendId = Integer.parseInt(attr.getValue("id"));
				int timeFrame = Integer.parseInt(attr.getValue("atf"));
				final String analysisIdStr = attr.getValue("aid");
				int analysisId = analysisIdStr != null ? Integer.parseInt(analysisIdStr) : 0;
				AnalysisInfo analysis = new AnalysisInfo();
				analysis.setId(trendId);
				analysis.setAnalysisId(analysisId);
				analysis.setTimeFrame(timeFrame);
				analysis.setPartner(id);
				analysis.setProvider(provider);
				currentChart.addOverlay(analysis);
			}
		});
	}

	/**
	 * Builds Fibonacci tools from "fbln" elements. Children supply level percentages (pcts/p), the
	 * level colour (lnp) and an anchor trend line (tln), and the trend line's own lnp sets the
	 * tool colour. When the entry is an alert, currentDrawing stays null and every nested listener
	 * that checks for null skips its work.
	 */
	public final void readFibonacci(Element its) {
		Element fbln = its.getChild("fbln");

		fbln.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attr) {
				int id = Integer.parseInt(attr.getValue("id"));
				String tmp = attr.getValue("tp");
				int type = parseFibType(tmp);

				tmp = attr.getValue("hasAlert");
				boolean hasAlert = Boolean.parseBoolean(tmp);

				// Each flag reads as false when its attribute is missing or is anything other than
				// "true".
				tmp = ChartXmlUtils.getAttribute(attr, "expl");
				boolean expl = Boolean.parseBoolean(tmp);
				tmp = ChartXmlUtils.getAttribute(attr, "expr");
				boolean expr = Boolean.parseBoolean(tmp);
				tmp = ChartXmlUtils.getAttribute(attr, "shv");
				boolean shv = Boolean.parseBoolean(tmp);
				tmp = ChartXmlUtils.getAttribute(attr, "shp");
				boolean shp = Boolean.parseBoolean(tmp);

				FibonacciTool fbtl = null;
				// No tool is created for an alert entry
				if (!hasAlert) {
					// The tool is created on the chart's current layer index, which
					// ChartXmlParser2 sets in the root start listener before any "fbln" child
					// starts.
					fbtl = new FibonacciTool(type, null, currentChart.getLayerIndex());
					fbtl.setShowPrices(shp);
					fbtl.setShowLevels(shv);
					fbtl.setExtendLeft(expl);
					fbtl.setExtendRight(expr);
				}
				// Stored under the element id only when a tool was actually created.
				currentDrawing = fbtl;
				if (currentDrawing != null)
					currentChart.putItem(id, currentDrawing);
			}
		});

		fbln.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				FibonacciTool fbtl = (FibonacciTool) currentDrawing;
				// time zones have no stored points
				if (fbtl != null && fbtl.getFiboType() == 10) {
					currentDrawing.setStartPoint(0, 0);
					currentDrawing.setEndPoint(0, 0);
					fbtl.dirty = true;
				}
				// Cleared so that elements after this "fbln" cannot modify the finished tool.
				currentDrawing = null;
			}
		});

		Element pcts = ChartXmlUtils.findChild(fbln, "pcts");
		pcts.getChild("p").setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attr) {
				// Each "p" adds one level in document order, using "val" as the level value and
				// "vis" as its visibility flag.
				double value = Double.parseDouble(attr.getValue("val"));
				boolean visible = Boolean.parseBoolean(attr.getValue("vis"));
				FibonacciTool fbtl = (FibonacciTool) currentDrawing;
				if (fbtl != null)
					fbtl.addLevel(value, visible);
			}
		});

		Element fbs = fbln.getChild("lnp");
		fbs.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attr) {
				String stroke = attr.getValue("stk");
				FibonacciTool fbtl = (FibonacciTool) currentDrawing;
				if (fbtl != null)
					fbtl.setLevelColor(ColorParser.parseColor(stroke));
			}
		});

		/* TRENDLINE */

		Element tln = fbln.getChild("tln");
		tln.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attr) {
				// The Drawing built by parseLine is not stored. Only its line type and its two
				// points are copied into the tool, and those points already carry the 1000x time
				// scaling.
				if (currentDrawing == null)
					return;
				Drawing tl = parseLine(attr);
				ChartPoint start = tl.getStartPoint();
				ChartPoint end = tl.getEndPoint();
				FibonacciTool fbtl = (FibonacciTool) currentDrawing;
				fbtl.setLineType(tl.getLineType());
				fbtl.setStartPoint(start.getTime(), start.getY());
				fbtl.setEndPoint(end.getTime(), end.getY());
			}
		});

		Element ln = tln.getChild("lnp");
		ln.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attr) {
				String stroke = attr.getValue("stk");
				if (currentDrawing != null)
					currentDrawing.setColor(ColorParser.parseColor(stroke));
			}
		});
	}

	/**
	 * A horizontal line stores its price in both points with time 0, so only y carries
	 * information. "ts" is passed as the drawing's layer index.
	 */
	public final void readHorizontalLines(Element its) {
		Element hln = its.getChild("hln");
		hln.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attr) {
				int layerIndex = Integer.parseInt(attr.getValue("ts"));
				int id = Integer.parseInt(attr.getValue("id"));
				double price = Double.parseDouble(attr.getValue("y"));
				int type = parseHighLowMode(attr.getValue("tp"));

				HorizontalLine drg = new HorizontalLine(type, layerIndex);
				currentDrawing = drg;
				currentDrawing.setStartPoint(0, price);
				currentDrawing.setEndPoint(0, price);

				currentChart.putItem(id, currentDrawing);
			}
		});

		hln.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				currentDrawing = null;
			}
		});

		Element lnp = hln.getChild("lnp");
		lnp.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attr) {
				String stroke = attr.getValue("stk");
				// There is no null check here because the "hln" start listener always sets
				// currentDrawing before its "lnp" child starts.
				currentDrawing.setColor(ColorParser.parseColor(stroke));
			}
		});
	}

	/**
	 * Each "shape" element creates a ShapeDrawing of the kind named by tp. Its "point" children
	 * then add points one at a time, and "lnp" sets its colour.
	 */
	public final void readShapes(Element its) {
		Element shape = its.getChild("shape");
		shape.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attr) {
				int id = Integer.parseInt(attr.getValue("id"));

				currentDrawing = parseDrawing(attr);
				currentChart.putItem(id, currentDrawing);
			}
		});

		shape.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				currentDrawing = null;
			}
		});

		Element fbs = shape.getChild("lnp");
		fbs.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attr) {
				String stroke = attr.getValue("stk");
				currentDrawing.setColor(ColorParser.parseColor(stroke));
			}
		});

		/* POINTS */
		fbs = shape.getChild("point");
		fbs.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attr) {
				// A "t" above Integer.MAX_VALUE (2147483647) sends the point to
				// ChartXmlUtils.applyPoint. Smaller values are multiplied by 1000 before setPoint,
				// so t="1600000000" becomes 1600000000000.
				double time = Double.parseDouble(attr.getValue("t"));
				if (time > Integer.MAX_VALUE) {
					ChartXmlUtils.applyPoint(attr, currentDrawing);
				} else {
					String x = attr.getValue("x");
					double localPrice = Double.parseDouble(x);
					double price = Double.parseDouble(attr.getValue("y"));
					((ShapeDrawing) currentDrawing).setPoint(time * 1000, price);
				}
			}
		});
	}

	/**
	 * Trend lines come from parseLine. Alert entries give null, which is neither stored nor
	 * coloured, because the "lnp" listener skips a null drawing.
	 */
	public final void readTrendLines(Element its) {
		Element tln = its.getChild("tln");
		tln.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attr) {
				int id = Integer.parseInt(attr.getValue("id"));

				currentDrawing = parseLine(attr);
				if (currentDrawing != null)
					currentChart.putItem(id, currentDrawing);
			}
		});

		tln.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {

				currentDrawing = null;

			}
		});

		Element lnp = tln.getChild("lnp");
		lnp.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attr) {
				String stroke = attr.getValue("stk");
				if (currentDrawing != null)
					currentDrawing.setColor(ColorParser.parseColor(stroke));
			}
		});
	}

	/**
	 * Each "view" under "lay" becomes a PaneRef built from the next paneIndex and its "h" ratio,
	 * and is appended to the chart's groups. The "it" children add item ids to that view. When
	 * "lay" ends, the ratios are completed.
	 */
	public final void readLayout(Element chart) {
		Element layout = chart.getChild("lay");
		Element group = layout.getChild("view");

		group.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attr) {
				final String alert = attr.getValue("id");
				final String h = attr.getValue("h");
				// "h" is required, because Double.parseDouble throws on a missing value.
				double ratio = Double.parseDouble(h);

				currentView = new PaneRef(paneIndex++, ratio);

				currentChart.getGroups().add(currentView);
			}
		});

		group.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				currentView = null;
			}
		});

		Element id = group.getChild("it");
		id.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attr) {
				// "it" is bound only under "view", so currentView is set whenever this listener
				// runs.
				int id = Integer.parseInt(attr.getValue("ref"));
				currentView.addItem(id);
			}
		});

		layout.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {

				// Example with three views whose h values are 0.5, 0 and 2.0: only 0.5 counts, so
				// sum is 0.5, and the other two each get (1 - 0.5) / 2 = 0.25. A lone view with
				// h=1.0 keeps its 1.0.
				List<PaneRef> views = currentChart.getGroups();

				double sum = 0;
				List<Integer> nonprop = new ArrayList<Integer>();

				int groupIndex = 0;
				for (PaneRef view : views) {
					double r = view.getRatio();
					if (isProportional(r, views.size())) {
						sum += r;
					} else {
						nonprop.add(groupIndex);
					}
					groupIndex++;
				}
				// share the remaining height among views without a valid ratio
				if (!nonprop.isEmpty()) {
					double left = 1 - sum;
					left = left / nonprop.size();

					for (Integer index : nonprop) {
						views.get(index).setRatio(left);
					}
				}
			}
		});
	}

	/**
	 * Without a "t" attribute, the whole text item is built by ChartXmlUtils.parseTextItem. With
	 * "t", a TextAnnotation is placed at (t * 1000, y), with "msg" as its text and "ts" as its id.
	 * Both kinds go straight into getItemsById under "id". The "cfls" child sets the text colour
	 * from "clr" and the border colour from "cfl", and "fnt" sets the font name and the integer
	 * size.
	 */
	public final void readTexts(Element trendShapes) {
		Element txt = trendShapes.getChild("txt");
		txt.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attr) {
				String time = attr.getValue("t");
				if (time == null) {
					int id = Integer.parseInt(attr.getValue("id"));
					currentDrawing = ChartXmlUtils.parseTextItem(attr);
					currentChart.getItemsById().put(id, currentDrawing);
				} else {
					int id = Integer.parseInt(attr.getValue("id"));
					String x = attr.getValue("x");
					double localPrice = Double.parseDouble(x);
					double price = Double.parseDouble(attr.getValue("y"));
					double t = Double.parseDouble(time);
					// Scaled by 1000 like every other timed item, so t="1700" becomes 1700000.
					t = t * 1000;
					int trendId = Integer.parseInt(attr.getValue("ts"));
					String msg = attr.getValue("msg");

					currentDrawing = new TextAnnotation(trendId);
					currentDrawing.setStartPoint(t, price);
					currentDrawing.setEndPoint(t, price);
					((TextAnnotation) currentDrawing).setText(msg);
					currentChart.getItemsById().put(id, currentDrawing);
				}
			}
		});

		txt.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				currentDrawing = null;

			}
		});

		Element pts = txt.getChild("cfls");
		pts.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attr) {
				final String clr = attr.getValue("clr");
				final String cfl = attr.getValue("cfl");
				((TextAnnotation) currentDrawing).setTextColor(ColorParser.parseColor(clr));
				((TextAnnotation) currentDrawing).setBorderColor(ColorParser.parseColor(cfl));
			}
		});

		Element fnt = txt.getChild("fnt");
		fnt.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attr) {
				((TextAnnotation) currentDrawing).setFontName(attr.getValue("nam"));
				((TextAnnotation) currentDrawing).setTextSize(Integer.parseInt(attr.getValue("sz")));
			}
		});
	}
}
