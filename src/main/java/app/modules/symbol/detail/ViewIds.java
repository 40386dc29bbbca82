/*
 * Exposes the ids of the symbol detail summary and custom views as named constants.
 */
package app.modules.symbol.detail;

import com.evrozo.mobileiq.R;

/**
 * View ids the symbol detail summary and custom views look up.
 */
public final class ViewIds {
    private ViewIds() {
    }

    /**
     * The outer container and the summary container are separate ids.
     */
    public static final int container = R.id.sd_container;
    public static final int summaryContainer = R.id.sd_summary_container;
    /**
     * The last price, change and change percent views of the summary.
     */
    public static final int lastPriceView = R.id.sd_last_price;
    public static final int changeView = R.id.sd_change;
    public static final int changePercentView = R.id.sd_change_percent;
    public static final int descriptionView = R.id.sd_description;
    public static final int extraView = R.id.sd_extra;
    /**
     * The background and arrow views.
     */
    public static final int backgroundView = R.id.sd_background;
    public static final int arrowView = R.id.sd_arrow;
}
