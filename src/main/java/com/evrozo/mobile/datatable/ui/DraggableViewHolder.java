/*
 * Row holder that binds one symbol's values into text views by reflection, colours them by price
 * movement, flashes changed cells, and supports swipe-to-reveal and long-press drag reordering.
 * Touches on the content layout go to a gesture detector, whose callbacks open or close the row,
 * open symbol details or start a drag. Drag events on the row then call the host to move rows and
 * autoscroll. Subclasses supply the value views through refresh, which must run before binding,
 * plus colours and the status and background views. Value views pair by index with the adapter's
 * visible columns.
 */
package com.evrozo.mobile.datatable.ui;

import android.animation.Animator;
import android.content.ClipData;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import androidx.core.view.GestureDetectorCompat;

import app.core.mobile.table.R;
import app.core.mobile.table.ThemeAttributes;
import app.symbol.model.SeriesConfig;
import app.symbol.model.SymbolItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class DraggableViewHolder extends BaseDataTableViewHolder implements View.OnDragListener {

    /**
     * True while the content is slid left; open sets it when the slide starts rather than when it
     * ends.
     */
    public boolean opened;
    /**
     * Filled only by the subclass through refresh; entry i is bound to the adapter's
     * visibleColumns entry i.
     */
    private List<MtxTextView> valueViews = new ArrayList<>();
    /**
     * Symbol last resolved in bindSymbol; resolveChangeColor reads its fraction.
     */
    private MAKSymbol selectedSymbol;
    private LinearLayout contentLayout;
    private LinearLayout itemContainer;
    /**
     * Stops open from restarting while its slide runs; cleared in the animation end callback.
     */
    private boolean animating;
    private GestureDetectorCompat gestureDetector;

    public DraggableViewHolder(View view) {
        super(view);

        // gestureListener is declared below, but field initializers run before the constructor
        // body, so it is already set here.
        gestureDetector = new GestureDetectorCompat(view.getContext(), gestureListener);
        itemContainer = view.findViewById(R.id.llContainer);
        contentLayout = view.findViewById(R.id.flContent);
        // Consuming every event keeps the whole gesture (down, moves, up) flowing to the detector,
        // which needs the full sequence to recognise scrolls, taps and long presses.
        contentLayout.setOnTouchListener((v, event) -> {
            handleTouch(v, event);
            return true;
        });

        // The whole row is the drop target, so hover and drop are reported against this holder's
        // position.
        view.setOnDragListener(this);
        setupClickListeners();
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public void onLongPress(MotionEvent event) {
            // With dragging disabled by the host, the long press is ignored and no drag starts.
            if (!actionListener.isDragEnabled()) return;

            Log.v("Drag Started", "pos : " + getAdapterPosition());

            // Locale.ROOT keeps the decimal point as '.', so the "x;y" text has the same form on
            // any device locale.
            ClipData data = ClipData.newPlainText("pos", String.format(Locale.ROOT,"%f;%f", itemView.getX(), itemView.getY()));

            ItemDragShadowBuilder shadowBuilder = new ItemDragShadowBuilder(itemView);

            itemView.startDrag(data, shadowBuilder, null, 0);

            actionListener.onDragStarted(getAdapterPosition());
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Positive when the finger moved left: a down at x 300 and a move at 150 give 150.
            double x = e1.getX() - e2.getX();

            Log.v(getClass().getSimpleName(), "scroll distance:" + x + " action1 :" + e1.getAction() + " action2 :" + e2.getAction());

            // Swipes act only in list mode, and only on a move that follows the original down
            // event.
            if (getViewMode().equals(DataTableView.ViewMode.LIST) && e2.getAction() == MotionEvent.ACTION_MOVE && e1.getAction() == MotionEvent.ACTION_DOWN) {

                // A leftward pull of more than 100 pixels opens a closed row, and a rightward pull
                // of more than 100 closes an open one; smaller pulls do nothing.
                if (x > 100 && !opened) {

                    open();
                    return true;

                }
                if (x < -100 && opened) {
                    closeAnimated();

                }
            }

            // The scroll is reported as handled even when it neither opens nor closes the row.
            return true;
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.v(getClass().getSimpleName(), "onSingleTapConfirmed:" + e);

            // -1 means the holder has no adapter position, so no detail is opened.
            if (getAdapterPosition() > -1)
                actionListener.openSymbolDetail(getAdapterPosition());

            return true;
        }

    };

    /**
     * Runs after the highlight delay to restore the cell's background and its theme default text
     * colour.
     */
    private void resetHighlight(TextView view, ColorDrawable defaultBackground) {
        view.setBackground(defaultBackground);
        view.setTextColor(app.support.ThemeAttributeHelper.getThemeColor(view.getContext(), getDefaultTextColor()));
    }

    private boolean handleTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void onCellClicked(View view) {

        // Each cell needs a tag; its string form goes to the host as the column name, together
        // with the row position.
        String name = view.getTag().toString();

        actionListener.saveColumnSelection(name, getAdapterPosition());
    }

    private void applyDifferenceColors(MAKSymbol symbol) {
        List<MtxTextView> targets = getHighlightableViews();

        if (!targets.isEmpty()) {
            // The sign of the difference picks the colour: 0.5 gives rising, -0.5 falling and 0
            // neutral.
            int color = symbol.getDifference() > 0 ? getRisingColor() :
                    symbol.getDifference() < 0 ? getFallingColor() :
                            getNeutralColor();

            for (MtxTextView tv : targets) {
                app.support.ThemeAttributeHelper.setThemeTextColor(tv, color);
            }
        }

        // The row background view is optional; a subclass returning null skips the background
        // colour.
        View divider = getRowBackgroundView();
        if (divider != null) {
            int backgroundColor = getRowBackgroundColor(symbol);
            divider.setBackgroundColor(backgroundColor);
        }
    }

    private List<MtxTextView> getHighlightableViews() {
        List<MtxTextView> targets = new ArrayList<>();

        for (int i = 0; i < valueViews.size(); i++) {
            MtxTextView tv = valueViews.get(i);
            // Assumes visibleColumns has at least as many entries as valueViews.
            SeriesConfig config = tableConfig.visibleColumns.get(i);

            // Grid mode never highlights; in other modes only columns flagged as highlighted
            // qualify.
            if (!getViewMode().equals(DataTableView.ViewMode.GRID) && config.isHighlighted()) {
                targets.add(tv);
            }
        }

        return targets;
    }

    private void setupClickListeners() {
        // Each direct child of the container reports clicks as a column selection.
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            itemContainer.getChildAt(i).setOnClickListener(v -> onCellClicked(v));
        }
    }

    protected int getNeutralColor() {
        return ThemeAttributes.NEUTRAL;
    }
    protected int getUpColor() {
        return ThemeAttributes.UP;
    }

    protected int getDownColor() {
        return ThemeAttributes.DOWN;
    }

    protected int getRisingColor() {
        return ThemeAttributes.RISING;
    }

    protected int getFallingColor() {
        return ThemeAttributes.FALLING;
    }
    protected int getDragColor() {
        return ThemeAttributes.DRAG;
    }
    protected int getDragHoverColor() {
        return ThemeAttributes.DRAG_HOVER;
    }
    protected int getInitialColor() {
        return ThemeAttributes.INITIAL;
    }

    protected abstract int getChangeTextColor();

    protected abstract int getDefaultTextColor();

    /**
     * Returns default background color for normal state
     */
    protected int getDefaultBackgroundColor() {
        // Resolves the drag theme attribute, the same colour onDrag restores after a drop or exit,
        // so flashed cells and rows return to one shade.
        return app.support.ThemeAttributeHelper.getThemeColor(itemView.getContext(),getDragColor());
    }

    /**
     * Hook method for subclasses to update background based on symbol state
     */
    protected void updateSymbolColor(MAKSymbol symbol) {
        View statusView = getStatusView();
        if (statusView != null) {
            // Initial data takes priority over the arrow, and a zero arrow also falls back to the
            // initial colour.
            if(symbol.isInitialData()) {
                app.support.ThemeAttributeHelper.setThemeBackground(statusView, getInitialColor());
            } else if (symbol.getSideArrow() > 0) {
                app.support.ThemeAttributeHelper.setThemeBackground(statusView, getUpColor());
            } else if (symbol.getSideArrow() < 0) {
                app.support.ThemeAttributeHelper.setThemeBackground(statusView, getDownColor());
            } else {
                app.support.ThemeAttributeHelper.setThemeBackground(statusView, getInitialColor());
            }
        }
    }

    protected int resolveChangeColor(String currentText, Object value) {
        // Stays 0 when the value is not a Double or equals the parsed old text, so no indicator
        // attribute applies.
        int colorId = 0;
        if (value instanceof Double) {
            Double newValue = (Double) value;
            // The displayed text is parsed back with the symbol's fraction so it can be compared
            // as a number; "10.50" against a new 10.4 picks the decrease indicator.
            Double oldValue = actionListener.parseValue(currentText, selectedSymbol.getFraction());

            if (oldValue > newValue) {
                colorId = getDecreaseIndicator();
            } else if (oldValue < newValue) {
                colorId = getIncreaseIndicator();
            }
        }
        return app.support.ThemeAttributeHelper.getThemeColor(itemView.getContext(), colorId);
    }

    /**
     * Both indicators default to 0; subclasses override them to get visible flash colours.
     */
    protected int getDecreaseIndicator() {
        return 0;
    }

    protected int getIncreaseIndicator() {
        return 0;
    }

    protected abstract int getRowBackgroundColor(MAKSymbol symbol);

    protected int getHighlightDelay() {
        // Delay in milliseconds, as postDelayed takes it, before a flashed cell is reset.
        return 600;
    }

    protected abstract void addHighlightableViews(List<MtxTextView> viewList);

    protected String formatValue(SeriesConfig column, MAKSymbol symbol, Object value) {
        String formatted;
        if (value instanceof Double) {
            // Fraction digits come from the column width when it is zero or more, else from the
            // symbol's fraction, else 2. With a width of -1 and no symbol fraction, 3.14159 is
            // formatted with 2 digits.
            int fraction = column.getWidth() >= 0 ? column.getWidth() : (symbol != null && symbol.getFraction() != null) ? symbol.getFraction() : 2;

            formatted = actionListener.formatValue((Double) value, fraction);
        } else {
            // Null becomes an empty cell; any other non-Double value uses its toString.
            formatted = value == null ? "" : value.toString();
        }
        return column.withPrefix(formatted);
    }

    protected void bindColumnValue(MAKSymbol symbol, TextView targetView, SeriesConfig column, boolean isAnimated) {
        try {
            // The getter name is built from the column name, so "lastPrice" becomes getLastPrice.
            // getMethod finds only public methods, including inherited ones.
            Method getter = symbol.getClass().getMethod("get" + column.getName().substring(0, 1).toUpperCase(Locale.ENGLISH) + column.getName().substring(1));
            getter.setAccessible(true);
            Object value = getter.invoke(symbol);
            String formatted = formatValue(column, symbol, value);
            // The old text is read before setText so the change check and the flash compare
            // against what was on screen.
            String oldValue = targetView.getText().toString();

            // Only bold columns flash, and only on an animated bind whose formatted text differs.
            if (isAnimated && column.isBold() && !formatted.equals(oldValue)) {
                highlightChange(oldValue, value, targetView);
            }
            targetView.setText(formatted);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalArgumentException | IllegalAccessException e) {
            // Any reflection failure is logged, and the cell keeps its previous text.
            Log.e("Reflection", e.getMessage(), e);
        }
    }

    public abstract View getStatusView();
    public abstract View getRowBackgroundView();

    public void bindSymbol(SymbolItem symbolItem, boolean isLiveUpdate) {
        // The host resolves the code to a symbol; if none is found, the row keeps its current
        // values and colours.
        selectedSymbol = actionListener.getSymbol(symbolItem.getCode());
        if (selectedSymbol == null) return;

        updateSymbolColor(selectedSymbol);

        applyDifferenceColors(selectedSymbol);

        for (int i = 0; i < valueViews.size(); i++) {
            TextView tv = valueViews.get(i);
            SeriesConfig config = tableConfig.visibleColumns.get(i);
            // Flashing applies only to live updates of non-initial data.
            bindColumnValue(selectedSymbol, tv, config, isLiveUpdate && !selectedSymbol.isInitialData());
        }
    }

    @Override
    public void bind(SymbolItem item) {
        for (MtxTextView tv : valueViews) {
            // Outside grid mode each cell is reset to neutral, so a reused holder does not keep
            // another symbol's colours; the bind that follows does not flash.
            if (!getViewMode().equals(DataTableView.ViewMode.GRID)) {
                app.support.ThemeAttributeHelper.setThemeTextColor(tv, getNeutralColor());
            }
        }
        bindSymbol(item, false);
    }

    @Override
    public void refresh() {
        // valueViews gets its views only from this hook; no other code here adds to it.
        addHighlightableViews(valueViews);
    }

    @Override
    public void resetPosition() {
        // Snaps an open row shut without animation so a reused holder does not appear swiped.
        if (opened) {
            closeImmediately();
        }
    }

    public void open() {
        // A second call while the content is sliding is ignored.
        if (animating) return;
        animating = true;
        // The host closes other rows before this one opens.
        actionListener.collapseOtherRows(getAdapterPosition());
        ViewPropertyAnimator animator = contentLayout.animate();

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Slides the content left by the container's width, exposing the container beneath.
        animator.x(-1 * itemContainer.getWidth());

        opened = true;
    }

    public void closeAnimated() {
        // Clears opened at once and animates back to 0; unlike open, this has no animating guard.
        opened = false;

        contentLayout.animate().x(0f);
    }

    public void close() {
        closeAnimated();
    }

    public void closeImmediately() {
        opened = false;
        // Sets the position directly, with no animation.
        contentLayout.setX(0f);
    }

    protected void highlightChange(String oldValue, Object value, TextView targetView) {
        // The background colour comes from the change direction and the text colour from the
        // subclass's change colour; both reset after getHighlightDelay.
        int targetColor = resolveChangeColor(oldValue, value);
        int defaultColor = getDefaultBackgroundColor();

        targetView.setBackground(new ColorDrawable(targetColor));
        targetView.setTextColor(app.support.ThemeAttributeHelper.getThemeColor(targetView.getContext(), getChangeTextColor()));

        ColorDrawable defaultBackground = new ColorDrawable(defaultColor);
        targetView.postDelayed(() -> resetHighlight(targetView, defaultBackground), getHighlightDelay());
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        int dragEvent = event.getAction();

        switch (dragEvent) {
            // Returning true for the start event lets this view receive the later enter, exit and
            // drop events of the drag.
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DROP:
                Log.v("Drag Item Droped", "pos : " + getAdapterPosition());
                // The host is told the drop position, then the hover colour is cleared.
                actionListener.onRowMoved(getAdapterPosition());
                app.support.ThemeAttributeHelper.setThemeBackground(contentLayout, getDragColor());
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                Log.v("Drag Entered", "pos : " + getAdapterPosition());
                app.support.ThemeAttributeHelper.setThemeBackground(contentLayout, getDragHoverColor());
                // The host may scroll the list as the drag nears this row.
                actionListener.autoScrollNear(getAdapterPosition());
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                Log.v("Drag Exited", "pos : " + getAdapterPosition());
                app.support.ThemeAttributeHelper.setThemeBackground(contentLayout, getDragColor());
                // Exit restores the colour but reports false.
                return false;
            default:
                return false;
        }
        return true;
    }


}
