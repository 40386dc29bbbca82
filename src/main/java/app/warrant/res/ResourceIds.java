/*
 * Re-exports view ids from the generated R.id class as static int constants, so code in the
 * warrant package reads them from one holder.
 */
package app.warrant.res;

import com.evrozo.mobileiq.R;

/** Id resource ids used by this module. */
public final class ResourceIds {

    /**
     * Private so the class cannot be instantiated; it carries only constants.
     */
    private ResourceIds() {
    }

    /**
     * Two naming styles sit side by side. Upper-case names ending in _ID restate their R.id name
     * in capitals, and lower-case names repeat the R.id name exactly. Both hold the same kind of
     * value.
     */
    public static final int BREAK_EVEN_ID = R.id.break_even;
    public static final int CHART_ID = R.id.chart;
    public static final int DELTA_ID = R.id.delta;
    public static final int GAMMA_ID = R.id.gamma;
    public static final int GREEK_TITLE_ID = R.id.greek_title;
    public static final int INTRINSIC_VALUE_ID = R.id.intrinsic_value;
    public static final int OMEGA_ID = R.id.omega;
    public static final int RESULT_CONTAINER_ID = R.id.result_container;
    public static final int SENSITIVITY_ID = R.id.sensitivity;
    public static final int THETA_ID = R.id.theta;
    public static final int VEGA_ID = R.id.vega;
    public static final int WARRANT_PRICE_ID = R.id.warrant_price;
    /**
     * From here the names match R.id verbatim. Each of the currency, dividend, interest_rate,
     * underlying and volatility values has a decrease, an increase and an input id.
     */
    public static final int calculate_button = R.id.calculate_button;
    public static final int clear_button = R.id.clear_button;
    /**
     * Only currency and dividend also have a _row id.
     */
    public static final int currency_decrease = R.id.currency_decrease;
    public static final int currency_increase = R.id.currency_increase;
    public static final int currency_input = R.id.currency_input;
    public static final int currency_row = R.id.currency_row;
    public static final int dividend_decrease = R.id.dividend_decrease;
    public static final int dividend_increase = R.id.dividend_increase;
    public static final int dividend_input = R.id.dividend_input;
    public static final int dividend_row = R.id.dividend_row;
    public static final int header = R.id.header;
    public static final int interest_rate_decrease = R.id.interest_rate_decrease;
    public static final int interest_rate_increase = R.id.interest_rate_increase;
    public static final int interest_rate_input = R.id.interest_rate_input;
    public static final int item_description = R.id.item_description;
    public static final int item_symbol_desc = R.id.item_symbol_desc;
    public static final int reference_date_text = R.id.reference_date_text;
    public static final int spare_icon = R.id.spare_icon;
    public static final int underlying_decrease = R.id.underlying_decrease;
    public static final int underlying_increase = R.id.underlying_increase;
    public static final int underlying_input = R.id.underlying_input;
    public static final int volatility_decrease = R.id.volatility_decrease;
    public static final int volatility_increase = R.id.volatility_increase;
    public static final int volatility_input = R.id.volatility_input;
    public static final int warrant_text = R.id.warrant_text;
}
