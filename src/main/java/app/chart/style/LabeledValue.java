/*
 * Mutable pair of an int value and a text label, used for a series style's points.
 */
package app.chart.style;

public class LabeledValue
{
	public int    value;
	public String label;


	public LabeledValue(int value, String label)
	{
		this.value = value;
		this.label = label;
	}


	public int getValue()
	{
		return value;
	}

	public String getLabel()
	{
		return label;
	}

}
