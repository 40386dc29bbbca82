package app.modules.symbol.detail;

import com.evrozo.mobileiq.R;

/**
 * Layouts the symbol detail summary and custom views inflate.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int customViewLayout = R.layout.sd_custom_view;
    public static final int summaryGroupLayout = R.layout.sd_summary_group;
    public static final int summaryRootLayout = R.layout.sd_summary_root;
}
