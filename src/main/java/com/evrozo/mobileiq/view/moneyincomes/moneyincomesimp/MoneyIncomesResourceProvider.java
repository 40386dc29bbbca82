/*
 * Supplies the money-incomes screen's display model with localized strings, drawables and color
 * ints, each resolved from the superclass's Context when its getter is called; no getter here
 * stores a result. String getters call Context.getString with no format arguments, so resources
 * whose names end in _format come back unformatted, and then guard against null. Drawable getters
 * either load a resource through ContextCompat or hand a drawable and a theme attribute to
 * DrawableTintHelper. Int getters return either a fixed color resource or the color a theme
 * attribute resolves to. The two list getters pair the buy or sell color with a shared pie-chart
 * color.
 */
package com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.moneyincomes.MoneyIncomesDisplayModel;

import app.support.DrawableTintHelper;
import app.support.ThemeAttributeHelper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MoneyIncomesResourceProvider extends MoneyIncomesDisplayModel {
    public MoneyIncomesResourceProvider(Context context) {
        super(context);
    }

    @Override
    public String getAskLabel() {
        String text = getContext().getString(R.string.str_money_incomes_share);
        // Throws a NullPointerException with this description if getString returned null; every
        // string getter below repeats the same guard.
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri….str_money_incomes_share)");
        return text;
    }

    @Override
    public Drawable getAskIcon() {
        // The up arrow for the ask side; getBidIcon uses the down arrow with the same theme
        // attribute, so the two icons differ only in shape.
        return DrawableTintHelper.getTintedDrawable(getContext(), R.drawable.icon_arrow_list_up_active, R.attr.icon_default_color);
    }

    @Override
    public int getDefaultValue() {
        // Returns the colorBuy resource as a color int; it is also the first element of getColors.
        return ContextCompat.getColor(getContext(), R.color.colorBuy);
    }

    @Override
    public String getSymbolName() {
        String text = getContext().getString(R.string.str_money_incomes_buy_top_company_format);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…s_buy_top_company_format)");
        return text;
    }

    @Override
    public List<Integer> getColors() {
        // Builds a new two-element list on each call: index 0 is colorBuy and index 1 is
        // colorPieChartOther. getLevelColors keeps the same second entry and puts colorSell at
        // index 0.
        return CollectionsKt.listOf(ContextCompat.getColor(getContext(), R.color.colorBuy), ContextCompat.getColor(getContext(), R.color.colorPieChartOther));
    }

    @Override
    public Drawable getBidIcon() {
        return DrawableTintHelper.getTintedDrawable(getContext(), R.drawable.icon_arrow_list_down_active, R.attr.icon_default_color);
    }

    @Override
    public String getFormattedValue() {
        String text = getContext().getString(R.string.str_money_incomes_sell_top_company_format);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…_sell_top_company_format)");
        return text;
    }

    @Override
    public int getPaddingValue() {
        // Returns a color int resolved from the table_row_font_passive theme attribute, the same
        // attribute getSellIcon tints with.
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.table_row_font_passive);
    }

    @Override
    public String getPeriodLabel() {
        String text = getContext().getString(R.string.str_money_incomes_diff_top_company_format);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…_diff_top_company_format)");
        return text;
    }

    @Override
    public String getColorText() {
        // getColorText, getTotalLabel, getCurrencyCode, getSignText and getShortName return the
        // five-minute, ten-minute, fifteen-minute, half-hour and one-hour strings respectively.
        String text = getContext().getString(R.string.str_five_min);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.str_five_min)");
        return text;
    }

    @Override
    public String getCompanyName() {
        String text = getContext().getString(R.string.str_money_incomes_all_bills);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…_money_incomes_all_bills)");
        return text;
    }

    @Override
    public String getBidLabel() {
        String text = getContext().getString(R.string.str_money_incomes_ruhcans);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…tr_money_incomes_ruhcans)");
        return text;
    }

    @Override
    public String getCurrencyCode() {
        String text = getContext().getString(R.string.str_fifteen_min);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.str_fifteen_min)");
        return text;
    }

    @Override
    public int getLayoutId() {
        // Returns a color int from the button_single_border_group_font theme attribute, which also
        // tints getNetIcon.
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.button_single_border_group_font);
    }

    @Override
    public String getNetLabel() {
        String text = getContext().getString(R.string.str_money_incomes_varants);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…tr_money_incomes_varants)");
        return text;
    }

    @Override
    public Drawable getLargeIcon() {
        // ContextCompat.getDrawable may return null, and unlike the strings the result is passed
        // on without a check; getDownIcon and getUpIcon work the same way.
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_filter);
    }

    @Override
    public String getSignText() {
        String text = getContext().getString(R.string.str_half_an_hour);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.str_half_an_hour)");
        return text;
    }

    @Override
    public String getTitleLabel() {
        String text = getContext().getString(R.string.str_end);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.str_end)");
        return text;
    }

    @Override
    public int getMaxLines() {
        // Returns the color for the table_row_font theme attribute; getPaddingValue reads its
        // passive counterpart.
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.table_row_font);
    }

    @Override
    public String getShortName() {
        String text = getContext().getString(R.string.str_one_hour);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.str_one_hour)");
        return text;
    }

    @Override
    public String getTotalLabel() {
        String text = getContext().getString(R.string.str_ten_min);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.str_ten_min)");
        return text;
    }

    @Override
    public Drawable getNetIcon() {
        // Same drawable as getSellIcon; only the tint attribute differs,
        // button_single_border_group_font here and table_row_font_passive there.
        return DrawableTintHelper.getTintedDrawable(getContext(), R.drawable.icon_light_arrow_down, R.attr.button_single_border_group_font);
    }

    @Override
    public Drawable getSellIcon() {
        return DrawableTintHelper.getTintedDrawable(getContext(), R.drawable.icon_light_arrow_down, R.attr.table_row_font_passive);
    }

    @Override
    public String getSellLabel() {
        String text = getContext().getString(R.string.str_money_incomes_top_company_format);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…comes_top_company_format)");
        return text;
    }

    @Override
    public Drawable getDiffIcon() {
        // Passive down arrow tinted with icon_passive, unlike getBidIcon's active arrow with
        // icon_default_color.
        return DrawableTintHelper.getTintedDrawable(getContext(), R.drawable.icon_arrow_list_down_passive, R.attr.icon_passive);
    }

    @Override
    public String getDisplayName() {
        String text = getContext().getString(R.string.str_money_incomes_format);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…str_money_incomes_format)");
        return text;
    }

    @Override
    public Drawable getDownIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.icon_filter_ok);
    }

    @Override
    public int getIconSize() {
        // Returns the colorSell resource as a color int; it matches the first element of
        // getLevelColors.
        return ContextCompat.getColor(getContext(), R.color.colorSell);
    }

    @Override
    public String getPercentLabel() {
        String text = getContext().getString(R.string.str_money_incomes_top_format);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…money_incomes_top_format)");
        return text;
    }

    @Override
    public String getSubtitleLabel() {
        String text = getContext().getString(R.string.str_money_incomes_investment_funds);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.stri…incomes_investment_funds)");
        return text;
    }

    @Override
    public int getTextColor() {
        // Returns the color for segment_light_font; getTextSize resolves segment_light_active_font
        // the same way.
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.segment_light_font);
    }

    @Override
    public int getTextSize() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.segment_light_active_font);
    }

    @Override
    public Drawable getUpIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_money_incomes_filter_info);
    }

    @Override
    public List<Integer> getLevelColors() {
        // Like getColors, this rebuilds the list on every call, so each caller receives a new
        // instance.
        return CollectionsKt.listOf(ContextCompat.getColor(getContext(), R.color.colorSell), ContextCompat.getColor(getContext(), R.color.colorPieChartOther));
    }
}
