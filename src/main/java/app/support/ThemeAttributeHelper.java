/*
 * Resolves theme attributes against a context's theme to get a color or a resource id, and applies
 * the result to views.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class ThemeAttributeHelper {

    public static int getThemeColor(Context context, int themeAttrColor) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(themeAttrColor, typedValue, true);
        final int colorRes = typedValue.resourceId;
        // Stays -1 when the attribute points to a color resource that cannot be found.
        int color = -1;
        if (colorRes != 0) {
            try {
                color = context.getResources().getColor(colorRes);
            } catch (Resources.NotFoundException e) {
            }
        } else {
            // Used when the attribute holds an inline value rather than a resource reference; an
            // unresolved attribute leaves the fresh TypedValue unchanged, so 0 is returned.
            color = typedValue.data;
        }
        return color;
    }

    public static int getThemeResourceId(Context context, int themeAttrColor) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(themeAttrColor, typedValue, true);
        final int colorRes = typedValue.resourceId;
        // Is 0 both when the attribute is unresolved and when it holds an inline value rather than
        // a reference.
        return colorRes;
    }

    public static void setThemeBackground(View view, int themeAttrDrawable) {
        TypedValue typedValue = new TypedValue();
        // If the attribute does not resolve, the background is left unchanged.
        if (view.getContext().getTheme().resolveAttribute(themeAttrDrawable, typedValue, true)) {
            view.setBackgroundResource(typedValue.resourceId);
        }
    }

    public static void setThemeTextColor(TextView textview, int themeAttrColor) {
        textview.setTextColor(getThemeColor(textview.getContext(), themeAttrColor));
    }
}
