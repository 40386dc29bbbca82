/*
 * Watches the touches that pass through this FrameLayout for horizontal flings and reports their
 * direction to an optional SwipeListener. Every constructor builds a GestureDetectorCompat.
 * dispatchTouchEvent hands each event to that detector before normal dispatch, so children still
 * receive the same touches. The detector's onFling checks density-scaled distance, speed and
 * vertical-drift limits, then calls onSwipeRightToLeft or onSwipeLeftToRight, and always returns
 * false.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;

public class IQSwipeFrameLayout extends FrameLayout {
    private GestureDetectorCompat gestureDetector;
    /**
     * Optional; when it is null, a recognised swipe is only logged.
     */
    private SwipeListener listener;

    public interface SwipeListener {
        public void onSwipeRightToLeft();
        public void onSwipeLeftToRight();
    }

    public void setIqSwipeFrameListener(SwipeListener swipeListener){
        this.listener = swipeListener;
    }

    /**
     * Multiplies by display density and truncates toward zero, e.g. 120 dp at density 1.5 gives
     * 180 px.
     */
    private int dpToPx(float dp)  {
        return  (int) (dp * (getContext().getResources().getDisplayMetrics().density));
    }

    private void setupGestureDetector(){
        this.gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return true;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                Log.i("motion","onFling has been called!");
                // The limits are recomputed in pixels on each fling. At density 2 they are 240 px
                // of horizontal travel, 400 px/s of horizontal speed (velocityX is in pixels per
                // second) and 500 px of vertical drift.
                final int SWIPE_MIN_DISTANCE = dpToPx(120);
                final int SWIPE_THRESHOLD_VELOCITY = dpToPx(200);
                final int MOVE_UP_DOWN_MIN_DISTANCE = dpToPx(250);

                try {

                    // A gesture that drifts further vertically than the limit is not treated as a
                    // horizontal swipe, and neither callback fires.
                    if (Math.abs(e1.getY() - e2.getY()) > MOVE_UP_DOWN_MIN_DISTANCE){

                        return false;

                    }

                    // right to left swipe
                    if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY ) {

                        Log.i("motion","Right to Left");

                        if(listener != null){
                            listener.onSwipeRightToLeft();
                        }

                    }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                        Log.i("motion","Left to Right");

                        if(listener != null){

                            listener.onSwipeLeftToRight();

                        }

                    }
                } catch (Exception e) {
                }
                // Reached after a callback, when nothing matched, or after a swallowed exception;
                // false leaves the fling unconsumed.
                return false;
            }
        });
    }

    public IQSwipeFrameLayout(Context context) {
        super(context);
        this.setupGestureDetector();
    }

    public IQSwipeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupGestureDetector();
    }

    public IQSwipeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setupGestureDetector();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so swipe detection never stops children or the
        // superclass from handling the event.
        this.gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }


}
