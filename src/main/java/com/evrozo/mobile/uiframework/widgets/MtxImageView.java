/*
 * An ImageView that, while repeat is enabled, turns a press-and-hold into repeated clicks.
 * ACTION_DOWN starts a Timer that first clicks after 300 ms and then every 300 ms. ACTION_UP stops
 * the timer and fires one final click; ACTION_CANCEL only stops it. Detaching from the window or
 * disabling repeat also stops the timer.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Timer;
import java.util.TimerTask;

public class MtxImageView extends AppCompatImageView {

    /**
     * Non-null only while a repeat is running; stopRepeat cancels the timer and resets this to
     * null.
     */
    private Timer repeatTimer;
    private boolean repeatEnabled = false;

    public MtxImageView(final Context context) {
        super(context);
    }

    public MtxImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MtxImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void stopRepeat(){
        // Stop the timer
        if (repeatTimer != null) {
            repeatTimer.cancel();
            repeatTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRepeat();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // If view is clickable or has listener attached
            if (this.isClickable() || this.hasOnClickListeners()) {

                // Setup a timer to simulate repeated clicks

                if(repeatEnabled){
                    repeatTimer = new Timer();

                    // Start with a delay and repeat each 300ms
                    repeatTimer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {

                            // The TimerTask runs on the Timer's own thread, so the click is posted
                            // to the view's UI thread.
                            post(() -> {
                                performClick();
                            });

                        }
                    }, 300, 300);

                    // Consuming DOWN keeps super.onTouchEvent from seeing the press; later events
                    // in the gesture still reach this method.
                    return true;
                }
            }
        }
        else if(ev.getAction() == MotionEvent.ACTION_UP){

            if(repeatEnabled){
                stopRepeat();
                // Holding for 700 ms gives timer clicks at 300 and 600 ms plus this final click on
                // release, 3 in all.
                this.performClick();
            }
        }
        else if(ev.getAction() == MotionEvent.ACTION_CANCEL){

            if(repeatEnabled){
                stopRepeat();
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Disabling repeat cancels any timer that is already running.
     */
    public void setRepeatedClick(boolean isEnabled) {

        this.repeatEnabled = isEnabled;
        if (!isEnabled) {
            stopRepeat();
        }
    }
}
