/*
 * Re-exports string ids from the generated R.string class as static int constants for the warrant
 * package.
 */
package app.warrant.res;

import com.evrozo.mobileiq.R;

/** String resource ids used by this module. */
public final class StringIds {

    /**
     * Private so the holder cannot be instantiated; it carries only constants.
     */
    private StringIds() {
    }

    /**
     * Only DIALOG_TITLE and ERROR_MESSAGE rename their resource, dropping its warrant_ prefix; the
     * rest keep the R.string name as is.
     */
    public static final int DIALOG_TITLE = R.string.warrant_dialog_title;
    public static final int ERROR_MESSAGE = R.string.warrant_error_message;
    public static final int interest_rate_required = R.string.interest_rate_required;
    public static final int reference_date_required = R.string.reference_date_required;
    public static final int underlying_required = R.string.underlying_required;
    public static final int validation_error = R.string.validation_error;
    public static final int volatility_required = R.string.volatility_required;
    public static final int volatility_zero = R.string.volatility_zero;
    public static final int warrant_error = R.string.warrant_error;
    public static final int warrant_required = R.string.warrant_required;
}
