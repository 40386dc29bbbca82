package app.chart.xml;

import com.veldefen.atas.framework.markets.MarketInfo;

import app.common.data.SeriesSource;

public class ValueSeries extends ChartDataBase
{
  
  /**
   * A series stays disabled until setEnabled(true) is called.
   */
  public boolean enabled = false;
  
  public ValueSeries(MarketInfo info, SeriesSource src) 
  {
    super(info, src);
  }

  public void setName(String name)
  {
    
  }
  
  public void setEnabled(boolean val)
  {
    enabled = val;
  }
  
  /**
   * One value is returned per group, in group order. An empty groups list gives an empty array.
   */
  public double[] getValues()
  {
    double[] dirs = new double[groups.size()];
    for( int i = 0; i < groups.size(); i++ )
    {
      TickGroup temp = groups.get(i);
      dirs[i] = temp.getValue();
    }
    return dirs;    
  }
  
  public boolean isEnabled()
  {
    return this.enabled;
  }


}
