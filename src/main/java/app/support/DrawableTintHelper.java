/*
 * Loads a drawable resource and tints it with the color that a theme attribute resolves to, or
 * tints a drawable that has already been loaded.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTintHelper {

    public static Drawable getTintedDrawable(Context context, int resId, int colorId) {
        // A resource id of 0 yields null without looking up any resource.
        if (resId == 0) {
            return null;
        }
        return tintDrawable(context, androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId), colorId);
    }

    public static Drawable tintDrawable(Context context, Drawable drawable, int colorId) {
        if (drawable == null) {
            return null;
        }
        Drawable tintDrawable = DrawableCompat.wrap(drawable);
        // mutate gives the drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        drawable.mutate();
        // colorId is treated as a theme attribute and resolved through ThemeAttributeHelper, not
        // as a color resource id.
        DrawableCompat.setTint(tintDrawable, ThemeAttributeHelper.getThemeColor(context, colorId));
        return tintDrawable;
    }
}
