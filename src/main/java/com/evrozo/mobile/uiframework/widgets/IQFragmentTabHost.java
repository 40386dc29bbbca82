package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentTabHost;

/**
 * Fragment tab host that also reports horizontal flings over its content, so a screen can move
 * to the next or previous tab. Every touch still reaches the tabs and their fragments.
 */
public class IQFragmentTabHost extends FragmentTabHost {

    public interface OnSwipeListener {
        void onSwipeLeft();

        void onSwipeRight();
    }

    private OnSwipeListener swipeListener;
    private final GestureDetector gestureDetector;

    public IQFragmentTabHost(Context context) {
        this(context, null);
    }

    public IQFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float density = context.getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Same thresholds as IQSwipeFrameLayout: 120 dp of travel, 200 dp/s, at most 250 dp vertical.
                if (e1 == null || swipeListener == null || Math.abs(e1.getY() - e2.getY()) > 250 * density
                        || Math.abs(velocityX) <= 200 * density) {
                    return false;
                }
                if (e1.getX() - e2.getX() > 120 * density) {
                    swipeListener.onSwipeLeft();
                } else if (e2.getX() - e1.getX() > 120 * density) {
                    swipeListener.onSwipeRight();
                }
                return false;
            }
        });
    }

    public void setIqSwipeTabLayoutListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
