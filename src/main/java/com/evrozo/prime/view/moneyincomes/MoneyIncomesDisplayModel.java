/*
 * Declares as abstract getters on top of BusinessResources what a money incomes screen needs: a
 * layout id, sizes, colors, labels, icons and preformatted strings. Each concrete screen supplies
 * its own values.
 */
package com.evrozo.prime.view.moneyincomes;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import h.d.d.d.h.business.BusinessResources;

import java.util.List;

public abstract class MoneyIncomesDisplayModel extends BusinessResources {

    /**
     * Needs a Context, which is passed unchanged to the BusinessResources constructor.
     */
    public MoneyIncomesDisplayModel(@NonNull Context context) {
        super(context);
    }

    /**
     * Layout resource id for the screen.
     */
    public abstract int getLayoutId();

    public abstract int getIconSize();

    public abstract int getTextSize();

    public abstract int getMaxLines();

    public abstract int getTextColor();

    public abstract int getPaddingValue();

    public abstract int getDefaultValue();

    public abstract String getSymbolName();

    public abstract String getCompanyName();

    public abstract Drawable getUpIcon();

    public abstract Drawable getDownIcon();

    public abstract String getCurrencyCode();

    public abstract String getPeriodLabel();

    public abstract String getTitleLabel();

    public abstract String getSubtitleLabel();

    public abstract String getPercentLabel();

    public abstract String getTotalLabel();

    public abstract String getBidLabel();

    public abstract String getAskLabel();

    public abstract String getNetLabel();

    public abstract String getSellLabel();

    public abstract String getDisplayName();

    /**
     * Both color getters return lists of Integer, unlike the other getters, which return single
     * values.
     */
    public abstract List<Integer> getColors();

    public abstract List<Integer> getLevelColors();

    /**
     * Icons are returned as Drawable objects ready to set, not as resource ids.
     */
    public abstract Drawable getAskIcon();

    public abstract Drawable getBidIcon();

    public abstract Drawable getNetIcon();

    public abstract Drawable getSellIcon();

    public abstract Drawable getDiffIcon();

    public abstract Drawable getLargeIcon();

    /**
     * These return finished strings, so formatting and choosing the sign or color text happen in
     * the implementation.
     */
    public abstract String getFormattedValue();

    public abstract String getSignText();

    public abstract String getColorText();

    public abstract String getShortName();
}
