/*
 * Builds DecimalFormat instances that use a chosen decimal separator and a fixed number of
 * fraction digits, cutting off extra digits instead of rounding. Both methods build the same
 * pattern; one takes an int, the other an Integer.
 */
package app.support;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class DecimalFormats {

    public static DecimalFormat createDecimalFormat(int decimalPlaces, char decimalSeparator) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(decimalSeparator);
        // The pattern gains one zero per extra place, so 3 places give 0.000. 0 places replace it
        // with 0, and negative counts keep 0.0.
        StringBuilder decimalPartString = new StringBuilder("0.0");
        for (int i = 1; i < decimalPlaces; i++) {
            decimalPartString.append("0");
        }
        if (decimalPlaces == 0) {
            decimalPartString = new StringBuilder("0");
        }
        DecimalFormat decimalFormat = new DecimalFormat(decimalPartString.toString(), decimalFormatSymbols);
        // DOWN truncates toward zero: 1.239 with two places formats as 1.23.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat;
    }

    /**
     * A null Integer throws NullPointerException when it is unboxed in the loop test.
     */
    public static DecimalFormat createDecimalFormatFromInteger(Integer decimalPlaces, char decimalSeparator) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(decimalSeparator);

        StringBuilder decimalPartString = new StringBuilder("0.0");
        for (int i = 1; i < decimalPlaces; i++) {
            decimalPartString.append("0");
        }

        if (decimalPlaces == 0) {
            decimalPartString = new StringBuilder("0");
        }

        DecimalFormat decimalFormat = new DecimalFormat(decimalPartString.toString(), decimalFormatSymbols);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat;
    }
}
