/*
 * Re-exports the app's resource view ids as constants so chart code refers to them from one place.
 */
package app.chart.resource;

import com.evrozo.mobileiq.R;

/** View ids of the chart screens' layouts. */
public final class ChartIdRes {
    public static final int webView = R.id.webView;
    public static final int popupList = R.id.popupList;
    public static final int popupItemContainer = R.id.popupItemContainer;
    public static final int popupItemLabel = R.id.popupItemLabel;
    public static final int popupItemIcon = R.id.popupItemIcon;

    /**
     * Never instantiated.
     */
    private ChartIdRes() {
    }
}
