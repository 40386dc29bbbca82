/*
 * Supplies the converter screen's app-specific look: buy and sell arrow icons, the error alert
 * title, and buy and sell text colors. Each is resolved on demand from the context passed to the
 * constructor.
 */
package com.evrozo.mobileiq.view.currencyconverter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.evrozo.mobileiq.R;
import com.belmenex.mtxcurrencyconverterlibrary.view.CurrencyConverterResources;

import app.support.ThemeAttributeHelper;

public class CurrencyConverterViewConfig extends CurrencyConverterResources {


    public CurrencyConverterViewConfig(Context context) {
        super(context);
    }

    @Override
    public Drawable getBuyIcon() {
        return getContext().getDrawable(R.drawable.ic_down_arrow);
    }

    @Override
    public Drawable getSellIcon() {
        return getContext().getDrawable(R.drawable.ic_up_arrow);
    }

    @Override
    public String getErrorAlertTitle() {
        return getContext().getString(R.string.dialog_title_error);
    }

    @Override
    public Integer getBuyColor() {
        // Colors come from theme attributes, so they follow the theme the context carries; buy
        // uses the active segment font color and sell the plain one.
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.segment_light_active_font);
    }

    @Override
    public Integer getSellColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.segment_light_font);
    }
}
