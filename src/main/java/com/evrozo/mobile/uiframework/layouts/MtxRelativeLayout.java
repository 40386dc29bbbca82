/*
 * Adds an opt-in auto-repeat to RelativeLayout. A press posts a Runnable that calls performClick
 * and reposts itself; a release, a cancel, detaching from the window or turning repeat off removes
 * it.
 */
package com.evrozo.mobile.uiframework.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Step button layout. With repeated click enabled, holding it clicks every 300 ms and once more on
 * release, as MtxImageView does.
 */
public class MtxRelativeLayout extends RelativeLayout {

    /**
     * Off by default, so the layout acts as a plain RelativeLayout until setRepeatedClick(true) is
     * called.
     */
    private boolean repeatEnabled = false;
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            performClick();
            postDelayed(this, 300);
        }
    };

    public MtxRelativeLayout(Context context) {
        super(context);
    }

    public MtxRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MtxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (repeatEnabled) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && (isClickable() || hasOnClickListeners())) {
                // Returning true claims the gesture, so the UP event comes back here. A tap
                // shorter than 300 ms gets no repeat, only the performClick on release.
                postDelayed(repeat, 300);
                return true;
            } else if (action == MotionEvent.ACTION_UP) {
                // Stops the loop before the release click. A 700 ms hold gives clicks at 300 ms
                // and 600 ms plus this one, three in all.
                removeCallbacks(repeat);
                performClick();
            } else if (action == MotionEvent.ACTION_CANCEL) {
                // A cancel stops the loop without the final click.
                removeCallbacks(repeat);
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the posted Runnable would keep calling performClick on a view that is no
        // longer attached.
        removeCallbacks(repeat);
        super.onDetachedFromWindow();
    }

    public void setRepeatedClick(boolean isEnabled) {
        this.repeatEnabled = isEnabled;
        if (!isEnabled) {
            removeCallbacks(repeat);
        }
    }
}
