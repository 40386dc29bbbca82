/*
 * Supplies the app's R.id values to PrimeBaseView by overriding its id getters one for one, so
 * code that reaches views through those getters finds them by these ids. Every getter returns a
 * constant. None of them holds state or depends on the order of calls.
 */
package com.evrozo.mobileiq.view.prime;

import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.PrimeBaseView;

public class PrimeViewIds extends PrimeBaseView {
    @Override
    public int getIvSwapId() {
        // Each value is a generated R.id constant, so an id removed from every layout breaks the
        // build here instead of failing at run time.
        return R.id.ivSwap;
    }

    @Override
    public int getTvPivotPercentValueId() {
        // Resource names mix camelCase (ivSwap) and snake_case (tv_pivot_percent_value); each
        // getter returns the name exactly as the XML declares it.
        return R.id.tv_pivot_percent_value;
    }

    @Override
    public int getIvTrentMeterId() {
        return R.id.ivTrentMeter;
    }

    @Override
    public int getTvPivotValueId() {
        return R.id.tv_pivot_value;
    }

    @Override
    public int getLlBhAdvicesId() {
        return R.id.ll_bh_advices;
    }

    @Override
    public int getTvPrimeLicenceMessageId() {
        return R.id.tv_prime_licence_message;
    }

    @Override
    public int getLlGrowthRatesAndRatiosId() {
        // getGrowthRatesAndRatiosId, further down, returns this same id, so both getters resolve
        // to one view.
        return R.id.ll_growth_rates_and_ratios;
    }

    @Override
    public int getTvResisteanceOneId() {
        // There are three resistance ids and three support ids, which match by number the three
        // resistance and three support label getters in PrimeStyleResources.
        return R.id.tv_resisteance_one;
    }

    @Override
    public int getLlIndicatorSignalsId() {
        return R.id.ll_indicator_signals;
    }

    @Override
    public int getTvResisteanceThreeId() {
        return R.id.tv_resisteance_three;
    }

    @Override
    public int getLlPivotAnalysisId() {
        return R.id.ll_pivot_analysis;
    }

    @Override
    public int getTvResisteanceTwoId() {
        return R.id.tv_resisteance_two;
    }

    @Override
    public int getLlSwapId() {
        return R.id.ll_swap;
    }

    @Override
    public int getTvShortBuyId() {
        // The short, middle and long rows each have a buy, a sell and a percent id, nine in all
        // across this class.
        return R.id.tv_short_buy;
    }

    @Override
    public int getGrowthRatesAndRatiosId() {
        // Same value as getLlGrowthRatesAndRatiosId; changing one without the other makes the two
        // getters point at different views.
        return R.id.ll_growth_rates_and_ratios;
    }

    @Override
    public int getTvShortPercentId() {
        return R.id.tv_short_percent;
    }

    @Override
    public int getLoaderViewId() {
        return R.id.loader_view;
    }

    @Override
    public int getTvShortSellId() {
        return R.id.tv_short_sell;
    }

    @Override
    public int getNscPrimeId() {
        return R.id.nsc_prime;
    }

    @Override
    public int getTvSupportOneId() {
        return R.id.tv_support_one;
    }

    @Override
    public int getTvAdvAverageTargetId() {
        return R.id.tv_adv_average_target;
    }

    @Override
    public int getTvSupportThreeId() {
        return R.id.tv_support_three;
    }

    @Override
    public int getTvAdvLastPriceId() {
        return R.id.tv_adv_last_price;
    }

    @Override
    public int getTvSupportTwoId() {
        return R.id.tv_support_two;
    }

    @Override
    public int getTvAdvPotentialReturnId() {
        return R.id.tv_adv_potential_return;
    }

    @Override
    public int getTvSymbolDividendYieldId() {
        return R.id.tv_symbol_dividend_yield;
    }

    /**
     * Symbol values pair with index-or-sector values for dividend yield, profit growth and sales
     * growth, while equity capital pairs with tv_index_or_equity_capital instead.
     */
    @Override
    public int getTvIndexOrEquityCapitalId() {
        return R.id.tv_index_or_equity_capital;
    }

    @Override
    public int getTvSymbolEquityCapitalId() {
        return R.id.tv_symbol_equity_capital;
    }

    @Override
    public int getBtnIndexId() {
        // btn_index and btn_sector are the only button ids in this class.
        return R.id.btn_index;
    }

    @Override
    public int getTvIndexOrSectorDividendYieldId() {
        return R.id.tv_index_or_sector_dividend_yield;
    }

    @Override
    public int getTvSymbolProfitGrowthId() {
        return R.id.tv_symbol_profit_growth;
    }

    @Override
    public int getBtnSectorId() {
        return R.id.btn_sector;
    }

    @Override
    public int getTvIndexOrSectorProfitGrowthId() {
        return R.id.tv_index_or_sector_profit_growth;
    }

    @Override
    public int getTvSymbolSalesGrowthId() {
        return R.id.tv_symbol_sales_growth;
    }

    @Override
    public int getIvDividendYieldId() {
        return R.id.iv_dividend_yield;
    }

    @Override
    public int getTvIndexOrSectorSalesGrowthId() {
        return R.id.tv_index_or_sector_sales_growth;
    }

    @Override
    public int getTvWeeklyDifferenceValueId() {
        // The weekly, monthly and yearly difference ids are three separate views, each with its
        // own getter.
        return R.id.tv_weekly_difference_value;
    }

    @Override
    public int getIvEquityCapitalId() {
        return R.id.iv_equity_capital;
    }

    @Override
    public int getTvLastForeignShareValueId() {
        return R.id.tv_last_foreign_share_value;
    }

    @Override
    public int getTvYearlyDifferenceValueId() {
        return R.id.tv_yearly_difference_value;
    }

    @Override
    public int getIvGrowthRatesAndRatiosId() {
        return R.id.ivGrowthRatesAndRatios;
    }

    @Override
    public int getTvLongBuyId() {
        return R.id.tv_long_buy;
    }

    @Override
    public int getIvIndicatorSignalsId() {
        return R.id.ivIndicatorSignals;
    }

    @Override
    public int getTvLongPercentId() {
        return R.id.tv_long_percent;
    }

    /**
     * The short, middle and long terms also each have an image id: iv_short_term, iv_middle_term
     * and iv_long_term.
     */
    @Override
    public int getIvLongTermId() {
        return R.id.iv_long_term;
    }

    @Override
    public int getTvLongSellId() {
        return R.id.tv_long_sell;
    }

    @Override
    public int getIvMiddleTermId() {
        return R.id.iv_middle_term;
    }

    @Override
    public int getTvMiddleBuyId() {
        return R.id.tv_middle_buy;
    }

    @Override
    public int getIvPivotAnalysisId() {
        // The image ids ivSwap, ivTrentMeter, ivGrowthRatesAndRatios, ivIndicatorSignals and
        // ivPivotAnalysis use camelCase; the other image ids are snake_case.
        return R.id.ivPivotAnalysis;
    }

    @Override
    public int getTvMiddlePercentId() {
        return R.id.tv_middle_percent;
    }

    @Override
    public int getIvProfitGrowthId() {
        return R.id.iv_profit_growth;
    }

    @Override
    public int getTvMiddleSellId() {
        return R.id.tv_middle_sell;
    }

    @Override
    public int getIvSalesGrowthId() {
        return R.id.iv_sales_growth;
    }

    @Override
    public int getTvMonthlyDifferenceValueId() {
        return R.id.tv_monthly_difference_value;
    }

    @Override
    public int getIvShortTermId() {
        return R.id.iv_short_term;
    }

    @Override
    public int getTvPivotDescId() {
        // tv_pivot_desc sits with tv_pivot_value and tv_pivot_percent_value among the pivot text
        // ids.
        return R.id.tv_pivot_desc;
    }
}
