/*
 * Adds a horizontal menu at the end and takes the first other child added as the content. Once a
 * mostly horizontal move passes the touch slop, the row claims the gesture, drags the content
 * between 0 and minus the menu width, and snaps it open or shut on release. moveContent sets the
 * final position and fires the MenuListener callbacks; close, action taps and releases all go
 * through it.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A list row whose content (the first child of its layout) slides left to uncover a menu of
 * actions. Actions are found by tag; a tapped action runs its handler and closes the row.
 */
public class MtxSwipeView extends FrameLayout {

    public interface OnActionListener {
        void onAction();
    }

    public interface MenuListener {
        void onMenuOpened();

        void onMenuClosed();
    }

    /**
     * One action of the menu, known by its tag.
     */
    public static class MenuItem {
        /**
         * findMenuItem compares tags with equals. Duplicate tags are allowed, and the first one
         * added wins.
         */
        private final String tag;
        private final TextView view;
        /**
         * Read when the action is tapped, not when it is added, so a handler replaced later
         * applies from the next tap.
         */
        private Function0<Unit> onClick;

        MenuItem(String tag, TextView view) {
            this.tag = tag;
            this.view = view;
        }

        public void setOnClick(Function0<Unit> onClick) {
            this.onClick = onClick;
        }

        public void setOnActionListener(final OnActionListener listener) {
            // Wraps the listener as a Kotlin Function0 that returns Unit, replacing any handler
            // set before.
            this.onClick = () -> {
                listener.onAction();
                return Unit.INSTANCE;
            };
        }
    }

    private final LinearLayout menu;
    private final List<MenuItem> items = new ArrayList<>();
    private final int touchSlop;
    private View contentView;
    private MenuListener menuListener;
    private boolean open;
    /**
     * downX, downY and startTranslation are captured on ACTION_DOWN in the intercept pass.
     * onTouchEvent uses them to work out the drag offset.
     */
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public MtxSwipeView(Context context) {
        this(context, null);
    }

    public MtxSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        // The menu is added in the constructor, before any XML children, so onViewAdded skips it
        // and the next child becomes the content. That content draws above the menu and hides it
        // until it slides.
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first non-menu child is kept; later children are still added but never moved.
        if (child != menu && contentView == null) {
            contentView = child;
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }

    public void setMenuItemEndMargin(int margin) {
        ((MarginLayoutParams) menu.getLayoutParams()).setMarginEnd(margin);
        menu.requestLayout();
    }

    /**
     * Adds an action: its text, icon (a drawable, 0 for none), background (a color or a drawable,
     * 0 for none), text size in sp (0 keeps the default) and handler.
     */
    public MenuItem addSwipeItem(String tag, String text, int iconRes, int backgroundColor, int backgroundRes,
                                 int textSize, Function0<Unit> onClick) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        // A drawable resource wins over a color when both are non-zero. With both at zero, the
        // view is given no background.
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        } else if (backgroundColor != 0) {
            view.setBackgroundColor(backgroundColor);
        }
        if (textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        final MenuItem item = new MenuItem(tag, view);
        item.onClick = onClick;
        view.setOnClickListener(v -> {
            // Closes first, so onMenuClosed fires before the action's handler runs.
            close(true);
            if (item.onClick != null) {
                item.onClick.invoke();
            }
        });
        menu.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        items.add(item);
        return item;
    }

    /**
     * The action with this tag, or null when the row has none.
     */
    public MenuItem findMenuItem(String tag) {
        for (MenuItem item : items) {
            if (item.tag.equals(tag)) {
                return item;
            }
        }
        return null;
    }

    public void close(boolean animate) {
        moveContent(0, animate);
    }

    private void moveContent(float translation, boolean animate) {
        if (contentView == null) {
            return;
        }
        // Cancels any slide still running, so two animations don't fight over translationX.
        contentView.animate().cancel();
        if (animate) {
            contentView.animate().translationX(translation).setDuration(150).start();
        } else {
            contentView.setTranslationX(translation);
        }
        // Open or closed is judged from the target position, not the current one. The listener
        // fires only on a change, so closing a row that is already closed is silent.
        boolean nowOpen = translation != 0;
        if (nowOpen != open) {
            open = nowOpen;
            if (menuListener != null) {
                if (open) {
                    menuListener.onMenuOpened();
                } else {
                    menuListener.onMenuClosed();
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null || items.isEmpty()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = contentView.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag starts only when horizontal travel beats both the slop and the vertical
                // travel, so vertical scrolls still reach the list. The parent is then asked to
                // stop intercepting.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This path is taken when no child took ACTION_DOWN. Calling onInterceptTouchEvent here
        // records the start point and runs the same slop test.
        if (!dragging && !onInterceptTouchEvent(ev)) {
            boolean handled = super.onTouchEvent(ev);
            // Claiming ACTION_DOWN while swiping is possible keeps the later MOVE events coming to
            // this view.
            return handled || (ev.getActionMasked() == MotionEvent.ACTION_DOWN && contentView != null && !items.isEmpty());
        }
        // Clamped to [-menuWidth, 0]. With a 200 px menu and a start of 0, a finger moved −250
        // gives −200 and a finger moved +30 gives 0.
        float translation = Math.max(-menu.getWidth(), Math.min(0, startTranslation + ev.getX() - downX));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                contentView.setTranslationX(translation);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps open past half the menu width: with a 200 px menu, −120 opens to −200 and
                // −80 closes to 0.
                moveContent(translation < -menu.getWidth() / 2f ? -menu.getWidth() : 0, true);
                break;
            default:
                break;
        }
        return true;
    }
}
