/*
 * Turns Android gestures on the chart surface into chart actions: dragging the dragger, moving and
 * selecting drawings, resizing or maximizing rows, activating study overlays and selecting studies
 * or overlay series. onDown refreshes the shared TouchState and works out whether some chart
 * element takes the gesture, storing the answer in the consumed field. onScroll drags only when
 * that field is set, and onSingleTapUp reuses the position stored by onDown rather than reading
 * its own event. Work on layout state is done under the surface view's lock. Extra listeners are
 * given double taps, scrolls and confirmed taps after the chart has handled them.
 */
package app.chart.interaction;

import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

import app.chart.ChartSurfaceView;
import app.chart.drawing.ChartRenderer;
import app.chart.drawing.Drawing;
import app.chart.drawing.ItemEditor;
import app.chart.drawing.RowLayout;
import app.chart.output.StudyManager;
import app.chart.render.AbstractChartRenderer;
import app.chart.series.ChartPanel;
import app.chart.series.ChartPlotBuilder;
import app.chart.series.ChartSeriesController;
import app.chart.series2.PlotBase;
import app.chart.studies.StudyPlotGroup;
import app.chart.ui.ChartToolbarListener;
import app.chart.ui.OverlayComponent;
import app.chart.util.ChartUtils;
import app.chart.base.layout.ChartLayout;
import plot.core.model.ChartDragger;
import app.chart.model.ChartPoint;

import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartObject;
import com.veldefen.common.NDChartOverlayObject;
import com.veldefen.common.NDChartStudyObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ChartGestureListener extends SimpleOnGestureListener {

    /**
     * Mutable track state during all touch events for quicker lookup
     *
     */
    public class TouchState {

        /**
         * Touch position in chart pixels, measured from the chart origin horizontally and from the
         * top of the view vertically.
         */
        public float x, y;
        public int pane; // row touched
        public int lastPane; // last valid row touched
        /**
         * Index of the series in the touched row, re-resolved only when the row changes; -1 until
         * the first resolution.
         */
        public int seriesIndex = -1;
        public boolean dragging;
        /**
         * Touch position in data coordinates as [x, y], produced by toDataPoint for the touched
         * row and series.
         */
        public double[] values = new double[] { 0d, 0d };
        /**
         * Reused buffer for getLocationOnScreen, where index 1 holds the view's top edge on
         * screen.
         */
        public int[] screenPos = new int[] { 0, 0 };

        /**
         * Refreshes every field from the first pointer of the event, holding the view lock so
         * layout and scales cannot change during the conversion.
         */
        public void update(MotionEvent e) {
            synchronized (chartView.getLock()) {
                float px = e.getX(0) - series.getChart().originX;
                chartView.getLocationOnScreen(screenPos);
                // The raw screen Y minus the view's screen top gives a Y relative to the view. For
                // example, a raw Y of 500 with the view top at 120 gives 380.
                float py = e.getRawY() - screenPos[1];

                // The last valid row is passed as a hint to the row lookup, and the overlap test
                // that sets dragging uses that same row.
                int index = series.getLayout().findRowAt(px, py, lastPane);
                boolean drag = series.getLayout().overlapsRow(px, lastPane);
                pane = index;
                dragging = drag;
                // Off every row, pane becomes -1 but x, y, values and lastPane keep the values
                // from the previous event. Otherwise the series index is looked up again only on a
                // row change or when it is still unresolved.
                if (index == -1) {
                    return;
                } else if (index != lastPane || seriesIndex < 0) {
                    seriesIndex = series.getChart().getLayoutIndex(index);
                }
                x = px;
                y = py;
                lastPane = index;

                // Converted last so that it uses the x, y, series and row stored just above.
                values = series.getChart().toDataPoint(x, y, seriesIndex, pane);
            }

        }

        /**
         * Returns the chart's scaleX divided by scaleY, or 0 when there is no valid row or series.
         * It reads the listener's current touch field.
         */
        public double getScaleRatio() {
            if (touch.pane != -1 && touch.seriesIndex != -1) {
                ChartLayout chart = series.getChart();
                return chart.scaleX / chart.scaleY;
            }
            return 0;
        }

        /**
         * Price at the touched row and series for the current horizontal scale, or 0 when there is
         * no valid row or series.
         */
        public double getTouchValue() {
            if (touch.pane != -1 && touch.seriesIndex != -1) {
                ChartLayout chart = series.getChart();
                return chart.computePrice(touch.pane, touch.seriesIndex, chart.scaleX);
            }
            return 0;
        }

    }

    /**
     * Bound to the main looper, so runnables posted by clearSelection run on the UI thread.
     */
    public Handler handler;

    public ChartSurfaceView chartView;
    public AbstractChartRenderer series;
    public TouchState touch = new TouchState();
    public ChartToolbarListener selectionListener;
    public boolean consumed; // set when the touch was consumed by the chart
    /**
     * Notified after the chart's own handling. Their results can end onScroll and onSingleTapUp
     * early.
     */
    public List<SimpleOnGestureListener> extraListeners;

    public ChartGestureListener(ChartSurfaceView viewport, AbstractChartRenderer s) {
        extraListeners = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        series = s;
        chartView = viewport;
        selectionListener = viewport.getModel();
    }

    /**
     * A new TouchState is created so that row and series indices resolved against the old renderer
     * are not reused.
     */
    public void setSeries(AbstractChartRenderer s) {
        series = s;
        touch = new TouchState();
    }

    /**
     * Clears editability, all row press, focus, drag and split flags and the overlay views on the
     * UI thread under the chart lock, then redraws.
     */
    public boolean clearSelection() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                synchronized (chartView.getLock()) {
                    series.getSeriesStore().setEditable(false);
                    RowLayout rows = series.getLayout();
                    rows.dragging = false;
                    rows.pressed = false;
                    rows.focused = false;
                    rows.splitting = false;
                    rows.focusChanged = false;

                    rows.pressedRow = -1;
                    rows.focusedHit = -1;
                    rows.dirty = false;

                    if (selectionOf(ChartGestureListener.this) != null) {
                        Set<OverlayComponent> views = selectionOf(ChartGestureListener.this).getStudyViews();
                        if (views != null) {
                            for (OverlayComponent ocv : views) {
                                ocv.setVisible(false);
                            }
                        }
                    }

                    chartView.redraw();
                }
            }
        });
        // Returns before the posted work has run.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The results of the extra listeners are ignored, the chart listener gets a null event,
        // and the tap is never reported as handled.
        for (SimpleOnGestureListener listener : extraListeners) {
            listener.onDoubleTap(e);
        }
        NDChartListener listener = chartView.getChart().getChartListener();
        if (listener != null) {
            listener.onDoubleTap(null);
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The touch state is updated first because every test below and the later scroll and tap
        // handlers read it.
        touch.update(e);
        // With no series loaded the gesture is claimed at once and nothing else is tested.
        if (((ChartPanel) series).getSeriesController().getCount() == 0) {
            consumed = true;
            return true;
        }

        // this is called before TapUp and Scroll
        ChartLayout chart = series.getChart();
        double value = 0;
        double scaleYx = 0;
        // Both stay 0 when the touch is outside any row or series, and both are passed to the hit
        // and point-rebasing calls below.
        if (touch.pane != -1 && touch.seriesIndex != -1) {
            value = chart.computePrice(touch.pane, touch.seriesIndex, chart.scaleX);
            scaleYx = chart.scaleX / chart.scaleY;
        }

        consumed = false; // track if event consumed

        // The dragger is reset on every down and becomes active only when it is hit outside a
        // row-drag zone, which lets onScroll move it.
        ChartDragger dragger = series.getChart().dragger;
        dragger.active = false;
        if (dragger.enabled && dragger.isHitAt(touch.values[0], touch.values[1], scaleYx, value) && !touch.dragging) {
            dragger.active = true;
            consumed = true;
        }

        // check if item selected to allow dragging
        ItemEditor editor = series.getSeriesStore();
        // Editing stays off unless a pending drawing is committed or a selected drawing is grabbed
        // below.
        editor.setEditable(false);
        if (editor.getVisible() && !touch.dragging) {
            List<Drawing> items = editor.findItemsNear(touch.lastPane, touch.x, touch.y, chart.scaleX, touch.values[0], touch.values[1]);
            if (items.isEmpty()) {
                // A tap away from every drawing completes a pending drawing at the touched data
                // point.
                if (editor.hasPending()) {
                    consumed = true;
                    editor.setEditable(true);
                    editor.commitPending(touch.values[0], touch.values[1], touch.lastPane);
                } else {
                    editor.setEditable(false);
                    consumed = false;
                }
            } else {
                // possibly selected object
                consumed = false;
                // Only drawings that are already selected can be grabbed. For each one the anchor
                // is set and every point is rebased against the touch so that onScroll can move
                // it.
                for (Drawing d : items) {
                    if (!d.isSelected()) {
                        continue;
                    } else {
                        // build current anchor
                        consumed = true;
                        editor.setEditable(true);
                        // A vertical drawing that already has an anchor keeps that anchor.
                        if (d.anchorPoint == null || !d.isVertical()) {
                            d.setAnchor(new ChartPoint(touch.values[0], touch.values[1]));
                        }
                        for (ChartPoint p : d.getPoints()) {
                            p.setValue(p.adjustedValue(touch.values[0], touch.values[1], scaleYx, value));
                        }
                    }
                }
            }
        }

        RowLayout row = series.getLayout();
        row.dirty = false;
        // The remaining tests run in priority order and stop at the first that claims the gesture:
        // row drag state, study overlay views, point hit, row hit on a row not already selected,
        // and row selection.
        if (!consumed) {
            consumed = row.updateDragState(touch.dragging, touch.pane);
        }

        if (!consumed && selectionListener != null) {
            Set<OverlayComponent> views = selectionListener.getStudyViews();
            if (views != null) {
                for (OverlayComponent ocv : views) {
                    if (ocv.contains((int) touch.x, (int) touch.y)) {
                        consumed = true;
                        ocv.setVisible(true);
                    }
                }
            }
        }
        if (!consumed) {
            consumed = row.hitTestPoint(touch.lastPane, touch.x, touch.y, chart.scaleX);
        }
        if (!consumed) {
            consumed = row.hitTestRow(touch.lastPane, touch.x, touch.y, chart.scaleX) && !chart.isIndexSelected(touch.lastPane);
        }
        // Marking the row dirty makes onScroll adjust the row split during the drag.
        if (!consumed && row.selectRow(touch.lastPane, touch.x, touch.y, chart.scaleX)) {
            row.dirty = true;
            consumed = true;
        }
        if (consumed) {
            chartView.redraw();
        }
        // Returns false even when the chart has claimed the gesture; the claim is recorded only in
        // the consumed field.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // This local value is what is returned, while the field records what onDown claimed.
        boolean consumed = false;
        if (this.consumed) {
            // only a gesture consumed in onDown is dragged here
            touch.update(e2);
            // The position is refreshed from the current event, e2. The dragger, the edited
            // drawing and the row split can each act in the same call.
            ChartDragger dragger = series.getChart().dragger;
            // test dragging active points
            if (dragger.active && !touch.dragging) {
                dragger.drag(touch.values[0], touch.values[1], touch.lastPane);
                chartView.redraw();
                consumed = true;
            }
            // test if drawing being edited
            if (series.getSeriesStore().getEditable()) {
                if (!touch.dragging) {
                    series.getSeriesStore().moveSelected(touch.values[0], touch.values[1], touch.lastPane);
                    chartView.redraw();
                    consumed = true;
                }
            }
            // if a row is requested for re-layout
            RowLayout rows = series.getLayout();
            if (rows.dirty) {
                rows.adjustSplit(touch.y, touch.values[1], series.getChart().scaleX, dy);
                chartView.redraw();
                consumed = true;
            }
        }
        // for overriding
        for (SimpleOnGestureListener listener : extraListeners) {
            // The first extra listener that handles the scroll ends the method with true, so later
            // listeners are not called.
            if (listener.onScroll(e1, e2, dx, dy)) {
                return true;
            }
        }

        return consumed;
    }

    /**
     * Uses the touch state from onDown and runs, in order: row maximize, dragger move, row
     * selection, overlay activation, then hit testing and selection cycling when nothing has
     * claimed the tap.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        ChartLayout chart = series.getChart();
        ChartPanel chartPanel = (ChartPanel) series;
        RowLayout row = series.getLayout();
        boolean consumed = false;

        // check if row maximised
        if (row.hitTestPoint(touch.lastPane, touch.x, touch.y, chart.scaleX)) {
            // The row is maximized under the panel lock, then the press state is cleared.
            synchronized (chartPanel.getLock()) {
                row.maximizeRow(touch.lastPane);
            }
            this.consumed = true;
            row.pressed = false;
            chartView.redraw();
            consumed = true;
        }
        // check if drag context activated
        ChartDragger dragger = series.getChart().dragger;
        // An enabled dragger is moved to the tapped point unless the tap is in a row-drag zone or
        // already claimed.
        if (!consumed && dragger.enabled && !touch.dragging) {
            dragger.drag(touch.values[0], touch.values[1], touch.lastPane);
            chartView.redraw();
            consumed = true;
        }
        // check if row should be selected
        if (row.hitTestRow(touch.lastPane, touch.x, touch.y, chart.scaleX)) {
            // This test runs even when an earlier step claimed the tap, and it selects the row
            // only when it is not selected yet.
            if (!chartPanel.getChart().isIndexSelected(touch.lastPane)) {
                // perform selection for single row
                chartPanel.getChart().setIndexFlag(touch.lastPane, Boolean.TRUE);
                chartPanel.getChart().getSelection().select(touch.lastPane);
            }
            this.consumed = true;
            row.focused = false;
            chartView.redraw();
            consumed = true;
        }

        // perform selected study action
        if (selectionListener != null) {
            synchronized (chartView.getLock()) {
                Set<OverlayComponent> views = selectionListener.getStudyViews();
                if (views != null) {
                    for (OverlayComponent ocv : views) {
                        if (ocv.contains((int) touch.x, (int) touch.y)) {
                            ocv.activate();
                            chartView.redraw();
                            consumed = true;
                        }
                    }
                }
            }
        }

        // allow selection or deselection of studies
        double touchValue = touch.getTouchValue();
        // Both are computed once for the touched row and series, and are reused for every hit test
        // and for rebasing a selected drawing's points.
        double fZoomRatios = touch.getScaleRatio();
        List<ChartRenderer> objects = new ArrayList<>();
        // Each visible series index in the touched row is passed as the Y-axis type and the last
        // valid row as the pane, with studies collected before overlay series.
        if (!consumed && !touch.dragging) {
            // first do seek and selection for studies
            for (int seriesIndex : chart.getVisibleIndices(touch.pane)) {
                // The data Y is recomputed for each series index because the vertical scale can
                // differ between series in one row.
                double value = chart.computePrice(touch.pane, seriesIndex, chart.scaleX);
                double dataY = chart.toDataPoint(0, touch.y, seriesIndex, touch.pane)[1];
                List<AbstractChartRenderer> studyHits = hitTestStudies(touch.values[0], dataY, fZoomRatios, value, seriesIndex, touch.lastPane);
                List<AbstractChartRenderer> seriesHits = hitTestSeries(touch.values[0], dataY, fZoomRatios, value, seriesIndex, touch.lastPane);
                objects.addAll(studyHits);
                objects.addAll(seriesHits);
            }
        }

        // Drawings near the touch are added after the studies and series, so hit order is studies,
        // then series, then drawings.
        if (!consumed && !touch.dragging) {
            // search drawing preference
            ItemEditor editor = series.getSeriesStore();
            List<Drawing> items = editor.findItemsNear(touch.lastPane, touch.x, touch.y, chart.scaleX, touch.values[0], touch.values[1]);
            objects.addAll(items);
            if (!objects.isEmpty()) {
                consumed = true;
                editor.setVisible(true);
                ChartRenderer first = null;
                Iterator<ChartRenderer> iter = objects.iterator();
                // Cycles the selection through the hits. For [A, B selected, C], B is deselected
                // and C becomes selected and first. If nothing is selected, or the selected hit is
                // last, first stays A.
                while (iter.hasNext()) {

                    ChartRenderer o = iter.next();
                    if (first == null) {
                        first = o;
                    }
                    if (o.isSelected() && iter.hasNext()) {
                        o.setSelected(false);
                        first = iter.next();
                        first.setSelected(true);
                    }
                }
                // A drawing is selected only when ChartUtils.canSelectObject allows it; its anchor
                // and points are then rebased to the touch.
                if (first != null) {
                    StudyManager studies = chartPanel.getStudyManager();
                    if (first instanceof Drawing) {
                        Drawing d = (Drawing) first;
                        NDChartListener listener = chartView.getChart().getChartListener();
                        if (ChartUtils.canSelectObject(d, listener)) {
                            editor.select(d, touch.lastPane);
                            d.setAnchor(new ChartPoint(touch.values[0], touch.values[1]));
                            for (ChartPoint p : d.getPoints()) {
                                p.setValue(p.adjustedValue(touch.values[0], touch.values[1], fZoomRatios, touchValue));
                            }

                            ChartUtils.selectObject(d, listener);
                            // clear other study selections
                            studies.clearSelection();
                            chartView.redraw();
                        }
                    } else {
                        // clear the selection for drawings
                        editor.clearSelection();
                        // Every hit that is not a Drawing comes from hitTestStudies or
                        // hitTestSeries, which return AbstractChartRenderer.
                        AbstractChartRenderer renderer = (AbstractChartRenderer) first;
                        StudyPlotGroup study = studies.getStudy(renderer.getLevel());
                        // A study is selected when the chart listener approves it, or when there
                        // is no listener at all; a listener that declines leaves the selection
                        // unchanged.
                        if (study != null) {
                            NDChartListener listener = chartView.getChart().getChartListener();
                            if (listener != null && listener.canSelectObject(null, new NDChartStudyObject(study.getJavaString()))) {
                                studies.selectStudy(renderer);
                                if (selectionListener != null) {
                                    selectionListener.onStudySelected(study);
                                }
                                NDChartObject osobject = new NDChartStudyObject(study.getJavaString());
                                osobject.setSelected(true);
                                listener.onSelectingObject(null, osobject);
                            } else if (listener == null) {
                                studies.selectStudy(renderer);
                                if (selectionListener != null) {
                                    selectionListener.onStudySelected(study);
                                }
                            }
                        } else {
                            // clear the selection for studies
                            studies.clearSelection();
                            // A renderer that belongs to no study is treated as an overlay series
                            // and looked up through its plot builder, whose title identifies it to
                            // the listener.
                            ChartPlotBuilder seriesPlot = chartPanel.getSeriesController().findSeriesById(renderer);
                            NDChartListener listener = chartView.getChart().getChartListener();
                            if (listener == null || listener.canSelectObject(null, new NDChartOverlayObject(seriesPlot.getTitle()))) {
                                renderer.setSelected(true);
                                if (selectionListener != null) {
                                    selectionListener.onPlotSelected(seriesPlot);
                                }
                                if (listener != null) {
                                    listener.onSelectingObject(null, new NDChartOverlayObject(seriesPlot.getTitle()));
                                }
                            }
                        }
                        chartView.redraw();
                    }
                }
            }
        }

        // finally complete drag operation if any
        if (row.updateDragState(touch.dragging, touch.pane)) {
            // When a row drag ends, dragging is cleared and the panel is marked dirty.
            row.dragging = false;
            chartPanel.setDirty(true);
        }
        // for overriding
        for (SimpleOnGestureListener listener : extraListeners) {
            // Each extra listener overwrites the result, so when extra listeners exist and none
            // handles the tap, false is returned even if the chart handled it.
            consumed = listener.onSingleTapConfirmed(e);
            if (consumed) {
                return true;
            }
        }
        return consumed;
    }

    /**
     * Static accessor for the listener's toolbar selection callback.
     */
    public static ChartToolbarListener selectionOf(ChartGestureListener listener) {
        return listener.selectionListener;
    }

    /**
     * Returns the renderers of the overlay series in the given pane whose
     * series type matches and which have data near the given point.
     */
    public List<AbstractChartRenderer> hitTestSeries(final double x, final double y, final double x2, final double y2,
            final int type, final int interval) {
        // The overlay plots are read for the given pane, which the caller passes as interval.
        ChartSeriesController controller = ((ChartPanel) series).getSeriesController();
        Collection<ChartPlotBuilder> plots = controller.getSeriesByInterval(interval);
        final List<AbstractChartRenderer> list = new ArrayList<>();
        final AbstractChartRenderer main = controller.getMainData().getPlot().getSeries();
        // Only overlay plots can be added to the result; the main series is not part of the
        // returned list.
        if (main.getChart().getSeries(0).getYAxis() == type) {
            main.hasDataNear(x, y, x2, y2);
        }
        for (ChartPlotBuilder plot : plots) {
            AbstractChartRenderer r = plot.getPlot().getSeries();
            if (r.getChart().getSeries(0).getYAxis() == type && r.hasDataNear(x, y, x2, y2)) {
                list.add(r);
            }
        }
        return list;
    }

    /**
     * Returns the renderers of every plot in every study of the given pane whose first series uses
     * Y axis type and that have data near the point.
     */
    public List<AbstractChartRenderer> hitTestStudies(final double x, final double y, final double x2, final double y2, final int type,
            final int interval) {

        Collection<StudyPlotGroup> studies = ((ChartPanel) series).getStudyManager().getStudiesInPane(interval);
        final List<AbstractChartRenderer> list = new ArrayList<>();
        for (StudyPlotGroup group : studies) {
            for (PlotBase o : group.getPlots()) {
                AbstractChartRenderer r = o.getSeries();
                if (r.getChart().getSeries(0).getYAxis() == type && r.hasDataNear(x, y, x2, y2)) {
                    list.add(r);
                }
            }
        }
        return list;
    }

}
