/*
 * Resources that a calendar theme must supply: labels, the date format, title and subtitle texts,
 * icons for the loading, empty and error states, retry and alert texts, and colour and size ints.
 * The base resources class receives the context, and subclasses decide every value, so none has a
 * default here.
 */
package com.belmenex.mtxecocalendarlibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import h.d.d.d.h.business.BusinessResources;

public abstract class EcoCalendarThemedView extends BusinessResources {
    public EcoCalendarThemedView(Context context) {
        super(context);
    }


    public abstract String getFilterLabel();

    public abstract String getSelectedDateLabel();

    public abstract String getDateFormat();

    public abstract String getSubtitle();

    public abstract Drawable getLoaderIcon();

    public abstract String getTitle();

    public abstract Drawable getEmptyIcon();

    public abstract Drawable getErrorIcon();

    public abstract String getEmptyMessage();

    public abstract String getErrorMessage();

    public abstract String getRetryLabel();

    public abstract String getErrorAlertTitle();

    public abstract int getSwipeIconRes();

    public abstract int getTitleColor();

    public abstract int getHeaderColor();

    public abstract int getTextSize();

    public abstract int getTitleSize();
}
