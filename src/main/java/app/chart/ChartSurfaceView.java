/*
 * Hosts a chart panel on a SurfaceView and renders it on a background thread rather than in the UI
 * thread's draw pass. Each surfaceCreated starts a DrawThread that draws one frame, then sleeps on
 * a SignalGate until redraw() signals it; surfaceDestroyed takes the thread out of the holder,
 * stops it and joins it. Frame drawing, setChart and surfaceChanged all hold the same lock object,
 * so layout bounds are not changed in the middle of a frame. With no chart set, only the optional
 * message is painted, and touches go to a ChartTouchHandler created by the first setChart.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.chart.series.ChartPanel;
import app.chart.ui.ChartToolbarListener;

import com.veldefen.common.NDChartListener;

public class ChartSurfaceView extends SurfaceView implements SurfaceHolder.Callback, ChartHost {

    /**
     * Render loop for one surface lifetime; subclasses supply drawFrame. The drawing flag is true
     * around each frame and is read from other threads, hence the synchronized accessors.
     */
    public abstract static class DrawThread extends Thread {
        public final SurfaceHolder holder;
        public final Object lock;
        public final SignalGate gate;
        public boolean drawing;

        public abstract void drawFrame(Canvas canvas);

        public DrawThread(SurfaceHolder holder, Object lock) {
            super("draw");
            this.holder = holder;
            this.lock = lock;
            this.gate = new SignalGate();
            this.drawing = false;
        }

        /**
         * Only sets the gate's flag and wakes the thread; the frame itself is drawn later on the
         * draw thread.
         */
        public void requestDraw() {
            gate.signal();
        }

        public final void setDrawing(boolean drawing) {
            synchronized (this) {
                this.drawing = drawing;
            }
        }

        public boolean isDrawing() {
            synchronized (this) {
                return drawing;
            }
        }

        /**
         * Marks the gate stopped and wakes a waiting loop; it does not wait for the thread to end.
         */
        public void stopDrawing() {
            gate.stop();
        }

        @Override
        public final void run() {
            // A gate already stopped before the thread ran makes run() return without drawing;
            // tryBegin moves the gate to running only from the unset state.
            if (!gate.tryBegin()) {
                return;
            }
            while (gate.isRunning()) {
                // The shared lock keeps setChart and surfaceChanged from changing bounds
                // mid-frame. The signal is cleared before drawing, so a redraw requested while
                // this frame draws leaves the flag set and produces one more frame instead of
                // being lost.
                synchronized (lock) {
                    gate.clearSignal();
                    Canvas canvas = null;
                    try {
                        // lockCanvas may return null; then no frame is drawn and no canvas is
                        // posted.
                        canvas = holder.lockCanvas();
                        setDrawing(true);
                        if (canvas != null) {
                            try {
                                drawFrame(canvas);
                            } catch (Throwable t) {
                                setDrawing(false);
                                throw t;
                            }
                        }
                        setDrawing(false);
                    } finally {
                        if (canvas != null) {
                            holder.unlockCanvasAndPost(canvas);
                        }
                    }
                }
                // Waits once for a signal or stop; an interrupt is ignored and the loop just
                // rechecks isRunning, so it keeps going unless the gate was stopped.
                try {
                    gate.awaitSignal();
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * Synchronized single-value box that hands the current DrawThread between the surface
     * callbacks and other threads.
     */
    public static class ValueHolder<ItemType> {
        public ItemType value;

        public ValueHolder(ItemType initial) {
            value = initial;
        }

        public synchronized ItemType get() {
            return value;
        }

        public synchronized void set(ItemType next) {
            value = next;
        }

        /**
         * Reads and clears in one locked step, so one caller gets the value and later callers get
         * null.
         */
        public synchronized ItemType take() {
            ItemType current = value;
            value = null;
            return current;
        }
    }

    /**
     * Start/stop flag plus a pending-signal flag for the draw loop. state is null before tryBegin,
     * TRUE while running and FALSE after stop(); once FALSE it never becomes running again.
     */
    public static class SignalGate {
        public Boolean state;
        public boolean signaled = false;

        public synchronized void clearSignal() {
            signaled = false;
        }

        public synchronized boolean tryBegin() {
            if (state == null) {
                state = Boolean.TRUE;
                return true;
            }
            return state.booleanValue();
        }

        public synchronized void stop() {
            state = Boolean.FALSE;
            notifyAll();
        }

        /**
         * Not synchronized itself; its synchronized callers awaitSignal and isRunning hold the
         * monitor.
         */
        public final boolean isActive() {
            return state != null && state.booleanValue();
        }

        /**
         * Returns at once when stopped or when a signal is already pending; otherwise blocks in a
         * single wait() that signal() and stop() end through notifyAll.
         */
        public synchronized void awaitSignal() throws InterruptedException {
            if (!isActive()) return;
            if (!signaled) wait();
        }

        public synchronized boolean isRunning() {
            return isActive();
        }

        public synchronized void signal() {
            signaled = true;
            notifyAll();
        }
    }

    /**
     * clipRect holds the last known drawable bounds: set from the surface size in surfaceChanged
     * and overwritten from the canvas clip on each onDraw.
     */
    public final RectF area;
    public final Rect clipRect;
    public final Paint paint;
    public final TextPaint textPaint;
    /**
     * Shared with DrawThread; guards chart layout changes and frame drawing.
     */
    public final Object lock;

    /**
     * Holds the running DrawThread, or null before surfaceCreated and after surfaceDestroyed.
     */
    public final ValueHolder<DrawThread> threadHolder;

    public ChartToolbarListener model;
    public ChartPanel chart;
    public ChartTouchHandler touchHandler;
    public final NDChartListener listener;
    public String message;

    public static NDChartListener getListener(ChartSurfaceView surfaceView) {
        return surfaceView.listener;
    }

    /**
     * Registers for surface callbacks; no draw thread exists until surfaceCreated.
     */
    public ChartSurfaceView(Context context, NDChartListener listener) {
        super(context);
        this.listener = listener;
        this.lock = new Object();
        this.clipRect = new Rect();
        this.area = new RectF();
        this.paint = new Paint();
        this.textPaint = new TextPaint(this.paint);
        this.threadHolder = new ValueHolder<DrawThread>(null);
        getHolder().addCallback(this);
    }

    public final Object getLock() {
        return lock;
    }

    /**
     * Does nothing while no draw thread runs, so requests made before surfaceCreated are not
     * queued; the first frame comes from the thread's start.
     */
    public void redraw() {
        DrawThread thread = threadHolder.get();
        if (thread != null) {
            thread.requestDraw();
        }
    }

    public RectF getArea() {
        return area;
    }

    public ChartPanel getChart() {
        return chart;
    }

    public void setModel(ChartToolbarListener model) {
        this.model = model;
    }

    /**
     * The layout gets a copy of clipRect, so later writes to clipRect in onDraw or surfaceChanged
     * do not move it. The touch handler is built for the first chart and retargeted afterwards;
     * that part runs outside the lock.
     */
    public void setChart(final ChartPanel chart) {
        synchronized (lock) {
            this.chart = chart;
            this.chart.getLayout().setBounds(new Rect(clipRect));
            this.chart.getLayout().relayout();
        }
        if (touchHandler != null) {
            touchHandler.setChart(this.chart);
        } else {
            touchHandler = new ChartTouchHandler(this, this.chart);
        }
        redraw();
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Fills the box with a dark colour and draws the text centred, then restores the paint's style
     * and colour. The parameter named top is used as the x coordinate and left as y; onDraw passes
     * left then top.
     */
    public final void drawMessage(Canvas canvas, Paint paint, TextPaint textPaint, String text, int top, int left, int width, int height) {
        Paint.Style style = paint.getStyle();
        int color = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF171717);
        canvas.drawRect(top, left, top + width, left + height, paint);
        drawCenteredText(canvas, textPaint, text, top, left, width, height);
        paint.setStyle(style);
        paint.setColor(color);
    }

    /**
     * Colour, alignment and size are set for this call and restored afterwards, so the shared
     * TextPaint is unchanged for chart drawing; the baseline sits at the vertical middle.
     */
    public void drawCenteredText(Canvas canvas, TextPaint textPaint, String text, int top, int left, int width, int height) {
        int oldColor = textPaint.getColor();
        Paint.Align oldAlign = textPaint.getTextAlign();
        float oldSize = textPaint.getTextSize();
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20);
        canvas.drawText(text, top + width / 2, left + height / 2, textPaint);
        textPaint.setColor(oldColor);
        textPaint.setTextAlign(oldAlign);
        textPaint.setTextSize(oldSize);
    }

    /**
     * Read by the touch handler, which skips pan steps while a frame is being drawn.
     */
    public boolean isDrawing() {
        DrawThread thread = threadHolder.get();
        return thread != null && thread.isDrawing();
    }

    /**
     * Called from the draw thread through drawFrame, with the shared lock held.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.getClipBounds(clipRect);
        int left = clipRect.left;
        int top = clipRect.top;
        int width = clipRect.width();
        int height = clipRect.height();
        // With no chart only a message is drawn; for a full-size chart the measured view size
        // replaces the clip bounds.
        if (chart == null) {
            if (message != null) {
                drawMessage(canvas, paint, textPaint, message, left, top, width, height);
            }
        } else {
            if (chart.getChart().isFullSize()) {
                left = 0;
                top = 0;
                width = getMeasuredWidth();
                height = getMeasuredHeight();
            }
            chart.draw(canvas, left, top, width, height, paint, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // touchHandler exists once setChart has run; events it does not consume fall through to
        // the default handling.
        if (chart != null && chart.getChart() != null) {
            if (touchHandler.handleTouch(event))
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Records the new size and relays out the chart, skipping the relayout when the height is
        // zero.
        synchronized (lock) {
            clipRect.set(0, 0, width, height);
            boolean hasSize = (chart != null) & (height != 0);
            if (hasSize) {
                chart.getLayout().setBounds(new Rect(0, 0, width, height));
                chart.getLayout().relayout();
            }
        }
        if (chart != null) {
            redraw();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread per surface; its first loop pass draws immediately, before any redraw()
        // call.
        DrawThread thread = new DrawThread(holder, lock) {
            @Override
            public void drawFrame(Canvas canvas) {
                onDraw(canvas);
            }
        };
        threadHolder.set(thread);
        thread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder first turns later redraw() and isDrawing() calls into no-ops.
        // stopDrawing() wakes the thread so its loop ends, and join() waits for its last frame.
        DrawThread thread  = threadHolder.take();
        thread.stopDrawing();
        boolean interrupted = false;
        while (thread.isAlive()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void notifyDataRebuilt() {
        // The listener is called on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                getListener(ChartSurfaceView.this).onMainInstrumentDataRebuild();
            }
        });
    }

    @Override
    public ChartToolbarListener getModel() {
        return model;
    }
}
