/*
 * Static helpers for numeric text: volume abbreviation, a scaled price difference, and
 * DecimalFormat instances cached per number of decimal places.
 */
package app.chart.util2;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class NumberFormats {
	/** Powers of ten, indexed by exponent. */
	public final static int[] SCALES = new int[] {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};
	public final static DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#,##0.#");
	public final static DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("#,##0.00");

	public static Map<Integer, DecimalFormat> formatCache = new HashMap<Integer, DecimalFormat>();

	public static double scaledDifference(double v1, double v2, int digits) {
		// Multiplies the absolute gap by ten to the digits and adds a tiny bias; 1.2345 and 1.2340
		// with 4 digits give about 5.0000001.
		return Math.abs(v1 - v2) * (Math.pow(10, digits)) + 0.0000001;
	}

	public static String formatVolume(double vol) {
		// Millions are checked before thousands: 2000000 gives 2M, 1500000 gives 1500K, and 1500
		// gives 1500.0.
		if (vol % SCALES[6] == 0) {
			return String.valueOf((long)vol / SCALES[6]) + "M";
		} else if (vol % SCALES[3] == 0) {
			return String.valueOf((long)vol /SCALES[3]) + "K";
		} else {
			return String.valueOf(vol);
		}
	}

	/**
	 * Zero means up to five optional decimals, while n above zero means exactly n, so 2 builds
	 * #,##0.00; each pattern is built once and then served from formatCache.
	 */
	public static DecimalFormat getDecimalFormat(final int decimalLength) {
		DecimalFormat df = formatCache.get(decimalLength);

		if(df == null) {
			if(decimalLength == 0) {
				df =  new DecimalFormat("#,##0.#####");
			} else {
				StringBuilder builder = new StringBuilder();
				for(int i=0; i<decimalLength; i++) {
					builder.append('0');
				}
				df =  new DecimalFormat("#,##0." + builder.toString());
			}

			formatCache.put(decimalLength, df);
		}

		return df;
	}
}
