package com.evrozo.mobileiq.view.warrant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.evrozo.mobileiq.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StartProgram;
import stubs.Stubs;

@RunWith(RobolectricTestRunner.class)
public class WarrantCalculatorScreenTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    @Test
    public void warrant() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        StartProgram.settle();
        ViewGroup menu = main.findViewById(R.id.menuRecycler);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1600);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("Warrant Calculator".contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.menuTitle)).getText())) menu.getChildAt(i).performClick();
        }
        StartProgram.settle();
        Activity calc = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        StartProgram.capture(calc, new java.io.File("target/warrantcalc"));
    }
}
