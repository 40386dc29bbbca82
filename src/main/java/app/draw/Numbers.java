/*
 * Holds shared number formats and a format cache, plus a helper that measures two values' distance
 * in units of a chosen decimal place.
 */
package app.draw;

import java.text.DecimalFormat;
import java.util.HashMap;

public class Numbers {
	private static final DecimalFormat thousand = new DecimalFormat("#,##0.#");
	private static final DecimalFormat decimal = new DecimalFormat("#,##0.00");
	
	private static final HashMap<Double, String> formatCache = new HashMap<Double, String>(); 

	// absolute difference scaled by 10^digits, plus a small epsilon
	public static double difference(double p, double q, int digits) {
		// Example: difference(1.25, 1.2, 2) gives about 5.0000001.
		return Math.abs(p - q) * Math.pow(10, digits) + 0.0000001; 
	}
}
