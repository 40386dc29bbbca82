package com.evrozo.mobileiq.view.symbolchart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.evrozo.mobileiq.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.StartProgram;
import stubs.Stubs;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class ProbeTest {
    @After
    public void stopStubs() { Stubs.stopAll(); }

    @Test
    public void probe() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        StartProgram.settle();
        ViewGroup rows = main.findViewById(R.id.rvSymbolList);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1600);
        StartProgram.capture(main, new java.io.File("target/p-main"));
        android.view.View row = rows.getChildAt(0).findViewById(R.id.flContent);
        long t = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        StartProgram.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? "" : next.getExtras()));
        if (next != null) {
            Activity d = StartProgram.open(next);
            StartProgram.capture(d, new java.io.File("target/p-detail"));
        }
    }
}
