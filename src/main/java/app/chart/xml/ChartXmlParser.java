/*
 * Receives the reader's parse callbacks and routes each result into one of three targets. Most
 * series and typed properties go to `dataProvider`. Bar, candle, HLC, reference and OHLC series go
 * to `currentItem`, the indicator opened by `onIndicator` and closed by `onCtEnd`. Fibonacci data
 * goes to `fiboLine`, which the `"fbln"` listeners build. `parseStream` takes the subclass's
 * `RootElement`, on which the `bind*` methods attach android.sax listeners, and runs a UTF-8 parse
 * in which those listeners and callbacks fire, then returns the shared database. Callbacks that
 * arrive while their target is null are dropped.
 */
package app.chart.xml;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import app.chart.plot.BarSpec;
import app.chart.plot.CandleSpec;
import app.chart.plot.DualValuePlot;
import app.chart.plot.HlcSpec;
import app.chart.plot.PairSpec;
import app.chart.plot.PlotSpec;
import app.chart.plot.PlotStyle;
import app.chart.plot.RangeSpec;
import app.chart.plot.SingleSpec;
import app.chart.plot.StudyPlot;
import app.chart.plot.ValueSpec;
import app.chart.params.LinePlotParams;
import app.chart.common.ColorParser;
import app.chart2.plotparams.AreaPlotParams;

/**
 * Parser that stores the parsed chart data in the chart database.
 */
public abstract class ChartXmlParser extends ChartXmlReader
{
  
  /**
   * Target for most series and every typed property; its `getCurrent()` plot is the one that the
   * colour callbacks edit. While null, all of those callbacks do nothing.
   */
  public ChartItemHolder dataProvider;
  /**
   * Indicator that `onIndicator` opens; bar, candle, HLC, reference and OHLC series are added to
   * it until `onCtEnd` sets it back to null.
   */
  public ChartIndicator currentItem;
  /**
   * Replaced at the start of each `"fbln"` element; the line, colour and percent listeners write
   * into whichever item it holds at that moment.
   */
  public FiboLineItem fiboLine;
  /**
   * Lookup table that `findStudy` reads from.
   */
  public final StudiesRepository studies;
  
  public ChartXmlParser(ApplicationChartDatabase db, StudiesRepository studies)
  {
    super(db);
    this.studies = studies;
  }
  
  @Override
  public void onRangeSeries(RangeSpec result)
  {
    if( dataProvider != null )
    {
      dataProvider.add(result);
    }
  }
  
  @Override
  public void onBarSeries(BarSpec result)
  {
    if( currentItem != null )
    {
      currentItem.addItem(result);
    }
    
  }
  
  @Override
  public void onCandleSeries(CandleSpec result)
  {
    if( currentItem != null )
    {
      currentItem.addItem(result);
    }
    
  }
  
  @Override
  public void onHlcSeries(HlcSpec result)
  {
    if( currentItem != null )
    {
      currentItem.addItem(result);
    }    
  }
  
  @Override
  public void onValueSeries(ValueSpec result)
  {
    if( dataProvider != null )
    {
      dataProvider.add(result);
    }    
  }
  
  @Override
  public void onRefSeries(StudyPlot result)
  {
    if( currentItem != null )
    {
      currentItem.addItem(result);
    }    
  }
  
  @Override
  public void onPatternSeries(DualValuePlot result)
  {
    if( dataProvider != null )
    {
      dataProvider.add(result);
    }    
  }
  
  @Override
  public final void onOhlcSeries(ChartEvent result)
  {
   if( currentItem != null )
   {
     currentItem.addItem(result);
   }
    
  }
  
  @Override
  public void onIndicator(ChartIndicator result)
  {
    // Assigned even when null, so a null indicator also ends the previous one; only a non-null
    // indicator is stored in the database.
    currentItem = result;
    if( result != null )
    {
      database.addChartItem(result);
    }
    
  }
  
  /**
   * Each typed property callback returns early without a `dataProvider`, so properties read before
   * one is set are lost.
   */
  @Override
  public void onDoubleProperty(String name, double value)
  {
    if( dataProvider == null )
    {
      return;
    }
    dataProvider.setDouble(name, value);
    
  }
  
  @Override
  public void onIntProperty(String name, int value)
  {
    if( dataProvider == null )
    {
      return;    
    }
    dataProvider.setInt(name, value);
  }
  
  
  @Override
  public final void onCtValue(String key, LabeledValue hl)
  {
    if( dataProvider != null )
    {
      dataProvider.setCtValue(key, hl);
    }
    
  } 

  @Override
  public void onAlgoProperty(final String name, final Object value)
  {
    if( dataProvider == null )
    {
      return;
    }    
    dataProvider.setAlgo(name, value);
  }
  
  @Override
  public void onStringProperty(final String name, final String value)
  {
    if( dataProvider == null )
    {
      return;
    }
    dataProvider.setString(name, value);
  }


  @Override
  public void onBoolProperty(final String name, final boolean value)
  {
    if( dataProvider == null )
    {
      return;
    }
    dataProvider.setBool(name, value);
  }
  
  
  @Override
  public void onArpColor(int color, String label)
  {
    if( dataProvider != null )
    {
      // The colour goes to the plot most recently made current; only `SingleSpec`, `PairSpec` and
      // `RangeSpec` carry these colours, and any other plot kind leaves the callback without
      // effect.
      PlotSpec current = dataProvider.getCurrent();
      if( current != null && current instanceof SingleSpec )
      {
        SingleSpec sss = (SingleSpec)current;
        sss.getParameters().getArpColors().setColorAt(color, label);
      }else
      if( current != null && current instanceof PairSpec )
      {
        PairSpec sss = (PairSpec)current;
        sss.getParameters().getArpColors().setColorAt(color, label);
      }else
      if( current != null && current instanceof RangeSpec )
      {
        RangeSpec rs = (RangeSpec)current;
        rs.getParameters().getArpColors().setColorAt(color, label);
      }
    }    
  }
  
  @Override
  public void onLineSymbol(LinePlotParams lsd, boolean useFill)
  {
    // The current plot is cast to `StudyPlot`: a plot of another kind raises `ClassCastException`,
    // and a null current plot raises `NullPointerException` at the call.
    if( dataProvider != null )
    {
      ((StudyPlot)dataProvider.getCurrent()).setSeriesData(lsd, useFill);
    }    
  }
  @Override
  public void onBarSeriesColored(BarSpec temp)
  {
    if( dataProvider != null )
    {
      dataProvider.add(temp);
    }
    
  }
  @Override
  public void onCandleSeriesOutput(CandleSpec result)
  {
    if( dataProvider != null )
    {
      dataProvider.add(result);
    }    
  }
  
  @Override
  public void onLineSeries(StudyPlot result)
  {
    if( dataProvider != null )
    {
      dataProvider.add(result);
    }    
    
  }
  @Override
  public void onBarColor(int color, String label)
  {

    if( dataProvider != null )
    {
      // Only a `BarSpec` takes bar colours; for any other current plot the colour is dropped.
      PlotSpec current = dataProvider.getCurrent();
      if( current != null && current instanceof BarSpec )
      {
        BarSpec bs = (BarSpec)current;
        bs.getParameters().getBarColors().setColorAt(color, label);
      }
    }
  }
  
  /**
   * Ignored unless the current plot is a line: a StudyPlot, or a ValueSpec (a level line).
   */
  @Override
  public void onLineColor(int color, String label)
  {

    if( dataProvider != null )
    {
      PlotSpec current = dataProvider.getCurrent();
      if( current != null && current instanceof StudyPlot )
      {
        StudyPlot ls = (StudyPlot)current;
        ls.getParameters().getLineColors().setColorAt(color, label);
      }
      else if( current instanceof ValueSpec )
      {
        ((ValueSpec)current).getParameters().getLineColors().setColorAt(color, label);
      }
    }
  }
  
  @Override
  public final StudyProperty getActiveChart()
  {
    // Null both when there is no provider and when the provider itself has no study property.
    if( dataProvider == null )
    {
      return null;
    }
    return dataProvider.getStudyProperty();
  }
  
  
  public abstract RootElement createRootElement();
  
  public final ApplicationChartDatabase parseStream(InputStream xml) throws IOException, SAXException
  {
    // Listeners must already be attached to this tree, because android.sax dispatches them during
    // the synchronous parse below; by the time `database` is returned, every callback has run.
    RootElement root = createRootElement();
    android.util.Xml.parse(xml, Xml.Encoding.UTF_8, root.getContentHandler());
    return database;
  }
  
  @Override
  public StudyProperty findStudy(String name)
  {
    return this.studies.getStudyProperty( name );
  }
  
  public void bindLineListeners(Element pElement)
  {
    // Sub-lines sit under `"tln"`; its `"tp"` attribute sets the line type of the Fibonacci item
    // being read.
    Element linesElement = pElement.getChild("tln");

    linesElement.setStartElementListener(new StartElementListener() {
          public void start(final Attributes attributes)
          {
           String tp = attributes.getValue("tp");
           if( fiboLine != null )
           {
             fiboLine.setLineType(tp);
           }
          }
    });
    
    // The same tag `"lnp"` means different things by position: directly under the parent it sets
    // the main line colour, while under `"tln"` it sets the sub-line colour. A missing `"stk"`
    // leaves the colour unchanged.
    Element e11 = pElement.getChild("lnp");
    e11.setStartElementListener(new StartElementListener() {
      public void start(final Attributes attributes)
      {
       String stroke = attributes.getValue("stk");
       if( fiboLine != null && stroke != null )
       {
         int color = ColorParser.parse(stroke);
         fiboLine.setLineColor(color);
       }
      }
    });
    
    Element e = linesElement.getChild("lnp");
    
    e.setStartElementListener(new StartElementListener() {
      public void start(final Attributes attributes)
      {
       String stroke = attributes.getValue("stk");
       if( fiboLine != null && stroke != null )
       {
         int color = ColorParser.parse(stroke);
         fiboLine.setSubLineColor(color);
       }
      }
    });  
    
    
  }
  
  @Override
  public final Double parseNumericValue(String key)
  {
    if( dataProvider == null )
    {
      return null;
    }    
    // The labelled value is found by key and its number is boxed; the result is null when there is
    // no provider or no value under that key.
    LabeledValue lv = dataProvider.findValue(key);
    if( lv != null )
    {
      return lv.getValue();
    }
    return null;
    
  }
  
  public final void bindPercentListeners(Element pElement)
  {
    Element pcts = pElement.getChild("pcts");
    Element pct = pcts.getChild("p");
    
    pct.setStartElementListener(new StartElementListener() {
          public void start(final Attributes attributes)
          {
            String val = attributes.getValue("val");
            // Each `"p"` under `"pcts"` appends one point in document order. A missing `"val"`
            // throws from `parseDouble`, and a missing `"vis"` parses as false.
            Double value = Double.parseDouble(val);
            String isVisible = attributes.getValue("vis");
            boolean vis = Boolean.parseBoolean(isVisible);
            if(fiboLine != null)
            {
              PercentPoint percentPoint = new PercentPoint(value, vis);
              fiboLine.addPercentPoint(percentPoint);
            }
          }
    });
  }
  
  public void bindFiboListeners(Element pElement)
  {
    Element fiboElement = pElement.getChild("fbln");
    fiboElement.setStartElementListener(new StartElementListener()
    {
      public void start(final Attributes attributes)
      {
        // Every `"fbln"` start builds a new item and stores it in the database at once, so the
        // child listeners that fire afterwards change the stored item. Absent boolean flags parse
        // as false.
        fiboLine = null;
        String tp = attributes.getValue("tp");
        boolean expl = Boolean.parseBoolean(attributes.getValue("expl"));
        boolean expr = Boolean.parseBoolean(attributes.getValue("expr"));
        boolean shv = Boolean.parseBoolean(attributes.getValue("shv"));
        boolean shp = Boolean.parseBoolean(attributes.getValue("shp"));
        
        fiboLine = new FiboLineItem(tp, expl, expr, shv, shp);
        ChartXmlParser.this.database.addFiboLineItem(fiboLine);
      }
    });
    
    // The line listeners and the percent listeners are attached to the same `"fbln"` element, so
    // its children fill the item created above.
    bindLineListeners(fiboElement);
    
    bindPercentListeners(fiboElement);
    
  }

  /**
   * The database's default plot parameters, one element per plot kind under parent ("lnp", "csp",
   * "hlcp", "ohlcp", "barp", "arp", "patp"); values a theme leaves out keep the earlier defaults.
   * The bar colours are listed in the element ("cfls", one "clr" each); a line's colour is its "cfl".
   */
  public final void bindDefaults(Element parent)
  {
    parent.getChild("lnp").setStartElementListener(new StartElementListener() {
      public void start(final Attributes attributes)
      {
        database.setDefaultLinePlotParameters(readLinePlotParams(attributes, null));
      }
    });
    // A `"barp"` start event comes before those of its children, so the defaults replaced at the
    // `"barp"` listener are already in place when each `"clr"` writes its colour into them.
    parent.getChild("barp").getChild("cfls").getChild("clr").setStartElementListener(new StartElementListener() {
      public void start(final Attributes attributes)
      {
        database.getDefaultBarPlotParameters().getBarColors().setColorAt(ColorParser.parse(attributes.getValue("rgba")), attributes.getValue("nam"));
      }
    });
    parent.getChild("csp").setStartElementListener(new StartElementListener() {
      public void start(final Attributes attributes)
      {
        database.setDefaultCandleStickPlotParameters(readCandlePlotParams(attributes).getParams());
      }
    });
    parent.getChild("hlcp").setStartElementListener(new StartElementListener() {
      public void start(final Attributes attributes)
      {
        database.setDefaultHLCPlotParameters(readHlcPlotParams(attributes).getParams());
      }
    });
    parent.getChild("ohlcp").setStartElementListener(new StartElementListener() {
      public void start(final Attributes attributes)
      {
        database.setDefaultOHLCPlotParameters(readOhlcPlotParams(attributes).getParams());
      }
    });
    parent.getChild("barp").setStartElementListener(new StartElementListener() {
      public void start(final Attributes attributes)
      {
        database.setDefaultBarPlotParameters(readBarPlotParams(null, attributes).getParams());
      }
    });
    parent.getChild("arp").setStartElementListener(new StartElementListener() {
      public void start(final Attributes attributes)
      {
        database.setDefaultAreaPlotParameters(new AreaPlotParams(Boolean.parseBoolean(attributes.getValue("vis"))));
      }
    });
    parent.getChild("patp").setStartElementListener(new StartElementListener() {
      public void start(final Attributes attributes)
      {
        // `"sw"` must be present and numeric or `parseFloat` throws; missing colour strings go to
        // `ColorParser` as null.
        database.setDefaultPatternPlotParameters(new PlotStyle(ColorParser.parse(attributes.getValue("cfl")),
            ColorParser.parse(attributes.getValue("stk")), Float.parseFloat(attributes.getValue("sw")),
            Boolean.parseBoolean(attributes.getValue("vis"))));
      }
    });
  }

  @Override
  public final void onCtEnd()
  {
    // From here on, the series that feed `currentItem` are dropped until the next `onIndicator`.
    currentItem = null;      
  }
  
  
  @Override
  public void onCircleColor(int color, String label)
  {
    if( currentItem != null )
    {
      // The indicator's plot definition is assumed to be a `StudyPlot`; any other kind raises
      // `ClassCastException`.
      StudyPlot sc = (StudyPlot)currentItem.getPlotDefinition();
      sc.getParameters().getLineColors().setColorAt(color, label);
    }
  }
  
  @Override
  public void onSymbolSeries(LinePlotParams lpp, boolean natural)
  {

    if( currentItem != null )
    {
      StudyPlot sc = (StudyPlot)currentItem.getPlotDefinition();
      sc.setSeriesData(lpp,  natural);
    }
  }
  
  @Override
  public void onPairSeries(PairSpec result)
  {
    if( dataProvider != null )
    {
      dataProvider.add(result);
    }
    
  }
  @Override
  public void onSingleSeries(SingleSpec result)
  {
    if( dataProvider != null )
    {
      dataProvider.add(result);
    }
    
  }
  
  

}
