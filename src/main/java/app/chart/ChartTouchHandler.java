/*
 * Turns raw touch events on the chart surface into selection, pan and pinch-zoom actions.
 * handleTouch gives the GestureDetector and ChartGestureListener the first chance at each event;
 * unconsumed single-finger moves go to RangeAdjuster and two-finger moves to ZoomHandler, each
 * followed by a redraw request. Down, move and up events share the pointer fields, and the pan or
 * zoom axis is fixed once per gesture and reset on up or cancel. The row under the first touch,
 * picked on ACTION_DOWN, is passed to both handlers.
 */
package app.chart;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.chart.interaction.ChartGestureListener;
import app.chart.interaction.RangeAdjuster;
import app.chart.interaction.ZoomHandler;
import app.chart.render.AbstractChartRenderer;
import app.chart.base.layout.ChartLayout;

public class ChartTouchHandler {

    public final ChartSurfaceView view;
    public ChartLayout chart;
    public GestureDetector detector;
    public ChartGestureListener gestureListener;
    public RangeAdjuster panHandler;
    public ZoomHandler zoomHandler;
    public int index;
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public float secondX;
    public float secondY;

    /**
     * Axis modes passed to adjustZoom; the pan constants below use different numbers for the same
     * axes when passed to adjustRange.
     */
    private static final int ZOOM_MODE_UNSET = -1;
    private static final int ZOOM_MODE_WIDTH = 1;
    private static final int ZOOM_MODE_HEIGHT = 2;

    private static final int PAN_MODE_UNSET = 0;
    private static final int PAN_MODE_WIDTH = 2;
    private static final int PAN_MODE_HEIGHT = 1;

    public int pinchMode = ZOOM_MODE_UNSET;
    public int dragMode = PAN_MODE_UNSET;

    /**
     * Pan and zoom handlers are created only when the layout enables them; otherwise the fields
     * stay null, and the move code checks the same flags before using them.
     */
    public ChartTouchHandler(ChartSurfaceView view, AbstractChartRenderer chart) {
        new RectF();
        this.view = view;
        view.getArea();
        this.chart = chart.getChart();

        gestureListener = new ChartGestureListener(view, chart);
        detector = new GestureDetector(gestureListener);

        if (this.chart.isPanEnabled()) {
            panHandler = new RangeAdjuster(chart);
        }
        if (this.chart.isZoomEnabled()) {
            zoomHandler = new ZoomHandler(chart, true, 1);
        }
    }

    /**
     * Retargets the gesture listener and rebuilds the enabled handlers; a handler for a feature
     * the new chart disables keeps its old instance.
     */
    public void setChart(AbstractChartRenderer chart) {
        this.chart = chart.getChart();
        gestureListener.setSeries(chart);
        if (this.chart.isPanEnabled()) {
            panHandler = new RangeAdjuster(chart);
        }
        if (this.chart.isZoomEnabled()) {
            zoomHandler = new ZoomHandler(chart, true, 1);
        }
    }

    public boolean handleTouch(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        // Selection is cleared on up or cancel even when the detector then consumes the event.
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL) {
            gestureListener.clearSelection();
        }
        if (detector.onTouchEvent(event) || gestureListener.consumed) {
            return true;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Difference between the pointer's y measured from the view's screen top and its reported
        // local y; it is added to every y read below.
        float offset = event.getRawY() - location[1] - event.getY(0);

        // Moves are handled only while lastX or lastY is non-negative; ACTION_POINTER_UP sets both
        // to -1, so moves are ignored until the next ACTION_DOWN.
        if (chart != null && action == MotionEvent.ACTION_MOVE &&
                (lastX >= 0 || lastY >= 0)) {
            float x = event.getX(0);
            float y = event.getY(0)+offset;
            if (event.getPointerCount() > 1 && chart.isZoomEnabled()) {
                float x2 = event.getX(1);
                float y2 = event.getY(1)+offset;
                // secondX and secondY of 0 mean no previous second-pointer position: the first
                // two-finger move only records positions, and later moves compare against them.
                if (secondX == 0 && secondY == 0) {
                    secondX = x2;
                    secondY = y2;
                    lastX = x;
                    lastY = y;
                    return true;
                }
                // scale is the current finger spread over the previous one on the chosen axis; a
                // horizontal spread going from 100 to 110 gives 1.1.
                float deltaWidth = Math.abs(x - x2);
                float deltaHeight = Math.abs(y - y2);
                float ratio = deltaHeight / deltaWidth;
                float diffWidth = Math.abs(lastX - secondX);
                float diffHeight = Math.abs(lastY - secondY);
                if (pinchMode == ZOOM_MODE_UNSET) {
                    // The axis is chosen once per gesture: vertical when the fingers share an x or
                    // dy/dx exceeds 4 (dx 20, dy 100 gives 5), otherwise horizontal. Vertical mode
                    // turns off the enabled flag of the picked row.
                    if (deltaWidth == 0 || Math.abs(ratio) > 4) {
                        pinchMode = ZOOM_MODE_HEIGHT;
                        if (chart.isEnabledAt(index)) {
                            chart.setEnabledAt(index, false);
                        }
                    } else {
                        pinchMode = ZOOM_MODE_WIDTH;
                    }
                }
                float scale = pinchMode == ZOOM_MODE_WIDTH ? deltaWidth / diffWidth : deltaHeight / diffHeight;
                // Zooms around the midpoint between the two pointers.
                applyZoom(scale, pinchMode, (x2 - x) / 2 + x, (y2 - y) / 2 + y);
                secondX = x2;
                secondY = y2;
            } else if (chart.isPanEnabled()) {
                // The pan axis is fixed once the finger moves past touchSlop from the down point:
                // vertical when dx is 0 or abs(dy/dx) exceeds 3 (dx 10, dy 40 gives 4), otherwise
                // horizontal.
                if (dragMode == PAN_MODE_UNSET &&
                        (Math.abs(y - downY) > chart.touchSlop || Math.abs(x - downX) > chart.touchSlop)) {
                    float ratio = (y - downY) / (x - downX);
                    if (x - downX == 0 || Math.abs(ratio) > 3) {
                        dragMode = PAN_MODE_HEIGHT;
                        if (chart.isEnabledAt(index)) {
                            chart.setEnabledAt(index, false);
                        }
                    } else {
                        dragMode = PAN_MODE_WIDTH;
                    }
                }

                // Clearing the second pointer makes a later pinch start by recording positions
                // again.
                secondX = 0;
                secondY = 0;
                // Returning here while a frame draws, or when adjustRange returns false, leaves
                // lastX and lastY unchanged, so the next move measures from the same point and the
                // distance is not lost.
                if (view.isDrawing()) {
                    return true;
                }
                if (!panHandler.adjustRange(lastX, lastY, x, y, dragMode, index)) {
                    return true;
                }
            }
            lastX = x;
            lastY = y;
            view.redraw();
            return true;
        } else if (action == MotionEvent.ACTION_DOWN) {
            // Start of a gesture: seeds the pan reference points and picks the row under the
            // finger.
            downX = event.getX(0);
            downY = event.getY(0)+offset;
            lastX = downX;
            lastY = downY;
            pickIndex(downX, downY);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP ||
                action == MotionEvent.ACTION_CANCEL) {
            downX = 0;
            downY = 0;
            lastX = 0;
            lastY = 0;
            secondX = 0;
            secondY = 0;
            if (action == MotionEvent.ACTION_POINTER_UP) {
                lastX = -1;
                lastY = -1;
            }
            pinchMode = ZOOM_MODE_UNSET;
            dragMode = PAN_MODE_UNSET;
            }
        // Events that reach here are claimed unless the layout blocks touch.
        return !chart.isTouchBlocked();
    }

    public final void pickIndex(float x, float y) {
        index = chart.getDataStore()
                .findRowAt(x, y, -1);
    }

    /**
     * Scales outside 0.5 to 1.5 (exclusive) are dropped, so a step from a tiny or zero previous
     * spread, giving a huge or infinite ratio, is ignored.
     */
    public final void applyZoom(float scale, int mode, float centerX, float centerY) {
        if (scale > 0.5 && scale < 1.5) {
            zoomHandler.setScale(scale);
            zoomHandler.adjustZoom(mode, centerX, centerY, index);
        }
    }
}
