/*
 * Sets a fragment's package-private logger from outside, one fragment per call.
 */
package warrant.calculator.ui;

import app.logging.Logger;

public final class FragmentBinder {
	public static <VH extends CalculatorViewHolder> void setLogger(CalculatorFragment<VH> fragment, Logger logger) {
		fragment.logger = logger;
	}
}
