/*
 * A mutable record of a key, a display label, a numeric value and a visibility flag. All fields
 * are public; the no-argument constructor leaves them at null, 0.0 and false.
 */
package app.chart.xml;

public class LabeledValue
{
  public String key;
  
  public String label;
  
  public double value;
  
  public boolean visible;
  
  public LabeledValue()
  {
  }
  
  
  public double getValue()
  {
    return value;
  }
  
  public String getKey()
  {
    return key;
  }
  
  public void setValue(double val)
  {
    this.value = val;
  }
  public void setKey(String val)
  {
    this.key = val;
  }
  
  public void setVisible(boolean val)
  {
     this.visible = val;
  }
  
  public boolean isVisible()
  {
    return this.visible;
  }
  
  public String getLabel()
  {
    return label;
  }
  
  public void setLabel(String label)
  {
    this.label = label;
  }
}
