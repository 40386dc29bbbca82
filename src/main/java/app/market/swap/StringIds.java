package app.market.swap;

import com.evrozo.mobileiq.R;

/**
 * Texts of the swap analysis screens.
 */
public final class StringIds {
    public static final int errorTitle = R.string.swap_error_title;
    public static final int warningTitle = R.string.swap_warning_title;
    public static final int infoTitle = R.string.swap_info_title;
    public static final int noticeTitle = R.string.swap_notice_title;
    public static final int dateErrorTitle = R.string.swap_date_error_title;
    public static final int infoMessage = R.string.swap_info_message;
    public static final int noticeMessage = R.string.swap_notice_message;
    public static final int noDataMessage = R.string.swap_no_data_message;
    public static final int noSymbolMessage = R.string.swap_no_symbol_message;
    public static final int selectFundMessage = R.string.swap_select_fund_message;
    public static final int invalidDateMessage = R.string.swap_invalid_date_message;
    public static final int invalidDateRangeMessage = R.string.swap_invalid_date_range_message;
    public static final int endDateBeforeStartDateMessage = R.string.swap_end_date_before_start_date_message;
    public static final int startDateAfterEndDateMessage = R.string.swap_start_date_after_end_date_message;
    public static final int endDateMustBeBiggerMessage = R.string.swap_end_date_must_be_bigger_message;
    public static final int startDateMustBeSmallerMessage = R.string.swap_start_date_must_be_smaller_message;
    public static final int dateRangePrefix = R.string.swap_date_range_prefix;
    public static final int dateRangeSeparator = R.string.swap_date_range_separator;
    public static final int dateRangeSuffix = R.string.swap_date_range_suffix;
    public static final int dateRangeStart = R.string.swap_date_range_start;
    public static final int dateRangeEnd = R.string.swap_date_range_end;
    public static final int okButton = R.string.swap_ok_button;
    public static final int cancelButton = R.string.swap_cancel_button;
}
