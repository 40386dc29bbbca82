/*
 * Loads drawable resources and tints them with a color resolved from a theme attribute. The
 * default and navigation helpers fix that attribute to icon_default_color or navigation_font and
 * delegate to getTintedIcon, which loads the drawable and hands it to tintDrawable.
 */
package com.evrozo.mobileiq.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.evrozo.mobileiq.R;

import androidx.appcompat.content.res.AppCompatResources;

import app.support.ThemeAttributeHelper;

public class DrawableUtils {


    public static Drawable getDefaultIcon(Context context, int drawableResId) {
        return getTintedIcon(context, drawableResId, R.attr.icon_default_color);
    }

    public static Drawable getNavigationIcon(Context context, int drawableResId) {
        return getTintedIcon(context, drawableResId, R.attr.navigation_font);
    }

    public static Drawable getTintedIcon(Context context, int drawableResId, int resId) {
        // A resource ID of 0 means no icon, so it returns null without loading anything.
        if (drawableResId == 0) return null;
        return tintDrawable(context, AppCompatResources.getDrawable(context, drawableResId), resId);
    }

    /**
     * The int is used as a theme attribute that ThemeAttributeHelper resolves to a color, as
     * getTintedIcon passes R.attr values; a null drawable yields null.
     */
    public static Drawable tintDrawable(Context context, Drawable drawable, int color) {
        if (drawable != null) {
            Drawable wrapped = DrawableCompat.wrap(drawable);
            // mutate gives the drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            drawable.mutate();
            DrawableCompat.setTint(wrapped, ThemeAttributeHelper.getThemeColor(context, color));
            return wrapped;
        }
        return null;
    }

}
