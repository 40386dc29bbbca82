/*
 * Exercises MtxSwipeView and CheckableLinearLayout under Robolectric. Swipe rows are driven by
 * setting the content's translation or by dispatching touch events to a laid-out parent. The main
 * looper is then idled 200 ms so pending work finishes before translations are read. Checkable
 * layouts are changed through setChecked and performClick, and their change listeners' calls are
 * recorded in order.
 */
package com.evrozo.mobile.uiframework.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules list rows and period buttons rest on: a swipe row's action, found by its tag, runs its
 * handler and closes the row; a left drag on a row's content opens it; period buttons side by side check one at a time, a lone one flips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void swipeActionRunsItsHandlerAndClosesTheRow() {
        MtxSwipeView row = new MtxSwipeView(context);
        // The content view is added first, yet the menu built by addSwipeItem ends up at child
        // index 0.
        row.addView(new TextView(context));
        List<String> events = new ArrayList<>();
        row.addSwipeItem("DELETE", "Sil", 0, 0, 0, 0, null);
        row.findMenuItem("DELETE").setOnActionListener(() -> events.add("deleted"));
        // An unknown tag gives null rather than throwing.
        assertNull(row.findMenuItem("SEND"));

        // A translation of -100 makes the row look open without a drag.
        row.getContentView().setTranslationX(-100);
        LinearLayout menu = (LinearLayout) row.getChildAt(0);
        menu.getChildAt(0).performClick();
        // Lets the main looper run 200 ms of posted work so the close finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(0f, row.getContentView().getTranslationX(), 0f);
        assertEquals("[deleted]", events.toString());
    }

    @Test
    public void aLeftDragOnTheContentOpensTheRow() {
        FrameLayout list = new FrameLayout(context);
        MtxSwipeView row = new MtxSwipeView(context);
        row.addView(new TextView(context));
        row.addSwipeItem("DELETE", "Sil", 0, 0, 0, 0, null);
        list.addView(row);
        // Exact measure and layout give the row and its menu real widths, which the open position
        // depends on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);

        // Down at x 500, move to 200, up at 100: a 400 pixel drag to the left, all at y 50.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 500}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 100}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], 50, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // Open means the content is shifted left by exactly the menu's width.
        assertEquals(-row.getChildAt(0).getWidth(), row.getContentView().getTranslationX(), 0f);
    }

    @Test
    public void groupedButtonsCheckOneAtATimeAndALoneOneFlips() {
        LinearLayout bar = new LinearLayout(context);
        CheckableLinearLayout oneMin = new CheckableLinearLayout(context);
        CheckableLinearLayout oneDay = new CheckableLinearLayout(context);
        bar.addView(oneMin);
        bar.addView(oneDay);
        List<String> changes = new ArrayList<>();
        oneMin.setCheckedChangeListener(checked -> changes.add("1m " + checked));
        oneDay.setCheckedChangeListener(checked -> changes.add("1d " + checked));

        // Checking oneMin reports 1m true. The first click on oneDay unchecks its sibling (1m
        // false) and checks itself (1d true). The second click on the already checked oneDay
        // changes nothing and reports nothing.
        oneMin.setChecked(true);
        oneDay.performClick();
        oneDay.performClick();
        assertFalse(oneMin.isChecked());
        assertTrue(oneDay.isChecked());
        assertEquals("[1m true, 1m false, 1d true]", changes.toString());

        CheckableLinearLayout side = new CheckableLinearLayout(context);
        // Alone in its parent, the button toggles on every click instead.
        new LinearLayout(context).addView(side);
        side.performClick();
        assertTrue(side.isChecked());
        side.performClick();
        assertFalse(side.isChecked());
    }
}
