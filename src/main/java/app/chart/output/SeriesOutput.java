/*
 * Abstract base for a named chart output series; subclasses decide in matches which names select
 * them, while the series type defaults to ALL and the market to null.
 */
package app.chart.output;

import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;

public abstract class SeriesOutput
{
	public final String name;


	public SeriesOutput(String name)
	{
		this.name = name;
	}


	public ChartOutputSeriesType getSeriesType()
	{
		return ChartOutputSeriesType.ALL;
	}

	public String getName()
	{
		return name;
	}

	public abstract boolean matches(String name);

	public StudyProperty getMarket()
	{
		return null;
	}

}
