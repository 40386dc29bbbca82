package com.evrozo.mobileiq.view.symboldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.evrozo.mobileiq.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;

import java.io.File;

import stubs.StartProgram;
import stubs.Stubs;

/** Symbol detail jobs, from the start: sign in, tap a symbol row of My Page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SymbolDetailStartTest.RealTabHost.class, SymbolDetailStartTest.RealTabSpec.class})
public class SymbolDetailStartTest {

    /**
     * Robolectric's own TabHost shadow keeps tab specs in a list and never adds the tab views to the
     * TabWidget; this empty shadow takes its place, so the framework's TabHost runs as on a device.
     */
    @Implements(android.widget.TabHost.class)
    public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    @Implements(android.widget.TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signs in and taps the first row (GARAN) of My Page; returns the detail screen. */
    static Activity openDetailFromMyPage() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        ViewGroup rows = main.findViewById(R.id.rvSymbolList);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1600);
        tap(rows.getChildAt(0).findViewById(R.id.flContent));
        Intent toDetail = next();
        assertNotNull(toDetail);
        return StartProgram.open(toDetail);
    }

    /** A finger's tap: down and up, then the double-tap wait passes (the rows take taps through a gesture detector). */
    static void tap(android.view.View v) throws Exception {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        StartProgram.settle();
    }

    @Test
    public void detailOfAMyPageRow() throws Exception {
        Activity detail = openDetailFromMyPage();
        new File("target/p6").mkdirs();
        StartProgram.capture(detail, new File("target/p6/detail"));
    }
}
