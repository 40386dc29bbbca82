/*
 * Supplies the Prime render model with the app's texts, colours and label resource ids. Text
 * getters resolve string resources through the held context on each call. Colour getters resolve
 * theme attributes through ThemeAttributeHelper. Label getters hand back raw R.string ids for the
 * caller to resolve. Nothing is cached, so results follow the context's current configuration and
 * theme.
 */
package com.evrozo.mobileiq.view.prime;

import android.content.Context;

import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.PrimeRenderModel;

import app.support.ThemeAttributeHelper;

public class PrimeStyleResources extends PrimeRenderModel {

    /**
     * Every getter reads this context back through getContext.
     */
    public PrimeStyleResources(Context context) {
        super(context);
    }

    @Override
    public String getSwapInfo() {
        // Resolved on each call, so the text follows the context's current locale.
        return getContext().getString(R.string.str_swap_info);
    }

    @Override
    public String getSwap() {
        return getContext().getString(R.string.str_swap);
    }

    @Override
    public String getPleaseChooseSymbol() {
        // getResources().getString returns the same text as the Context.getString form that the
        // other getters use.
        return getContext().getResources().getString(R.string.please_choose_symbol);
    }

    @Override
    public String getTrentMeterInfo() {
        return getContext().getString(R.string.str_trent_meter_info);
    }

    @Override
    public String getTrentMeter() {
        return getContext().getString(R.string.str_trent_meter);
    }

    @Override
    public int getBidColor() {
        // Returns a resolved colour int, not a resource id; its value depends on the theme the
        // context carries.
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.bid);
    }

    @Override
    public int getPageFontActiveColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.page_font_active);
    }

    @Override
    public int getPageFontColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.page_font);
    }

    @Override
    public int getPageFontPassiveColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.page_font_passive);
    }

    @Override
    public int getPivotGrayColor() {
        // Each pivot colour getter reads its own theme attribute, so a theme supplies these
        // colours separately.
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.pivot_gray);
    }

    @Override
    public int getPivotGreenLightColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.pivot_greenLight);
    }

    @Override
    public int getPivotRedLightColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.pivot_redLight);
    }

    @Override
    public String getPrimeLicenceNotFound() {
        return getContext().getResources().getString(R.string.str_not_found_prime_licence);
    }

    @Override
    public int getPivotGreenRegularColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.pivot_greenRegular);
    }

    @Override
    public int getPivotGreenDarkColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.pivot_greenDark);
    }

    @Override
    public int getPivotGreenMediumDarkColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.pivot_greenMediumDark);
    }

    @Override
    public int getPivotRedRegularColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.pivot_redRegular);
    }

    @Override
    public int getPivotRedDarkColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.pivot_redDark);
    }

    @Override
    public int getPivotRedMediumDarkColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.pivot_redMediumDark);
    }

    @Override
    public String getPrimeDecrease() {
        return getContext().getResources().getString(R.string.str_prime_decrease);
    }

    @Override
    public String getGrowthRatesAndRatiosInfo() {
        // Info and title getters come in pairs, such as this one and getGrowthRatesAndRatios, and
        // each resolves its own string.
        return getContext().getString(R.string.str_growth_rates_and_ratios_info);
    }

    @Override
    public String getGrowthRatesAndRatios() {
        return getContext().getString(R.string.str_growth_rates_and_ratios);
    }

    @Override
    public String getPrimeIncrease() {
        return getContext().getResources().getString(R.string.str_prime_increase);
    }

    @Override
    public String getIndicatorSignalsInfo() {
        return getContext().getString(R.string.str_indicator_signals_info);
    }

    @Override
    public String getIndicatorSignals() {
        return getContext().getString(R.string.str_indicator_signals);
    }

    @Override
    public String getPivotAnalysisInfo() {
        return getContext().getString(R.string.str_pivot_analysis_info);
    }

    @Override
    public String getPivotAnalysis() {
        return getContext().getString(R.string.strPivotAnalysis);
    }

    @Override
    public int getAskColor() {
        // Paired with getBidColor; both read theme attributes rather than fixed colours.
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.ask);
    }

    @Override
    public int getResistanceTwoLabel() {
        // Label getters return the R.string id itself, not text, so the caller must resolve it
        // with a context.
        return R.string.control_resistance_two;
    }

    @Override
    public int getSupportOneLabel() {
        return R.string.control_support_one;
    }

    @Override
    public int getSupportPivotLabel() {
        return R.string.control_support_pivot;
    }

    @Override
    public int getSupportThreeLabel() {
        return R.string.control_support_three;
    }

    @Override
    public int getSupportTwoLabel() {
        return R.string.control_support_two;
    }

    @Override
    public String getErrorAlertTitle() {
        // Unlike the other text getters, this returns a fixed literal instead of looking up a
        // string resource.
        return "Hata";
    }

    @Override
    public int getPivotEqualsLabel() {
        // Returns an id in the same way as the support and resistance label getters.
        return R.string.control_pivot_equels;
    }

    @Override
    public int getResistanceOneLabel() {
        return R.string.control_resistance_one;
    }

    @Override
    public int getResistancePivotLabel() {
        return R.string.control_resistance_pivot;
    }

    @Override
    public int getResistanceThreeLabel() {
        // The last label getter; like the others, it returns an id that has meaning only against
        // this app's resources.
        return R.string.control_resistance_three;
    }
}
