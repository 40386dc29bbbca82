/*
 * A floating action button the user can drag around inside its parent, which still acts as a
 * button on a short tap. It registers itself as its own touch listener. A press records where the
 * finger started and the offset from finger to view. Each move places the view at the finger
 * position plus that offset, clamped to the parent. A release counts as a click only when the
 * finger ends near where it started.
 */
package com.evrozo.mobileiq.infrastructure.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    private float touchStartX, touchStartY; // Initial touch coordinates
    private float viewOffsetX, viewOffsetY; // Offset from touch to view's position


    public MovableFloatingActionButton(Context context) {
        super(context);
        initTouchListener();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchListener();
    }

    private void initTouchListener() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View fab, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Capture initial touch and calculate offset
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                // The finger uses raw screen coordinates but the view uses parent-relative ones,
                // so the offset turns later raw positions straight into view positions as long as
                // the parent stays put during the drag.
                viewOffsetX = fab.getX() - touchStartX;
                viewOffsetY = fab.getY() - touchStartY;
                return true;

            case MotionEvent.ACTION_MOVE:
                // Get the button's size and parent boundaries
                int buttonWidth = fab.getWidth();
                int buttonHeight = fab.getHeight();
                View parent = (View) fab.getParent();
                int parentWidth = parent.getWidth();
                int parentHeight = parent.getHeight();

                // Calculate new position while ensuring bounds
                float newX = Math.min(parentWidth - buttonWidth, Math.max(0, event.getRawX() + viewOffsetX));
                float newY = Math.min(parentHeight - buttonHeight, Math.max(0, event.getRawY() + viewOffsetY));

                // Move the FAB to the new position
                fab.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();
                return true;

            case MotionEvent.ACTION_UP:
                // Determine if this was a click or drag
                float endX = event.getRawX();
                float endY = event.getRawY();
                float deltaX = endX - touchStartX;
                float deltaY = endY - touchStartY;

                // Allow a small threshold for click detection
                if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) {
                    return performClick(); // Trigger click listener
                }
                return true;
        }
        // Other actions, such as a cancel or a pointer action whose code carries a pointer index,
        // go to the view's own touch handling.
        return super.onTouchEvent(event);
    }
}
