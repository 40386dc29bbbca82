/*
 * Re-exposes string resource ids from the generated R.string class as static int constants, each
 * holding the id of the R.string entry with the same name, so renaming or removing that resource
 * stops this class from compiling. The values are handles for a Resources lookup, not the text
 * itself.
 */
package app.alarm;

import com.evrozo.mobileiq.R;

/** String resource ids used by this module. */
public final class AlarmStrings {

    /**
     * The class holds only static constants, so this private constructor, together with the final
     * class, rules out both instances and subclasses.
     */
    private AlarmStrings() {
    }

    public static final int call = R.string.call;
    /**
     * cancel and cancel_button name two separate R entries, as do confirm and confirm_button;
     * editing one resource leaves the other unchanged.
     */
    public static final int cancel = R.string.cancel;
    public static final int cancel_button = R.string.cancel_button;
    public static final int close = R.string.close;
    public static final int confirm = R.string.confirm;
    public static final int confirm_button = R.string.confirm_button;
    public static final int daily_quantity_label = R.string.daily_quantity_label;
    public static final int daily_volume_label = R.string.daily_volume_label;
    public static final int defaultItemLabel = R.string.defaultItemLabel;
    /**
     * deleteAllMessage and delete_all_message are likewise distinct entries despite their matching
     * words.
     */
    public static final int deleteAllMessage = R.string.deleteAllMessage;
    public static final int delete_all_message = R.string.delete_all_message;
    public static final int delete_all_result_message = R.string.delete_all_result_message;
    public static final int delete_all_result_title = R.string.delete_all_result_title;
    public static final int delete_all_title = R.string.delete_all_title;
    public static final int errorMessage = R.string.errorMessage;
    public static final int errorTitle = R.string.errorTitle;
    public static final int error_invalid_value = R.string.error_invalid_value;
    public static final int error_license_required = R.string.error_license_required;
    public static final int error_no_condition = R.string.error_no_condition;
    public static final int error_no_criteria = R.string.error_no_criteria;
    public static final int error_no_symbol = R.string.error_no_symbol;
    public static final int error_no_value = R.string.error_no_value;
    /**
     * The Symbol and Writing variants of each comparison are separate entries too.
     */
    public static final int greaterEqualSymbol = R.string.greaterEqualSymbol;
    public static final int greaterEqualWriting = R.string.greaterEqualWriting;
    public static final int last_quantity_label = R.string.last_quantity_label;
    public static final int lessEqualSymbol = R.string.lessEqualSymbol;
    public static final int lessEqualWriting = R.string.lessEqualWriting;
    public static final int licenseRequiredMessage = R.string.licenseRequiredMessage;
    public static final int ok = R.string.ok;
    public static final int selectSymbolMessage = R.string.selectSymbolMessage;
    public static final int select_condition = R.string.select_condition;
    public static final int select_criteria = R.string.select_criteria;
    public static final int title = R.string.title;
    public static final int warning = R.string.warning;
}
