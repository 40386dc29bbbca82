package app.market;

import com.evrozo.mobileiq.R;

/**
 * Layouts of the swap analysis screens and their table rows.
 */
public final class LayoutIds {
    public static final int summaryRow = R.layout.swap_summary_row;
    public static final int detailRow = R.layout.swap_detail_row;
    public static final int companySwapAnalysis = R.layout.swap_company_analysis_view;
    public static final int stockSwapAnalysis = R.layout.swap_stock_analysis_view;
    public static final int stockSwapAnalysisDetail = R.layout.swap_stock_analysis_detail_view;
}
