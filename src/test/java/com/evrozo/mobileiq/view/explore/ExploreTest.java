package com.evrozo.mobileiq.view.explore;

import android.app.Activity;
import android.widget.TabHost;

import com.evrozo.mobileiq.view.main.SideMenuTaps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartProgram;
import stubs.Stubs;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    @Test
    public void currency() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity a = SideMenuTaps.open(main, "Currency Convert");
        StartProgram.capture(a, new java.io.File("target/currency"));
    }

    @Test
    public void prime() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity a = SideMenuTaps.open(main, "Prime", "Prime Dashboard");
        StartProgram.capture(a, new java.io.File("target/prime"));
    }

    @Test
    public void warrant() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        StartProgram.settle();
        StartProgram.capture(main, new java.io.File("target/warrant"));
    }
}
