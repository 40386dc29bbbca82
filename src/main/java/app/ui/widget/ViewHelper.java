/*
 * Static helpers that build themed drawables and layouts: state-list backgrounds, tinted icons, a
 * button bar, list selectors and text styles. Most colors come from the theme returned by
 * ChartPanel.getTheme and most sizes from ChartResources, so both must be set up before these
 * helpers run. The drawable builders rely on StateListDrawable picking the first added state that
 * matches, so the order of the addState calls decides which look wins.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.chart.series.ChartPanel;
import app.chart.ui.ChartResources;
import app.chart.drawable.IconTinter;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartTheme;
import com.veldefen.ui.views.pagerindicator.IcsLinearLayout;

import java.util.List;
import java.util.Locale;

public class ViewHelper {

    /**
     * Despite its name, measureSpec is the size, and mode is one of the View.MeasureSpec mode
     * constants.
     */
    public static int makeMeasureSpecCompat(int measureSpec, int mode) {
        // On API 17 and below, the spec is packed by hand. & binds tighter than |, so the result
        // is (size & mask) | (mode & mask); for example, size 100 with EXACTLY (0x40000000) gives
        // 0x40000064.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.MeasureSpec.makeMeasureSpec(measureSpec, mode);
        } else {
            // size in the low 30 bits, mode in the top two bits
            return measureSpec & 0x3fffffff | mode & 0xc0000000;
        }
    }

    /**
     * Pressed, focused and selected views show the color. Otherwise an enabled view is transparent
     * and a disabled one is gray.
     */
    public static Drawable createStateColorDrawable(final int color) {
        StateListDrawable sld = new StateListDrawable();
        ColorDrawable stateNormal = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable statePressed = new ColorDrawable(color);
        ColorDrawable stateFocused = new ColorDrawable(color);
        ColorDrawable stateSelected = new ColorDrawable(color);
        ColorDrawable stateUnknown = new ColorDrawable(Color.GRAY);
        sld.addState(new int[]{android.R.attr.state_pressed}, statePressed);
        sld.addState(new int[]{android.R.attr.state_focused}, stateFocused);
        sld.addState(new int[]{android.R.attr.state_selected}, stateSelected);
        sld.addState(new int[]{android.R.attr.state_enabled}, stateNormal);
        sld.addState(new int[]{-android.R.attr.state_enabled}, stateUnknown);
        sld.addState(StateSet.WILD_CARD, null);
        return sld;
    }

    /**
     * Loads the drawable through ChartResources.resources and wraps it the same way
     * createTintedStateDrawable does.
     */
    public static Drawable createTintedDrawable(int resourceId, int tintColor, int statePressedColor) {
        Drawable drawable = ChartResources.resources.getDrawable(resourceId);
        return createTintedStateDrawable(drawable, tintColor, statePressedColor);
    }

    /**
     * The same drawable instance is used in every state, so setAlpha here changes it for all of
     * them. All three state backgrounds use statePressedColor; tintColor is applied afterwards to
     * the drawable only.
     */
    public static Drawable createTintedStateDrawable(Drawable drawable, int tintColor, int statePressedColor) {
        drawable.setAlpha(0xff);
        StateListDrawable sld = new StateListDrawable();

        ColorDrawable normalActiveColor = new ColorDrawable(statePressedColor);
        ColorDrawable pressedActiveColor = new ColorDrawable(statePressedColor);
        ColorDrawable selectedActiveColor = new ColorDrawable(statePressedColor);
        LayerDrawable backgroundNormalLayerDrawable = new LayerDrawable(new Drawable[]{normalActiveColor, drawable});
        LayerDrawable backgroundPressedLayerDrawable = new LayerDrawable(new Drawable[]{pressedActiveColor, drawable});
        LayerDrawable backgroundSelectedLayerDrawable = new LayerDrawable(new Drawable[]{selectedActiveColor, drawable});

        sld.addState(new int[]{android.R.attr.state_pressed}, backgroundPressedLayerDrawable);
        sld.addState(new int[]{android.R.attr.state_focused}, backgroundNormalLayerDrawable);
        sld.addState(new int[]{android.R.attr.state_selected}, backgroundSelectedLayerDrawable);
        // When none of the three states is active, the drawable appears alone, without the colored
        // background layer.
        sld.addState(StateSet.WILD_CARD, drawable);

        // The filter covers the drawable in every state, but not the colored background layers.
        // SRC_ATOP keeps each pixel's alpha and replaces its color with tintColor.
        drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);

        return sld;
    }

    public static IcsLinearLayout createButtonsLayout(final Context context, final NDChartTheme theme, final int weight) {
        IcsLinearLayout layout = new IcsLinearLayout(context, R.attr.vpiIconPageIndicatorStyle);
        layout.setBackgroundColor(theme.getActionBarColor());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        ShapeDrawable dividerDrawable = new ShapeDrawable();
        // The divider is a plain shape whose color comes entirely from the SRC filter. It is 1 dp
        // wide, for example 2 px at density 2.0, and is drawn only between children.
        dividerDrawable.setColorFilter(theme.getActionBarSeparatorColor(), PorterDuff.Mode.SRC);
        dividerDrawable.setIntrinsicWidth((int) (1 * ChartResources.density));

        layout.setDividerDrawable(dividerDrawable);
        layout.setShowDividers(IcsLinearLayout.SHOW_DIVIDER_MIDDLE);
        // Children's layout weights are measured against this sum, so with weight 4, four children
        // of weight 1 each take a quarter of the width.
        layout.setWeightSum(weight);
        // Full width and 48 dp tall, for example 96 px at density 2.0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * ChartResources.density));
        layout.setLayoutParams(layoutParams);
        layout.setTag("buttonsLayout");
        return layout;
    }

    public static <E> void addAllWithoutNotify(ArrayAdapter<E> adapter, List<E> items) {
        // Turning off notify-on-change stops each add from refreshing the list. The single
        // notifyDataSetChanged at the end refreshes once, and in ArrayAdapter it also switches
        // notify-on-change back on.
        adapter.setNotifyOnChange(false);
        for (E item : items) {
            adapter.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The icon is tinted through IconTinter. Its background is transparent at rest and shows
     * backgroundColor when the view is pressed, focused or selected.
     */
    public static void setImageWithBackground(ImageView imageView, int drawableId, int tintColor, int backgroundColor) {
        Drawable icon = IconTinter.tint(drawableId, tintColor);
        imageView.setImageDrawable(icon);
        imageView.setBackgroundDrawable(createStateColorDrawable(backgroundColor));
    }

    public static void applySelectorStyle(ListView listView) {
        // A null list is ignored.
        if (listView == null) return;
        // Drawing the selector on top keeps the highlight visible over the rows' own backgrounds.
        listView.setDrawSelectorOnTop(true);
        ShapeDrawable sd = new ShapeDrawable(new RectShape());
        final NDChartTheme theme = ChartPanel.getTheme();
        sd.getPaint().setColor(theme.getColorSelectedState());
        // Pressed and checked share one shape drawable, and selected gets a plain color drawable
        // of the same theme color. No other state is added, so rows in any other state show no
        // selector highlight.
        StateListDrawable list = new StateListDrawable();
        list.addState(new int[]{android.R.attr.state_pressed}, sd);
        list.addState(new int[]{android.R.attr.state_checked}, sd);
        list.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(theme.getColorSelectedState()));
        listView.setSelector(list);
    }

    public static void setNormalTextColor(TextView textView) {
        final NDChartTheme theme = ChartPanel.getTheme();
        textView.setTextColor(theme.getNormalFontColor());
    }

    public static void setBoldNormalTextStyle(TextView textView) {
        final int color = ChartPanel.getTheme().getNormalFontColor();
        textView.setTextColor(color);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static boolean isRtlLayout() {
        // The && chain stops early, so getLayoutDirectionFromLocale, which was added in API 17, is
        // only called on API 17 or later. Screens that are not large always report false.
        return ChartResources.isLargeScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
