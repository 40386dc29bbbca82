/*
 * Turns a chart XML description, parsed with android.sax, into typed plot specifications and hands
 * each one to an abstract callback that a subclass implements. The bind* methods register start
 * and end listeners on child elements such as ct, lnp, csp, ohlcp, hlcp, barp, arp and patp. When
 * the parser meets one of them, its listener reads the attributes through a read* method and calls
 * the matching on* callback. Most read* methods start from defaults held in the shared database
 * field, let any attribute that is present override them, and split the ref attribute into series
 * codes. Callbacks arrive in document order, so a series callback comes before the color and
 * symbol callbacks of its nested elements, while getActiveChart, findStudy and parseNumericValue
 * are queried during parsing to choose between branches.
 */
package app.chart.xml;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.StartElementListener;

import app.chart.plot.BarSpec;
import app.chart.plot.CandleSpec;
import app.chart.plot.DualValuePlot;
import app.chart.plot.HlcSpec;
import app.chart.plot.LineSpec;
import app.chart.plot.PairSpec;
import app.chart.plot.PlotStyle;
import app.chart.plot.RangeSpec;
import app.chart.plot.SingleSpec;
import app.chart.plot.StudyPlot;
import app.chart.plot.ValueSpec;
import app.chart.series2.symbol.CircleSymbolParams;
import app.chart.common.ColorParser;
import app.chart2.plotparams.AreaPlotParams;
import app.chart2.plotparams.BarPlotParams;
import app.chart2.plotparams.CandlePlotParams;
import app.chart2.plotparams.HlcPlotParams;
import app.chart.params.LinePlotParams;
import app.chart2.plotparams.OhlcPlotParams;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.atas.framework.markets.properties.OutputProperty;
import com.veldefen.atas.framework.markets.properties.StudyParameterProperty;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.properties.values.StudyParameterValue;
import com.veldefen.atas.framework.markets.properties.values.arrays.AlgoArrayParameterValue;
import com.veldefen.common.NDChartField;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Subclasses supply the callbacks at the end of the class and the three queries parseNumericValue,
 * getActiveChart and findStudy. The final bind* methods fix how each element maps to a callback.
 */
public abstract class ChartXmlReader {

    /**
     * Source of default plot parameters for the read* methods; attributes missing from an element
     * fall back to these values. readAreaPlotParams and readPatternPlotParams dereference their
     * defaults without a null check, so the database must supply those two, while the other
     * readers accept null defaults.
     */
    public final ApplicationChartDatabase database;

    public ChartXmlReader(ApplicationChartDatabase database) {
        this.database = database;
    }

    // ------------- Element bindings -------------

    public final void bindCtElement(Element child) {
        // Registers listeners for a ct element under child and for the plot elements in its stl
        // child. For each ct the order is: its start fires onIndicator, each nested series element
        // fires its own callback as it is met, and onCtEnd fires when ct closes. A subclass can
        // therefore collect series between onIndicator and onCtEnd.
        Element ct = child.getChild("ct");

        ct.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // parseIndicator returns null for codes other than the Heikin-Ashi study code and
                // CHART, so onIndicator must accept null.
                ChartIndicator ind = parseIndicator(ChartXmlReader.this, attributes);

                onIndicator(ind);
            }
        });

        ct.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                onCtEnd();
            }
        });

        // Only line, candle, OHLC, HLC and bar plots are bound here; arp and patp series need
        // bindRangeSeries and bindPatternSeries on the same stl. android.sax keeps one start
        // listener per element and getChild returns the same element for the same name, so also
        // calling bindCandleSeriesOutput, bindBarSeriesColors or bindLinePlotSeriesColors on this
        // stl throws IllegalStateException.
        Element stl = ct.getChild("stl");

        bindLinePlotSeries(stl);
        bindCandleSeries(stl);
        bindOhlcSeries(stl);
        bindHlcSeries(stl);
        bindBarSeries(stl);
    }

    public final void bindCtValues(Element parent) {
        // Reads cts/ct entries, a different path from the ct element bound in bindCtElement, and
        // reports each as a LabeledValue keyed by its ocd attribute.
        Element cts = parent.getChild("cts");
        Element cte = cts.getChild("ct");

        cte.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attrs) {
                String key = attrs.getValue("ocd");

                LabeledValue value = new LabeledValue();

                // val is required: a missing value makes Double.parseDouble throw
                // NullPointerException, and a non-numeric one throws NumberFormatException.
                value.setValue(Double.parseDouble(attrs.getValue("val")));
                value.setLabel(attrs.getValue("nam"));

                // vis is optional; when it is absent setVisible is not called, so the LabeledValue
                // keeps the visibility it was created with.
                String visible = attrs.getValue("vis");
                if (visible != null) {
                    value.setVisible(Boolean.parseBoolean(visible));
                }

                value.setKey(key);

                onCtValue(key, value);
            }
        });
    }

    public final void bindLinePlotSeries(Element stl) {
        // In this binding an lnp element becomes a plain reference series through onRefSeries,
        // with no sign-width override and no numeric-constant check; bindLinePlotSeriesColors
        // binds the same element differently.
        Element lineSeries = stl.getChild("lnp");

        lineSeries.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                applyRefSeries(ChartXmlReader.this, attributes);
            }
        });

        Element stks = lineSeries.getChild("stks");
        // stks/clr children start after their lnp, so each onLineColor can be tied to the series
        // reported just before it.
        Element stkClr = stks.getChild("clr");
        stkClr.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String name = attributes.getValue("nam");
                String rgba = attributes.getValue("rgba");
                // nam is optional and is passed on as null when absent.
                int color = ColorParser.parseColor(rgba);
                onLineColor(color, name);
            }
        });

        Element syms = lineSeries.getChild("syms");
        Element symbol = syms.getChild("sym");

        symbol.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A missing vis parses as false, so symbols are reported only when vis is
                // explicitly true; the visible argument passed on is therefore always true.
                String visibleValue = attributes.getValue("vis");

                boolean visible = Boolean.parseBoolean(visibleValue);

                if (visible) {
                    String symbolType = attributes.getValue("tp");
                    // Without a tp attribute the symbol falls back to the default line plot
                    // parameters, or to null when the database has no line defaults.
                    if (symbolType == null) {
                        LineSpec spec = database.getDefaultLinePlotParameters();
                        LinePlotParams plotParams = null;
                        if (spec != null) {
                            plotParams = spec.getPlotParams();
                        }

                        onLineSymbol(plotParams, visible);
                    } else if (symbolType.equals("circle")) {
                        // For circle symbols readCircleSymbol merges the attributes with the
                        // default symbol; any other tp value throws IllegalArgumentException out
                        // of the listener.
                        CircleSymbolParams symbol = parseCircleSymbol(ChartXmlReader.this, attributes);
                        onLineSymbol(symbol, visible);
                    } else {
                        throw new IllegalArgumentException("Unknown symbol type '" + symbolType + "'.");
                    }
                }
            }
        });
    }

    public final void bindCandleSeries(Element stl) {
        // Candle plots in this binding go to onCandleSeries; bindCandleSeriesOutput binds the same
        // csp element to onCandleSeriesOutput instead.
        Element candle = stl.getChild("csp");

        candle.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                CandleSpec candle = parseCandlePlot(ChartXmlReader.this, attributes);

                onCandleSeries(candle);
            }
        });
    }

    public final void bindOhlcSeries(Element stl) {
        // The ref of an ohlcp element must hold four '|'-separated codes, as readOhlcPlotParams
        // splits it.
        Element ohlc = stl.getChild("ohlcp");

        ohlc.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                ChartEvent spec = parseOhlcPlot(ChartXmlReader.this, attributes);

                onOhlcSeries(spec);
            }
        });
    }

    public final void bindHlcSeries(Element stl) {
        // The ref of an hlcp element must hold three '|'-separated codes, as readHlcPlotParams
        // splits it.
        Element hlc = stl.getChild("hlcp");

        hlc.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                HlcSpec params = parseHlcPlot(ChartXmlReader.this, attributes);

                onHlcSeries(params);
            }
        });
    }

    public final void bindBarSeries(Element stl) {
        Element bar = stl.getChild("barp");

        bar.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // No active chart is passed, so readBarPlotParams never takes its zero-baseline
                // branch here and always returns a spec with a null second value, even when the
                // ref ends in zero.
                BarSpec bar = parseBarPlot(ChartXmlReader.this, null, attributes);

                onBarSeries(bar);
            }
        });
    }

    public final void bindRangeSeries(Element stl) {
        // An arp element describes an area; addRangeSeries picks one of four spec types from its
        // ref.
        Element range = stl.getChild("arp");

        range.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                applyRangeSeries(ChartXmlReader.this, attributes);
            }
        });

        Element cfls = range.getChild("cfls");
        Element clr = cfls.getChild("clr");

        clr.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Fill colors are dropped while getActiveChart returns null, so they are reported
                // only inside an active chart.
                if (getActiveChart() == null) {
                    return;
                }

                String name = attributes.getValue("nam");
                String rgba = attributes.getValue("rgba");
                int color = ColorParser.parseColor(rgba);
                onArpColor(color, name);
            }
        });
    }

    public void bindStudyParameters(Element element) {
        // Registers one listener per parameter type under ps; each reports the cd code and the
        // parsed val. Unlike the other binders this method is not final, so a subclass may replace
        // it.
        Element ps = element.getChild("ps");

        ps.getChild("int").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // val must be an integer literal: "2.5" or a missing value makes Integer.parseInt
                // throw.
                int value = Integer.parseInt(attributes.getValue("val"));
                onIntProperty(attributes.getValue("cd"), value);
            }
        });

        ps.getChild("float").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Double.parseDouble also accepts forms such as "1e3" (1000.0) and "NaN"; a
                // missing val throws NullPointerException.
                double value = Double.parseDouble(attributes.getValue("val"));
                onDoubleProperty(attributes.getValue("cd"), value);
            }
        });

        ChartXmlUtils.findChild(ps, "algo").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Only the candleStickAlgo parameter is resolved to an object; every other algo
                // parameter is reported as its raw string through onStringProperty.
                if ("candleStickAlgo".equals(attributes.getValue("cd"))) {
                    // algos is null when the candlestick pattern study is not registered; the loop
                    // condition then skips the search entirely.
                    List<CandleStickAlgo> algos = getCandleAlgos(ChartXmlReader.this);
                    String code = attributes.getValue("val");

                    // The last algorithm with a matching code wins
                    CandleStickAlgo algo = null;
                    for (int i = 0; algos != null && i < algos.size(); i++) {
                        if (algos.get(i).getCode().equals(code)) {
                            algo = algos.get(i);
                        }
                    }

                    // onAlgoProperty receives null both when no list exists and when no
                    // algorithm's code equals val, which includes a missing val.
                    onAlgoProperty(attributes.getValue("cd"), algo);
                } else {
                    onStringProperty(attributes.getValue("cd"), attributes.getValue("val"));
                }
            }
        });

        ps.getChild("bool").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Boolean.parseBoolean ignores case and yields false for anything but "true",
                // including a missing val, so this listener never throws on bad input.
                boolean value = Boolean.parseBoolean(attributes.getValue("val"));
                onBoolProperty(attributes.getValue("cd"), value);
            }
        });
    }

    public final void bindPatternSeries(Element stl) {
        // patp elements become DualValuePlot specs; readPatternPlotParams needs pattern defaults
        // in the database.
        Element pattern = stl.getChild("patp");

        pattern.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                DualValuePlot plot = parsePatternPlot(ChartXmlReader.this, attributes);

                onPatternSeries(plot);
            }
        });
    }

    // ------------- Attribute parsing -------------

    public static ChartIndicator parseIndicator(final ChartXmlReader builder, final Attributes attributes) {
        // The static parse*, apply* and get* helpers in this class only forward to the matching
        // instance method of builder.
        return builder.readIndicator(attributes);
    }

    public final ChartIndicator readIndicator(Attributes atts) {
        // id is optional and stays null when absent; a present but non-integer id throws
        // NumberFormatException.
        String idStr = atts.getValue("id");
        Integer id = null;

        if (idStr != null) {
            id = Integer.parseInt(idStr);
        }

        String instrument = atts.getValue("instr");

        String code = atts.getValue("cd");

        String ovlStr = ChartXmlUtils.getAttributeOrDefault(atts, "ovl", "false");
        boolean ovl = false;

        if (ovlStr != null) {
            ovl = Boolean.parseBoolean(ovlStr);
        }

        // The field value is matched case-insensitively against the names of ASK, BID and LAST in
        // that order; a value matching none of them throws IllegalArgumentException from the ct
        // start listener.
        final String fldStr = ChartXmlUtils.getAttributeOrDefault(atts, "fld", "b");

        NDChartField fld = null;

        if (fldStr != null) {
            if (fldStr.equalsIgnoreCase(NDChartField.ASK.getName())) {
                fld = NDChartField.ASK;
            } else if (fldStr.equalsIgnoreCase(NDChartField.BID.getName())) {
                fld = NDChartField.BID;
            } else if (fldStr.equalsIgnoreCase(NDChartField.LAST.getName())) {
                fld = NDChartField.LAST;
            } else {
                throw new IllegalArgumentException("Unknown field '" + fldStr + "'.");
            }
        }

        String name = ChartXmlUtils.getAttribute(atts, "nam");

        // Only two codes produce an indicator. The Heikin-Ashi study code becomes a
        // StudyChartIndicator when findStudy knows the study and a plain ChartIndicator otherwise,
        // and CHART becomes a plain ChartIndicator. Every other code returns null, and a missing
        // cd throws NullPointerException at the first comparison.
        ChartIndicator ind = null;

        if (code.equals(HeikinAshiProperty.STUDY_CODE)) {
            StudyProperty studyProperty = findStudy(code);

            if (studyProperty == null) {
                ind = new ChartIndicator(id, code, instrument, ovl, fld, name);
            } else {
                ind = new StudyChartIndicator(id, code, studyProperty, instrument, ovl, fld, name);
            }
        } else if (code.equals("CHART")) {
            ind = new ChartIndicator(id, code, instrument, ovl, fld, name);
        }

        return ind;
    }

    // ------------- Builder helpers -------------

    public static void applyLinePlot(final ChartXmlReader builder, final Attributes attributes) {
        builder.addLineSeries(attributes);
    }

    public final void addLineSeries(Attributes attributes) {
        String ref = attributes.getValue("ref");
        // Three sources decide the result: the active chart decides the width override, the
        // attributes give the line settings, and parseNumericValue decides which callback receives
        // the spec.
        StudyProperty activeChart = getActiveChart();

        // parseNumericValue returning null means ref is a series code. Example: if it returns null
        // for "ma", a StudyPlot goes to onLineSeries; if it returns 70.0 for "70", a ValueSpec
        // built from the string "70" goes to onValueSeries. The parsed number itself is not passed
        // on.
        Double numericValue = parseNumericValue(ref);

        // Series drawn as signs get no line width
        Float forcedWidth = null;
        // The override applies only when the active chart declares an output for ref whose draw
        // type is DRAW_SIGN; with no active chart or no such output, sw is used as usual.
        if (activeChart != null) {
            OutputProperty outputSeriesProperty = activeChart.getOutputSeriesProperty(ref);
            if (outputSeriesProperty != null && outputSeriesProperty.getDrawType() == DrawType.DRAW_SIGN) {
                forcedWidth = 0.0f;
            }
        }

        // forcedWidth wins over sw inside readLinePlotParams, so sw="2" on a DRAW_SIGN output
        // still yields width 0.
        LineSpec lineSpec = readLinePlotParams(attributes, forcedWidth);

        // A numeric ref stands for a constant value rather than a series code
        if (numericValue == null) {
            StudyPlot plot = new StudyPlot(lineSpec, ref);
            onLineSeries(plot);
        } else {
            ValueSpec spec = new ValueSpec(lineSpec, ref);
            onValueSeries(spec);
        }
    }

    public static void applyRangeSeries(final ChartXmlReader builder, final Attributes attributes) {
        builder.addRangeSeries(attributes);
    }

    public final void addRangeSeries(Attributes attributes) {
        AreaPlotParams params = readAreaPlotParams(attributes);
        String ref = attributes.getValue("ref");
        // Only the first '|' splits the ref, so "a|b|c" gives left "a" and right "b|c". A missing
        // ref throws NullPointerException.
        int p = ref.indexOf("|");

        if (p >= 0) {
            String left = ref.substring(0, p);
            String right = ref.substring(p + 1);

            // Either bound may be a constant number instead of a series code
            if (parseNumericValue(left) == null) {
                // Example, if parseNumericValue returns a number only for 30 and 70: "a|b" gives
                // SingleSpec(a, b), "a|70" gives PairSpec(a, 70, false), "30|b" gives PairSpec(30,
                // b, true), and "30|70" gives RangeSpec(30, 70). The boolean is true exactly when
                // the constant is on the left.
                if (parseNumericValue(right) == null) {
                    SingleSpec spec = new SingleSpec(params, left, right);
                    onSingleSeries(spec);
                } else {
                    PairSpec spec = new PairSpec(params, left, right, false);
                    onPairSeries(spec);
                }
            } else if (parseNumericValue(right) == null) {
                PairSpec spec = new PairSpec(params, left, right, true);
                onPairSeries(spec);
            } else {
                RangeSpec spec = new RangeSpec(params, left, right);
                onRangeSeries(spec);
            }
        } else {
            // Without a separator the whole ref becomes the first bound, without a numeric check,
            // and the second bound is null.
            SingleSpec spec = new SingleSpec(params, ref, null);

            onSingleSeries(spec);
        }
    }

    public static void applyRefSeries(final ChartXmlReader builder, final Attributes attributes) {
        builder.addRefSeries(attributes);
    }

    public final void addRefSeries(Attributes attributes) {
        // No width override and no numeric check here: every ref, numeric or not, becomes a
        // StudyPlot.
        LineSpec params = readLinePlotParams(attributes, null);
        String ref = attributes.getValue("ref");

        StudyPlot plot = new StudyPlot(params, ref);

        onRefSeries(plot);
    }

    // ------------- Plot parameter helpers -------------

    public final AreaPlotParams readAreaPlotParams(Attributes atts) {
        // Only vis is read from the element, and the new params are built from visibility alone.
        // d.isVisible() is called unconditionally, so area defaults must exist.
        AreaPlotParams d = database.getDefaultAreaPlotParameters();

        String vis = atts.getValue("vis");
        boolean visible = d.isVisible();
        if (vis != null) {
            visible = Boolean.parseBoolean(vis);
        }

        AreaPlotParams params = new AreaPlotParams(visible);

        return params;
    }

    public static CircleSymbolParams parseCircleSymbol(final ChartXmlReader builder, final Attributes attributes) {
        return builder.readCircleSymbol(attributes);
    }

    public final CircleSymbolParams readCircleSymbol(Attributes atts) {
        // When the default line plot parameters are a CircleSymbolParams, the element's attributes
        // are merged over them; otherwise the element alone must describe the circle.
        String cfl = atts.getValue("cfl");
        String stk = atts.getValue("stk");
        String wval = atts.getValue("w");
        String hval = atts.getValue("h");
        String name = atts.getValue("nam");

        final LineSpec linePlotParameters = database.getDefaultLinePlotParameters();
        LinePlotParams plotParams = linePlotParameters != null ? linePlotParameters.getPlotParams() : null;

        CircleSymbolParams params = null;

        if (plotParams instanceof CircleSymbolParams) {
            CircleSymbolParams current = (CircleSymbolParams) plotParams;

            int fillColor = current.getFillColor();
            if (cfl != null) {
                fillColor = ColorParser.parseColor(cfl);
            }

            int strokeColor = current.getStrokeColor();
            if (stk != null) {
                strokeColor = ColorParser.parseColor(stk);
            }

            // Each dimension falls back to the default size on its own. With a default of 8,
            // w="12" and no h give min(12, 8) = 8, while w="12" and h="10" give 10; the size
            // exceeds the default only when both w and h are given.
            float size = current.getSize();
            if (wval != null) {
                size = Float.parseFloat(wval);
            }

            // The circle fits into the smaller of width and height
            size = Math.min(size, hval != null ? Float.parseFloat(hval) : current.getSize());

            params = new CircleSymbolParams(fillColor, strokeColor, size, name);
        } else {
            // Without circle defaults, cfl, stk, w and h are all needed, and a missing w or h
            // makes Float.parseFloat throw NullPointerException. Example: w="6" and h="4" give
            // size 4.
            int fillColor = ColorParser.parseColor(cfl);
            int strokeColor = ColorParser.parseColor(stk);
            float size = Math.min(Float.parseFloat(wval), Float.parseFloat(hval));

            params = new CircleSymbolParams(fillColor, strokeColor, size, name);
        }

        return params;
    }

    public static HlcSpec parseHlcPlot(final ChartXmlReader builder, final Attributes attributes) {
        return builder.readHlcPlotParams(attributes);
    }

    public final HlcSpec readHlcPlotParams(Attributes atts) {
        // HLC defaults are optional; when they are absent, every setting not given by the element
        // stays null and is passed to the constructor as null.
        HlcPlotParams d = database.getDefaultHLCPlotParameters();

        String visibleValue = atts.getValue("vis");
        String downColorValue = atts.getValue("dstk");
        String upColorValue = atts.getValue("ustk");
        String closeColorValue = atts.getValue("cstk");
        String lineWidthValue = atts.getValue("sw");
        String refValue = atts.getValue("ref");

        Boolean defVisible = null;
        Integer defDownColor = null;
        Integer defUpColor = null;
        Integer defCloseColor = null;
        Float defLineWidth = null;

        if (d != null) {
            defVisible = d.getVisible();
            defDownColor = d.getDownColor();
            defUpColor = d.getUpColor();
            defCloseColor = d.getCloseColor();
            defLineWidth = d.getLineWidth();
        }

        Boolean visible = defVisible;
        Integer downColor = defDownColor;
        Integer upColor = defUpColor;
        Integer closeColor = defCloseColor;
        Float lineWidth = defLineWidth;

        if (visibleValue != null) {
            visible = Boolean.parseBoolean(visibleValue);
        }

        if (downColorValue != null) {
            downColor = ColorParser.parseColor(downColorValue);
        }

        if (upColorValue != null) {
            upColor = ColorParser.parseColor(upColorValue);
        }

        if (closeColorValue != null) {
            closeColor = ColorParser.parseColor(closeColorValue);
        }

        if (lineWidthValue != null) {
            lineWidth = Float.parseFloat(lineWidthValue);
        }

        // ref holds three series codes separated by '|'
        int firstSep = refValue.indexOf("|");
        // Example: "a|b|c" yields "a", "b" and "c". A missing ref throws NullPointerException,
        // fewer than two separators make indexOf return -1 so substring throws
        // StringIndexOutOfBoundsException, and extra separators stay in the last code, so
        // "a|b|c|d" ends with "c|d".
        String openRef = refValue.substring(0, firstSep);
        int secondSep = refValue.indexOf("|", firstSep + 1);
        String highRef = refValue.substring(firstSep + 1, secondSep);
        String closeRef = refValue.substring(secondSep + 1);

        // The constructor takes down, up and close colors, then line width, then visibility.
        HlcPlotParams params = new HlcPlotParams(downColor, upColor, closeColor, lineWidth, visible);

        return new HlcSpec(params, openRef, highRef, closeRef);
    }

    public static ChartEvent parseOhlcPlot(final ChartXmlReader builder, final Attributes attributes) {
        return builder.readOhlcPlotParams(attributes);
    }

    public final ChartEvent readOhlcPlotParams(Attributes atts) {
        // Same default-then-override scheme as readHlcPlotParams, with an extra open color read
        // from ostk.
        OhlcPlotParams d = database.getDefaultOHLCPlotParameters();

        String visibleValue = atts.getValue("vis");
        String openColorValue = atts.getValue("ostk");
        String downColorValue = atts.getValue("dstk");
        String upColorValue = atts.getValue("ustk");
        String closeColorValue = atts.getValue("cstk");
        String lineWidthValue = atts.getValue("sw");
        String refValue = atts.getValue("ref");

        Boolean defVisible = null;
        Integer defOpenColor = null;
        Integer defDownColor = null;
        Integer defUpColor = null;
        Integer defCloseColor = null;
        Float defLineWidth = null;

        if (d != null) {
            defVisible = d.getVisible();
            defOpenColor = d.getOpenColor();
            defDownColor = d.getDownColor();
            defUpColor = d.getUpColor();
            defCloseColor = d.getCloseColor();
            defLineWidth = d.getLineWidth();
        }

        Boolean visible = defVisible;
        Integer openColor = defOpenColor;
        Integer downColor = defDownColor;
        Integer upColor = defUpColor;
        Integer closeColor = defCloseColor;
        Float lineWidth = defLineWidth;

        if (visibleValue != null) {
            visible = Boolean.parseBoolean(visibleValue);
        }

        if (openColorValue != null) {
            openColor = ColorParser.parseColor(openColorValue);
        }

        if (downColorValue != null) {
            downColor = ColorParser.parseColor(downColorValue);
        }

        if (upColorValue != null) {
            upColor = ColorParser.parseColor(upColorValue);
        }

        if (closeColorValue != null) {
            closeColor = ColorParser.parseColor(closeColorValue);
        }

        if (lineWidthValue != null) {
            lineWidth = Float.parseFloat(lineWidthValue);
        }

        // ref holds four series codes separated by '|'
        int firstSep = refValue.indexOf("|");
        // Example: "a|b|c|d" yields four codes in order. Fewer than three separators throw
        // StringIndexOutOfBoundsException, and anything after the third separator stays in the
        // last code.
        String openRef = refValue.substring(0, firstSep);
        int secondSep = refValue.indexOf("|", firstSep + 1);
        String highRef = refValue.substring(firstSep + 1, secondSep);
        int thirdSep = refValue.indexOf("|", secondSep + 1);
        String lowRef = refValue.substring(secondSep + 1, thirdSep);
        String closeRef = refValue.substring(thirdSep + 1);

        OhlcPlotParams params = new OhlcPlotParams(openColor, downColor, upColor, closeColor, lineWidth, visible);

        return new ChartEvent(params, openRef, highRef, lowRef, closeRef);
    }

    public final LineSpec readLinePlotParams(Attributes atts, Float widthOverride) {
        // Used by addLineSeries and addRefSeries. Line defaults are optional; without them, any
        // setting that the element does not give and that is not overridden is passed as null.
        LineSpec d = database.getDefaultLinePlotParameters();

        String widthValue = atts.getValue("sw");
        String styleValue = atts.getValue("ls");
        String visibleValue = atts.getValue("vis");
        String colorValue = atts.getValue("cfl");

        Float defWidth = null;
        Integer defColor = null;
        Boolean defVisible = null;
        String defStyle = null;

        if (d != null) {
            defVisible = d.getVisible();
            defWidth = d.getWidth();
            defStyle = d.getStyle();
            defColor = d.getColor();
        }

        Float width = defWidth;
        String style = defStyle;
        Integer color = defColor;
        Boolean visible = defVisible;

        // addLineSeries passes 0 for sign outputs and null otherwise, and addRefSeries always
        // passes null, so only sign outputs ignore sw.
        if (widthOverride != null) {
            width = widthOverride.floatValue();
        } else if (widthValue != null) {
            width = Float.parseFloat(widthValue);
        }

        if (styleValue != null) {
            // The style string is passed through without parsing, so any ls value is accepted
            // here.
            style = styleValue;
        }

        if (visibleValue != null) {
            visible = Boolean.parseBoolean(visibleValue);
        }

        if (colorValue != null) {
            color = ColorParser.parseColor(colorValue);
        }

        LineSpec spec = new LineSpec(width, style, visible, color);

        return spec;
    }

    public static CandleSpec parseCandlePlot(final ChartXmlReader builder, final Attributes attributes) {
        return builder.readCandlePlotParams(attributes);
    }

    public final CandleSpec readCandlePlotParams(Attributes atts) {
        // Candle defaults are optional; each of vis, sw, stk, ucfl, dcfl and bw overrides its
        // default only when present.
        CandlePlotParams d = database.getDefaultCandleStickPlotParameters();

        String visibleValue = atts.getValue("vis");
        String lineWidthValue = atts.getValue("sw");
        String strokeColorValue = atts.getValue("stk");
        String upColorValue = atts.getValue("ucfl");
        String downColorValue = atts.getValue("dcfl");
        String barWidthValue = atts.getValue("bw");
        String refValue = atts.getValue("ref");

        Boolean defVisible = null;
        Float defLineWidth = null;
        Integer defStrokeColor = null;
        Integer defUpColor = null;
        Integer defDownColor = null;
        Float defBarWidth = null;

        if (d != null) {
            defVisible = d.getVisible();
            defLineWidth = d.getLineWidth();
            defStrokeColor = d.getStrokeColor();
            defUpColor = d.getUpColor();
            defDownColor = d.getDownColor();
            defBarWidth = d.getBarWidth();
        }

        Boolean visible = defVisible;
        Float lineWidth = defLineWidth;
        Integer strokeColor = defStrokeColor;
        Integer upColor = defUpColor;
        Integer downColor = defDownColor;
        Float barWidth = defBarWidth;

        if (visibleValue != null) {
            visible = Boolean.parseBoolean(visibleValue);
        }

        if (lineWidthValue != null) {
            lineWidth = Float.parseFloat(lineWidthValue);
        }

        if (strokeColorValue != null) {
            strokeColor = ColorParser.parseColor(strokeColorValue);
        }

        if (upColorValue != null) {
            upColor = ColorParser.parseColor(upColorValue);
        }

        if (downColorValue != null) {
            downColor = ColorParser.parseColor(downColorValue);
        }

        if (barWidthValue != null) {
            barWidth = Float.parseFloat(barWidthValue);
        }

        // ref holds four series codes separated by '|'
        int firstSep = refValue.indexOf("|");
        // Example: "a|b|c|d" gives the four codes in order. A missing ref throws
        // NullPointerException, and fewer than three separators throw
        // StringIndexOutOfBoundsException.
        String openRef = refValue.substring(0, firstSep);
        int secondSep = refValue.indexOf("|", firstSep + 1);
        String highRef = refValue.substring(firstSep + 1, secondSep);
        int thirdSep = refValue.indexOf("|", secondSep + 1);
        String lowRef = refValue.substring(secondSep + 1, thirdSep);
        String closeRef = refValue.substring(thirdSep + 1);

        CandlePlotParams params = new CandlePlotParams(lineWidth, strokeColor, upColor, downColor, barWidth, visible);

        return new CandleSpec(params, openRef, highRef, lowRef, closeRef);
    }

    public static BarSpec parseBarPlot(final ChartXmlReader builder, final StudyProperty activeChart, final Attributes attributes) {
        return builder.readBarPlotParams(activeChart, attributes);
    }

    public final BarSpec readBarPlotParams(StudyProperty activeChart, Attributes atts) {
        // Returns null when the ref asks for a zero baseline but the active chart's neutral value
        // is NaN; bindBarSeriesColors skips such a null spec.
        BarPlotParams d = database.getDefaultBarPlotParameters();

        String visibleValue = atts.getValue("vis");
        String spacingWidthValue = atts.getValue("sw");
        String barWidthValue = atts.getValue("bw");

        // Unlike the other readers, missing bar defaults give false, 0 and 0 rather than null.
        Boolean defVisible = false;
        Float defSpacingWidth = 0.0f;
        Float defBarWidth = 0.0f;

        if (d != null) {
            defVisible = d.isVisible();
            defSpacingWidth = d.getSpacing();
            defBarWidth = d.getBarWidth();
        }

        // Example: with no defaults, vis="true" and sw="3" are ignored, and the result is
        // invisible with spacing 0 and bar width 0.
        float spacingWidth = defSpacingWidth;
        float barWidth = defBarWidth;
        boolean visible = defVisible;

        // Attributes are only applied when defaults exist
        if (d != null && visibleValue != null) {
            visible = Boolean.parseBoolean(visibleValue);
        }

        if (d != null && spacingWidthValue != null) {
            spacingWidth = Float.parseFloat(spacingWidthValue);
        }

        if (d != null && barWidthValue != null) {
            barWidth = Float.parseFloat(barWidthValue);
        }

        // Example: "vol|zero" gives left "vol" and right "zero"; a bare "zero" gives "zero" on
        // both sides, so the bar series code is then "zero" as well. A missing ref throws
        // NullPointerException.
        String refValue = atts.getValue("ref");

        // Without a separator the whole ref is checked for "zero" as well
        String left = refValue;
        String right = refValue;

        int p = refValue.indexOf("|");

        if (p != -1) {
            left = refValue.substring(0, p);
            right = refValue.substring(p + 1);
        }

        BarPlotParams params = new BarPlotParams(spacingWidth, barWidth, visible);

        BarSpec spec = null;

        // The zero baseline needs an active chart. With one, the chart's default neutral value
        // becomes the spec's second value; without one, right is ignored and the second value is
        // null.
        if (activeChart != null && "zero".equals(right)) {
            double value = activeChart.getDefaultNeutralValue();

            if (!Double.isNaN(value)) {
                spec = new BarSpec(params, left, value);
            }
        } else {
            spec = new BarSpec(params, left, null);
        }

        return spec;
    }

    public static DualValuePlot parsePatternPlot(final ChartXmlReader builder, final Attributes attributes) {
        return builder.readPatternPlotParams(attributes);
    }

    public final DualValuePlot readPatternPlotParams(Attributes atts) {
        // Pattern defaults are required, because d is dereferenced before any attribute is
        // checked.
        PlotStyle d = database.getDefaultPatternPlotParameters();

        String upPatternColor = atts.getValue("cfl");
        String downPatternColor = atts.getValue("stk");
        String visibleValue = atts.getValue("vis");
        String widthValue = atts.getValue("sw");

        Boolean defVisible = d.isVisible();
        Float defWidth = d.getWidth();
        Integer defUpPatternColor = d.getColor();
        // The default down color comes from getStyle; cfl overrides the up color and stk the down
        // color.
        Integer defDownPatternColor = d.getStyle();

        boolean visible = defVisible;
        float width = defWidth;
        int upColor = defUpPatternColor;
        Integer downColor = defDownPatternColor;

        if (visibleValue != null) {
            visible = Boolean.parseBoolean(visibleValue);
        }

        if (widthValue != null) {
            width = Float.parseFloat(widthValue);
        }

        if (upPatternColor != null) {
            upColor = ColorParser.parseColor(upPatternColor);
        }

        if (downPatternColor != null) {
            downColor = ColorParser.parseColor(downPatternColor);
        }

        PlotStyle params = new PlotStyle(upColor, downColor, width, visible);

        String refValue = atts.getValue("ref");

        // The whole ref is kept as one string; unlike the other readers this one does not split it
        // at '|'.
        DualValuePlot plot = new DualValuePlot(params, refValue);

        return plot;
    }

    // ------------- Candle helpers -------------

    public final void bindCandleSeriesOutput(Element stl) {
        // Alternative binding for csp that reports to onCandleSeriesOutput; android.sax allows one
        // start listener per element, so a given stl takes either this or bindCandleSeries.
        Element candle = stl.getChild("csp");
        candle.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                CandleSpec spec = parseCandlePlot(ChartXmlReader.this, attributes);
                onCandleSeriesOutput(spec);
            }
        });
    }

    public static List<CandleStickAlgo> getCandleAlgos(final ChartXmlReader builder) {
        return builder.listCandleAlgos();
    }

    public final List<CandleStickAlgo> listCandleAlgos() {
        // The candlestick pattern study is looked up in the global StudiesRepository, not through
        // findStudy.
        StudyProperty candlePatternProp = StudiesRepository.getInstance().getStudyProperty(CandleStickPatternProperty.STUDY_CODE);

        List<CandleStickAlgo> algos = new ArrayList<CandleStickAlgo>();

        // Returns null when the study is not registered, but an empty list when it is registered
        // without any AlgoArrayParameterValue parameter, so callers must handle both cases.
        if (candlePatternProp == null) {
            return null;
        }

        StudyParameterProperty[] parameters = candlePatternProp.getParametersProperties();

        // Options of every algo-array parameter are appended in parameter order and duplicates are
        // kept; bindStudyParameters then uses the last one whose code matches.
        for (int i = 0; i < parameters.length; i++) {
            StudyParameterProperty spp = parameters[i];
            StudyParameterValue parameterValue = spp.getParameterValue();

            if (parameterValue instanceof AlgoArrayParameterValue) {
                AlgoArrayParameterValue arr = (AlgoArrayParameterValue) parameterValue;

                // The cast requires getOptions to return a CandleStickAlgo[]. Any other array type
                // throws ClassCastException.
                CandleStickAlgo[] candleAlgos = (CandleStickAlgo[]) arr.getOptions();

                for (int j = 0; j < candleAlgos.length; j++) {
                    CandleStickAlgo candleStickAlgo = candleAlgos[j];

                    algos.add(candleStickAlgo);
                }
            }
        }

        return algos;
    }

    // ------------- Bar helpers -------------

    public final void bindBarSeriesColors(Element stl) {
        // Colored bar binding: unlike bindBarSeries it passes the active chart, which enables the
        // zero-baseline branch, and it drops bar elements while no chart is active. It shares barp
        // with bindBarSeries, so only one of the two can be bound per stl.
        Element bar = stl.getChild("barp");

        bar.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                StudyProperty activeChart = getActiveChart();

                if (activeChart == null) {
                    return;
                }

                BarSpec barSpec = parseBarPlot(ChartXmlReader.this, activeChart, attributes);

                // A null spec comes from a zero baseline whose neutral value is NaN; such bars
                // produce no series callback, though their cfls colors are still reported.
                if (barSpec != null) {
                    onBarSeriesColored(barSpec);
                }
            }
        });

        Element cfls = bar.getChild("cfls");
        Element clr = cfls.getChild("clr");
        clr.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                if (getActiveChart() == null) {
                    return;
                }

                String rgba = attributes.getValue("rgba");
                int color = ColorParser.parseColor(rgba);
                String name = attributes.getValue("nam");
                onBarColor(color, name);
            }
        });
    }

    // ------------- Line helpers -------------

    public final void bindLinePlotSeriesColors(Element stl) {
        // lnp here goes through addLineSeries, which forces width for sign outputs and turns
        // numeric refs into value series. Colors and symbols go to onLineColor and
        // onSymbolSeries.
        Element lineSeries = stl.getChild("lnp");
        lineSeries.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                applyLinePlot(ChartXmlReader.this, attributes);
            }
        });

        Element stks = lineSeries.getChild("stks");
        Element stkClr = stks.getChild("clr");
        stkClr.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String name = attributes.getValue("nam");
                String rgba = attributes.getValue("rgba");
                int color = ColorParser.parseColor(rgba);
                onLineColor(color, name);
            }
        });

        Element syms = lineSeries.getChild("syms");
        Element symbol = syms.getChild("sym");

        symbol.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String visibleValue = attributes.getValue("vis");

                boolean visible = Boolean.parseBoolean(visibleValue);

                if (visible) {
                    String symbolType = attributes.getValue("tp");
                    if (symbolType == null) {
                        // Here the default line parameters must exist, because without them this
                        // line throws NullPointerException; bindLinePlotSeries passes null
                        // instead.
                        LinePlotParams params = database.getDefaultLinePlotParameters().getPlotParams();

                        onSymbolSeries(params, visible);
                    } else if (symbolType.equals("circle")) {
                        CircleSymbolParams symbol = parseCircleSymbol(ChartXmlReader.this, attributes);
                        onSymbolSeries(symbol, visible);
                    } else {
                        throw new IllegalArgumentException("Unknown symbol type '" + symbolType + "'.");
                    }
                }
            }
        });
    }

    // ------------- callbacks -------------

    public abstract Double parseNumericValue(String ref);

    /**
     * Called when a ct element closes, after all series callbacks for that element.
     */
    public abstract void onCtEnd();

    public abstract void onCandleSeries(CandleSpec spec);

    public abstract void onOhlcSeries(ChartEvent spec);

    public abstract void onHlcSeries(HlcSpec spec);

    public abstract void onBarSeries(BarSpec spec);

    public abstract void onValueSeries(ValueSpec spec);

    /**
     * May receive null when the ct code is neither the Heikin-Ashi study code nor CHART.
     */
    public abstract void onIndicator(ChartIndicator ind);

    public abstract void onRangeSeries(RangeSpec d);

    public abstract void onSingleSeries(SingleSpec d);

    public abstract void onPairSeries(PairSpec d);

    public abstract void onRefSeries(StudyPlot d);

    /**
     * label is the nam attribute of the clr element and is null when it is absent; the same holds
     * for onLineColor and onBarColor.
     */
    public abstract void onArpColor(int color, final String label);

    public abstract void onIntProperty(String cd, int val);

    public abstract void onDoubleProperty(String cd, double val);

    public abstract void onStringProperty(String cd, String val);

    /**
     * val is a CandleStickAlgo or null, even though it is declared as Object.
     */
    public abstract void onAlgoProperty(String cd, Object val);

    public abstract void onBoolProperty(String cd, boolean val);

    public abstract void onCtValue(String key, LabeledValue labeledValue);

    public abstract void onPatternSeries(DualValuePlot p);

    /**
     * Called only for visible symbols, so visible is always true; plotParams may be null when the
     * database has no line defaults.
     */
    public abstract void onLineSymbol(LinePlotParams plotParams, boolean visible);

    public abstract void onLineSeries(StudyPlot lineParams);

    public abstract void onLineColor(int color, final String label);

    public abstract void onCircleColor(int color, String label);

    /**
     * Counterpart of onLineSymbol for bindLinePlotSeriesColors; visible is always true, and
     * plotParams is the circle symbol or the defaults' plot params.
     */
    public abstract void onSymbolSeries(LinePlotParams plotParams, boolean visible);

    public abstract void onBarColor(int color, final String label);

    /**
     * Receives only non-null specs, and only while a chart is active.
     */
    public abstract void onBarSeriesColored(BarSpec d);

    public abstract void onCandleSeriesOutput(CandleSpec spec);

    /**
     * Returning null turns off the sign-width override in addLineSeries, the bars bound by
     * bindBarSeriesColors, and the arp and barp color callbacks.
     */
    public abstract StudyProperty getActiveChart();

    /**
     * Consulted only for the Heikin-Ashi study code; returning null yields a plain ChartIndicator.
     */
    public abstract StudyProperty findStudy(String code);

}
