/*
 * Collects string resource ids from the app's R class under fixed names for order, position,
 * report, biometric and login messages. Several resources appear under two or three constant
 * names. Each such constant holds the same id, so a change to that resource's text shows wherever
 * any of its names is used.
 */
package h.d.d.resourceids;

import com.evrozo.mobileiq.R;

/**
 * String resource ids of the order, position, report and login screens.
 */
public final class StringIds {

    public static final int CARD_VIEW = R.string.card_view;

    public static final int CLASSIC_VIEW = R.string.classic_view;

    public static final int CONDITIONAL_SYMBOL_OPTION = R.string.conditional_symbol_option;

    /**
     * The three MISSING_CONDITION_PRICE constants are separate resources for a missing price,
     * price direction and price type on a conditional order.
     */
    public static final int MISSING_CONDITION_PRICE = R.string.missing_condition_price;

    public static final int MISSING_CONDITION_PRICE_DIRECTION = R.string.missing_condition_price_direction;

    public static final int MISSING_CONDITION_PRICE_TYPE = R.string.missing_condition_price_type;

    public static final int MISSING_CONTRACT = R.string.missing_contract;

    /**
     * MISSING_DATE, missingDate and missing_date all hold the missing_date id.
     */
    public static final int MISSING_DATE = R.string.missing_date;

    /**
     * Same id as missingOrderTime; order_time_error further down is a different resource.
     */
    public static final int MISSING_ORDER_TIME = R.string.missing_order_time;

    /**
     * Same id as missingOrderType; order_type_error is a different resource.
     */
    public static final int MISSING_ORDER_TYPE = R.string.missing_order_type;

    /**
     * MISSING_PRICE, missingPrice and missing_price share the missing_price id; priceRequired and
     * priceError are other resources.
     */
    public static final int MISSING_PRICE = R.string.missing_price;

    /**
     * MISSING_QUANTITY, missingQuantity and missing_quantity share one id, which is separate from
     * quantityRequired and emptyOrZeroQuantity.
     */
    public static final int MISSING_QUANTITY = R.string.missing_quantity;

    public static final int MISSING_SYMBOL_TYPE = R.string.missing_symbol_type;

    /**
     * Same id as noAccountSelected.
     */
    public static final int NO_ACCOUNT_SELECTED = R.string.no_account_selected;

    /**
     * Same id as noTransactionTypeSelected; noTransactionTypeRights is a separate resource.
     */
    public static final int NO_TRANSACTION_TYPE_SELECTED = R.string.no_transaction_type_selected;

    /**
     * Three numbered symbol type texts, symbol_type_0 through symbol_type_2.
     */
    public static final int SYMBOL_TYPE_0 = R.string.symbol_type_0;

    public static final int SYMBOL_TYPE_1 = R.string.symbol_type_1;

    public static final int SYMBOL_TYPE_2 = R.string.symbol_type_2;

    /**
     * Text for the biometric prompt's negative button; the other biometric texts follow under
     * their resource names.
     */
    public static final int biometricNegativeButton = R.string.biometric_negative_button;

    public static final int biometric_keys_confirm = R.string.biometric_keys_confirm;

    public static final int biometric_none_enrolled = R.string.biometric_none_enrolled;

    public static final int biometric_not_recognized = R.string.biometric_not_recognized;

    public static final int biometric_title = R.string.biometric_title;

    /**
     * The brut swap error, message and warning are three separate resources.
     */
    public static final int brutSwapError = R.string.brut_swap_error;

    public static final int brutSwapMessage = R.string.brut_swap_message;

    public static final int brutSwapWarning = R.string.brut_swap_warning;

    /**
     * Full and half amount texts exist for both buy and sell; the sell ones are further down.
     */
    public static final int buyFullAmount = R.string.buy_full_amount;

    public static final int buyHalfAmount = R.string.buy_half_amount;

    public static final int cancel = R.string.cancel;

    public static final int daySession = R.string.day_session;

    public static final int emptyOrZeroPrice = R.string.empty_or_zero_price;

    public static final int emptyOrZeroQuantity = R.string.empty_or_zero_quantity;

    /**
     * emptyOtpWarning, emptyText and input_empty_error are separate resources.
     */
    public static final int emptyOtpWarning = R.string.empty_otp_warning;

    public static final int emptyText = R.string.empty_text;

    /**
     * Market labels for equity, viop and warrant, plus market titles for shares and other markets
     * further down.
     */
    public static final int equityMarketLabel = R.string.equity_market_label;

    public static final int error_invalid_credentials = R.string.error_invalid_credentials;

    public static final int exportFailed = R.string.export_failed;

    public static final int exportSent = R.string.export_sent;

    public static final int favorite = R.string.favorite;

    public static final int fingerprint_hardware_not_detected = R.string.fingerprint_hardware_not_detected;

    public static final int fingerprint_permission_not_granted = R.string.fingerprint_permission_not_granted;

    /**
     * generalError and genericError are different resources, general_error and generic_error.
     */
    public static final int generalError = R.string.general_error;

    public static final int genericError = R.string.generic_error;

    public static final int input_empty_error = R.string.input_empty_error;

    public static final int invalidDateRange = R.string.invalid_date_range;

    /**
     * maxCostError and max_cost_error hold the same id, and the min cost pair below does too.
     */
    public static final int maxCostError = R.string.max_cost_error;

    public static final int max_cost_error = R.string.max_cost_error;

    public static final int message_format = R.string.message_format;

    public static final int minCostError = R.string.min_cost_error;

    public static final int min_cost_error = R.string.min_cost_error;

    public static final int missingDate = R.string.missing_date;

    public static final int missingOrderTime = R.string.missing_order_time;

    public static final int missingOrderType = R.string.missing_order_type;

    public static final int missingPrice = R.string.missing_price;

    public static final int missingQuantity = R.string.missing_quantity;

    public static final int missingSymbol = R.string.missing_symbol;

    public static final int missing_date = R.string.missing_date;

    public static final int missing_price = R.string.missing_price;

    public static final int missing_quantity = R.string.missing_quantity;

    public static final int noAccountSelected = R.string.no_account_selected;

    public static final int noTransactionTypeRights = R.string.no_transaction_type_rights;

    public static final int noTransactionTypeSelected = R.string.no_transaction_type_selected;

    /**
     * Pairs with daySession above for the session texts.
     */
    public static final int nonDaySession = R.string.non_day_session;

    public static final int ok = R.string.ok;

    public static final int orderItemNull = R.string.order_item_null;

    public static final int orderListTitleFormat = R.string.order_list_title_format;

    public static final int order_time_error = R.string.order_time_error;

    public static final int order_type_error = R.string.order_type_error;

    public static final int otherMarketTitle = R.string.other_market_title;

    /**
     * priceDownLimit and priceUpLimit form one pair, and wrongPriceDown and wrongPriceUp at the
     * end form another; each pair uses its own resources.
     */
    public static final int priceDownLimit = R.string.price_down_limit;

    public static final int priceError = R.string.price_error;

    public static final int priceRangeError = R.string.price_range_error;

    public static final int priceRequired = R.string.price_required;

    public static final int priceUpLimit = R.string.price_up_limit;

    public static final int quantityFormat = R.string.quantity_format;

    public static final int quantityRequired = R.string.quantity_required;

    public static final int reportsLoadFailed = R.string.reports_load_failed;

    public static final int riskMessageDownloadError = R.string.risk_message_download_error;

    public static final int selectFieldToUpdate = R.string.select_field_to_update;

    public static final int selectOrderToCancel = R.string.select_order_to_cancel;

    public static final int selectOrderToUpdate = R.string.select_order_to_update;

    public static final int sellFullAmount = R.string.sell_full_amount;

    public static final int sellHalfAmount = R.string.sell_half_amount;

    public static final int sharesMarketTitle = R.string.shares_market_title;

    public static final int sideLabel = R.string.side_label;

    public static final int symbolDialogTitle = R.string.symbol_dialog_title;

    public static final int symbolInfoTitle = R.string.symbol_info_title;

    public static final int use_fingerprint = R.string.use_fingerprint;

    public static final int viopMarketLabel = R.string.viop_market_label;

    /**
     * visibleQuantityMinRatio and visible_quantity_min_ratio share one id, as do the two
     * visible-quantity-not-set constants.
     */
    public static final int visibleQuantityMinRatio = R.string.visible_quantity_min_ratio;

    /**
     * Refers to visible_quantity_must_be_less, which is a different resource from
     * visible_quantity_must_be_less_than_quantity below.
     */
    public static final int visibleQuantityMustBeLess = R.string.visible_quantity_must_be_less;

    public static final int visibleQuantityNotSet = R.string.visible_quantity_not_set;

    public static final int visible_quantity_min_ratio = R.string.visible_quantity_min_ratio;

    public static final int visible_quantity_must_be_less_than_quantity = R.string.visible_quantity_must_be_less_than_quantity;

    public static final int visible_quantity_not_set = R.string.visible_quantity_not_set;

    public static final int warning = R.string.warning;

    public static final int warrantMarketLabel = R.string.warrant_market_label;

    public static final int wrongPriceDown = R.string.wrong_price_down;

    public static final int wrongPriceError = R.string.wrong_price_error;

    public static final int wrongPriceUp = R.string.wrong_price_up;

}
