/*
 * Resolves any of several names to one shared label. `findByItem` scans the name lists and returns
 * the label of the first list containing the name, or null. Because `HashMap` order is
 * unspecified, a name that appears in several lists can resolve to any of their labels.
 */
package app.chart.xml;

import java.util.HashMap;
import java.util.List;

public class StudyNameIndex
{
  
  public final HashMap<List<String>, ChartLabel> index;
  
  public StudyNameIndex()
  {
    index = new HashMap<List<String>, ChartLabel>();
  }
  
  public ChartLabel findByItem(String item)
  {
    for( List<String> temp : this.index.keySet() )
    {
        if( temp.contains(item) )
        {
          return index.get(temp);
        }
    }
    return null;
  }
  
  public void register(List<String> names, ChartLabel label)
  {
    this.index.put(names, label);
  }

}
