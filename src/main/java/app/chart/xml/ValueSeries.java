/*
 * A chart data holder with an enabled flag and a template string. It exposes one ratio per pane
 * group through `getValues`, and the main indicator is found by scanning `plots` for the first
 * entry that has no instrument key.
 */
package app.chart.xml;

import com.veldefen.atas.framework.markets.MarketMeta;

import app.chart2.util.IdGenerator;

public class ValueSeries extends ChartDataBase
{
  
  public boolean enabled = false;
  
  public ValueSeries(MarketMeta info, IdGenerator src) 
  {
    super(info, src);
  }

  public void setName(String name)
  {
    
  }
  
  public String template;

  public void setTemplate(String template)
  {
    this.template = template;
  }

  public void setEnabled(boolean val)
  {
    enabled = val;
  }
  
  public double[] getValues()
  {
    // The array has one slot per group in list order, each holding that group's ratio; with no
    // groups the array is empty.
    double[] dirs = new double[groups.size()];
    for( int i = 0; i < groups.size(); i++ )
    {
      PaneRef temp = groups.get(i);
      dirs[i] = temp.getRatio();
    }
    return dirs;    
  }
  
  /**
   * The chart's own series: the first "ct" entry that charts no other instrument, null when none.
   */
  public ChartIndicator getMainIndicator()
  {
    for( ChartIndicator plot : plots )
    {
      if( plot.getInstrumentKey() == null )
      {
        return plot;
      }
    }
    return null;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }


}
