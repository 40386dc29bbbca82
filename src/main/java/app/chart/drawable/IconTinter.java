package app.chart.drawable;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import app.chart.ui.ChartResources;

/** Chart icons in a given colour: the drawable is copied (mutated) so other users keep their own colour. */
public final class IconTinter {
    private IconTinter() {}

    public static Drawable tint(int drawableId, int color) {
        Drawable icon = ChartResources.resources.getDrawable(drawableId).mutate();
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return icon;
    }
}
