package com.evrozo.mobileiq.view.alarm;

import android.app.Activity;

import com.evrozo.mobileiq.view.main.SideMenuTaps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartProgram;
import stubs.Stubs;

@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    @Test
    public void alarms() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity alarms = SideMenuTaps.open(main, "Alarms");
        alarms.findViewById(com.evrozo.mobileiq.R.id.add_button).performClick();
        StartProgram.settle();
        Activity add = StartProgram.open(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        StartProgram.capture(add, new java.io.File("target/addalarm"));
    }
}
