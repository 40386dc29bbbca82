/*
 * Names the string resources of the swap analysis screens; several names share one resource, so
 * editing that text changes every name that uses it.
 */
package app.market.swap;

import com.evrozo.mobileiq.R;

/**
 * Texts of the swap analysis screens.
 */
public final class StringIds {
    public static final int cancelButton = R.string.cancel;
    public static final int okButton = R.string.ok;
    public static final int errorTitle = R.string.dialog_title_error;
    public static final int warningTitle = R.string.warning;
    public static final int infoTitle = R.string.info;
    public static final int noDataMessage = R.string.str_not_found_data;
    public static final int noSymbolMessage = R.string.str_not_found_symbol;
    public static final int dateErrorTitle = R.string.swap_analysis_date_error_title;
    /**
     * dateRangePrefix and dateRangeStart are the same resource, as are dateRangeSuffix and
     * dateRangeEnd.
     */
    public static final int dateRangePrefix = R.string.swap_analysis_date_range_prefix;
    public static final int dateRangeStart = R.string.swap_analysis_date_range_prefix;
    public static final int dateRangeSeparator = R.string.swap_analysis_date_range_separator;
    public static final int dateRangeSuffix = R.string.swap_analysis_date_range_suffix;
    public static final int dateRangeEnd = R.string.swap_analysis_date_range_suffix;
    /**
     * Two names per message: the end-before-start pair, the start-after-end pair and the
     * invalid-date pair each point to one resource.
     */
    public static final int endDateBeforeStartDateMessage = R.string.swap_end_before_start;
    public static final int endDateMustBeBiggerMessage = R.string.swap_end_before_start;
    public static final int startDateAfterEndDateMessage = R.string.swap_start_after_end;
    public static final int startDateMustBeSmallerMessage = R.string.swap_start_after_end;
    public static final int invalidDateMessage = R.string.swap_invalid_date;
    public static final int invalidDateRangeMessage = R.string.swap_invalid_date;
    /**
     * infoMessage and noticeMessage point to the same resource.
     */
    public static final int infoMessage = R.string.swap_analysis_info_message;
    public static final int noticeTitle = R.string.swap_analysis_notice_title;
    public static final int noticeMessage = R.string.swap_analysis_info_message;
    public static final int selectFundMessage = R.string.swap_select_row;

    /**
     * Private constructor: constants only, no instances.
     */
    private StringIds() {
    }
}
