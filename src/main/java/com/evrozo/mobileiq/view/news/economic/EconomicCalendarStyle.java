/*
 * Supplies the economic calendar widget's appearance by answering each themed getter with a value
 * read at call time from the view's Context. Colors and the two size values come from theme
 * attributes through ThemeAttributeHelper, text from string resources and icons from drawable
 * resources. A theme or locale change is therefore picked up the next time a getter runs. A few
 * getters return fixed literals instead of resources.
 */
package com.evrozo.mobileiq.view.news.economic;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.evrozo.mobileiq.R;
import com.belmenex.mtxecocalendarlibrary.view.EcoCalendarThemedView;

import app.support.ThemeAttributeHelper;

/**
 * Must be built with a Context that carries the app theme, because every attribute lookup resolves
 * against getContext().
 */
public class EconomicCalendarStyle extends EcoCalendarThemedView  {
    public EconomicCalendarStyle(Context context) {
        super(context);
    }

    @Override
    public int getTitleColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(),R.attr.segment_light_active_font);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.str_validation_date_end_before_start);
    }

    @Override
    public String getSubtitle() {
        return getContext().getString(R.string.str_validation_date_start_after_end);
    }

    @Override
    public Drawable getEmptyIcon() {
        // Context.getDrawable(int) needs API level 21 or later; the error and loader icons below
        // use the same call.
        return getContext().getDrawable(R.drawable.icon_rate_one);
    }

    @Override
    public Drawable getErrorIcon() {
        return getContext().getDrawable(R.drawable.icon_rate_three);
    }

    @Override
    public Drawable getLoaderIcon() {
        return getContext().getDrawable(R.drawable.icon_rate_two);
    }

    @Override
    public String getEmptyMessage() {
        return getContext().getString(R.string.strNotFoundFilter);
    }

    @Override
    public String getErrorAlertTitle() {
        return getContext().getString(R.string.strError);
    }

    @Override
    public int getTitleSize() {
        // Reads the same attribute as getTextSize, so the two always return the same value.
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.segment_light_font);
    }

    @Override
    public String getSelectedDateLabel() {
        return getContext().getString(R.string.add_to_calendar);
    }

    @Override
    public int getHeaderColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(),R.attr.navigation_bg);
    }

    @Override
    public int getTextSize() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.segment_light_font);

    }

    @Override
    public String getRetryLabel() {
        return getContext().getString(R.string.comparison_error);
    }

    @Override
    public String getFilterLabel() {
        return "";
    }

    @Override
    public String getDateFormat() {
        return "%";
    }

    @Override
    public int getSwipeIconRes() {
        // Unlike the icon getters, this returns a resource id and leaves the caller to resolve the
        // drawable.
        return R.drawable.ic_eco_calendar;

    }

    @Override
    public String getErrorMessage() {
        return "CALENDAR_ADD";
    }
}
