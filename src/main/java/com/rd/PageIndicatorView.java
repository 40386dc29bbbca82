/*
 * Draws one filled dot per page of a ViewPager, with the current page's dot in the selected
 * colour. Sizes, colours, dot count and selection all live in the shared config object. Setters
 * and pager callbacks write to it, then request a new layout when the count changes or a redraw
 * when only the selection or colours change. onMeasure and onDraw read the same radius and gap, so
 * the measured width matches the dots drawn.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.c.c.a_2;
import com.rd.c.c.c_2;

/**
 * A row of dots, one per page of a ViewPager; the current page's dot has the selected colour.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private final a_2 config = new a_2();
    private final com.rd.c.d.b.c_2 drawer;
    private final com.rd.b.c.b.a_2 colors = new com.rd.b.c.b.a_2();
    private ViewPager viewPager;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are given in dp and converted to pixels: at density 1.5 the radius is
        // round(4.5) = 5 px and the gap is 12 px.
        float density = context.getResources().getDisplayMetrics().density;
        config.setRadius(Math.round(3 * density));
        config.setPadding(Math.round(8 * density));
        config.setSelectedColor(0xFFFFFFFF);
        // Both defaults are white; the unselected one has alpha 0x88, so it is partly transparent.
        config.setUnselectedColor(0x88FFFFFF);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        drawer = new com.rd.c.d.b.c_2(paint, config);
    }

    public void setViewPager(ViewPager pager) {
        // The old pager is detached first so its page changes stop moving this indicator; passing
        // null only detaches and keeps the current count and selection.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            PagerAdapter adapter = pager.getAdapter();
            // A pager without an adapter gives zero dots.
            setCount(adapter == null ? 0 : adapter.getCount());
            setSelection(pager.getCurrentItem());
        }
    }

    public void setCount(int count) {
        config.setCount(count);
        requestLayout();
    }

    public void setSelection(int position) {
        // The old selected position must be copied to last-selected before it is overwritten, or
        // the previous dot is lost.
        config.setLastSelectedPosition(config.q());
        config.setSelectedPosition(position);
        config.setSelectingPosition(position);
        invalidate();
    }

    public void setSelectedColor(int color) {
        config.setSelectedColor(color);
        invalidate();
    }

    public void setUnselectedColor(int color) {
        config.setUnselectedColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.c();
        int diameter = config.m() * 2;
        // The width holds count dots and count minus one gaps: radius 6, gap 16 and 3 dots give 36
        // + 32 = 68 px plus horizontal padding; with zero dots Math.max keeps the gap term at 0.
        int width = count * diameter + Math.max(0, count - 1) * config.n() + getPaddingLeft() + getPaddingRight();
        int height = diameter + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After a page change the dot left behind goes back to the unselected colour.
        colors.c(config.o());
        colors.d(config.p());
        int radius = config.m();
        int y = getPaddingTop() + radius;
        for (int i = 0; i < config.c(); i++) {
            // Each centre sits one diameter plus one gap right of the previous one, matching
            // onMeasure.
            int x = getPaddingLeft() + radius + i * (radius * 2 + config.n());
            drawer.a(canvas, colors, i, x, y);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Keeps the dot count in step with an adapter whose item count changed after setViewPager.
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() != config.c()) {
            setCount(viewPager.getAdapter().getCount());
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        c_2 state = new c_2(super.onSaveInstanceState());
        state.g(config.q());
        state.h(config.c());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof c_2)) {
            super.onRestoreInstanceState(state);
            return;
        }
        c_2 saved = (c_2) state;
        super.onRestoreInstanceState(saved.getSuperState());
        config.setCount(saved.d());
        // Selected, selecting and last-selected all take the saved position, so the restored view
        // shows no move between dots.
        config.setSelectedPosition(saved.c());
        config.setSelectingPosition(saved.c());
        config.setLastSelectedPosition(saved.c());
    }
}
