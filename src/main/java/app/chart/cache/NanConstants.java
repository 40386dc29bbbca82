/*
 * Holds one shared boxed Double NaN so callers can reuse a single instance.
 */
package app.chart.cache;

public class NanConstants {
	public static final Double NAN = Double.NaN;
}
