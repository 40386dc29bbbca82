/*
 * Helpers for reading chart XML that accept two spellings for some names. The short attribute or
 * tag names map to longer keys through one static alias table. Child and attribute lookups first
 * try the name as given and then its alias. The remaining methods build drawings and text
 * annotations directly from attribute values.
 */
package app.chart.xml;

import android.sax.Element;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

import app.chart.drawing.Drawing;
import app.chart.drawing.ShapeDrawing;
import app.chart.drawing.TextAnnotation;

public class ChartXmlUtils
{
  public static String timeScaleKey = "tscale";
  public static String pointsKey = "points";
  public static String expandLeftKey = "expandLeft";
  public static String expandRightKey = "expandRight";
  public static String showValuesKey = "showValues";
  public static String showPercentsKey = "showPercents";
  public static String percentsKey = "percents";
  public static String algoKey = "str";
  public static String t1Key = "t1";
  public static String t2Key = "t2";
  
  
  /**
   * The lookup runs one way. For example, `aliasFor("ts")` gives `"tscale"`, but
   * `aliasFor("tscale")` gives null. The `t1`/`t2` entries instead map the key names to
   * `"x1"`/`"x2"`.
   */
  public static Map<String, String> keyAliases = new HashMap<String, String>();
  
  static
  {
    keyAliases.put("ts", timeScaleKey);
    keyAliases.put("period", pointsKey);
    keyAliases.put("expl", expandLeftKey);
    keyAliases.put("expr", expandRightKey);
    keyAliases.put("shv", showValuesKey);
    keyAliases.put("shp", showPercentsKey);
    keyAliases.put("pcts", percentsKey);
    keyAliases.put("algo", algoKey);
    keyAliases.put(t1Key, "x1");
    keyAliases.put(t2Key, "x2");
  }
  
  public static Element findChild(Element parent, String points)
  {
    // The exact name is tried first; only when that gives null is the alias tried, and the result
    // may still be null.
    Element target = parent.getChild(points);  
    if( target != null )
    {
      return target;
    }
    
    if( points != null )
    {
      String keyAlias = aliasFor(points);
      target = parent.getChild(keyAlias);
    }
    
    return target;
  }
  
  public static Drawing parseItem(Attributes attributes) 
  {
    Drawing result = null;
    // A drawing is built only when `"t1"` is absent, from the x1/y1/x2/y2 coordinates together
    // with the `"tp"` mode and the `"ts"` scale; with `"t1"` present the method returns null. Any
    // missing number throws from parsing.
    String t1 = attributes.getValue(ChartXmlUtils.t1Key);
    if( t1 == null )
    {
      double x1 = Double.parseDouble(attributes.getValue("x1"));
      double y1 = Double.parseDouble(attributes.getValue("y1"));
      double x2 = Double.parseDouble(attributes.getValue("x2"));
      double y2 = Double.parseDouble(attributes.getValue("y2"));
      boolean hasAlert = Boolean.parseBoolean(attributes.getValue("hasAlert"));
      int mode = ChartXmlParserBase.parseHighLowMode( attributes.getValue("tp"));
      int timeScale = Integer.parseInt( attributes.getValue("ts") );
      if( !hasAlert || result == null )
      {
        result = new Drawing(mode, timeScale );
      }
      result.setStartPoint(x1, y1);
      result.setEndPoint(x2, y2);
      return result;
    }
    return result;    
    
  }
  
  public static String aliasFor(String p)
  {
      return keyAliases.get(p);
  }
  
  public static String getAttribute(Attributes attributes, String key )
  {
    return getAttributeOrDefault(attributes, key, null);
  }
  
  public static String getAttributeOrDefault(Attributes attributes, String key, String defaultValue)
  {
    // For example, with key `"ts"` absent but `"tscale"` present, the value of `"tscale"` is
    // returned; with both absent, `defaultValue` is returned.
    String result = attributes.getValue(key);
    if(result != null)
    {
      return result;
    }
    if( key != null )
    {
      key = aliasFor(key);
      if( key != null )
      {
          result = attributes.getValue(key);
      }
    }
    return ( result != null ? result : defaultValue);
  }
  
  public static void applyPoint(Attributes src, Drawing target)
  {
      // `"x"`, `"y"` and `"t"` must all parse as numbers or the method throws; the target must be
      // a `ShapeDrawing`.
      double x = Double.parseDouble(src.getValue("x"));
      double y = Double.parseDouble(src.getValue("y"));
      Double.parseDouble(src.getValue("t"));
      ((ShapeDrawing)target).setPoint(x, y);
  }
  
  public static Drawing parseTextItem(Attributes attributes)
  {
    // A text annotation anchors at one point, so the same (x, y) is used as both start and end.
    double x = Double.parseDouble(attributes.getValue("x"));
    double y = Double.parseDouble(attributes.getValue("y"));
    int timeScale = Integer.parseInt( attributes.getValue("ts") );
    String msg = attributes.getValue("msg");
    TextAnnotation result = new TextAnnotation(timeScale);
    result.setStartPoint(x, y);
    result.setEndPoint(x, y);
    result.setText(msg);
    return result;
  }
}
