package com.evrozo.mobileiq.view.news.economic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.evrozo.mobileiq.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartProgram;
import stubs.Stubs;

@RunWith(RobolectricTestRunner.class)
public class EconomicCalendarJobTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    @Test
    public void calendar() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        StartProgram.settle();
        ViewGroup tabcontent = main.findViewById(android.R.id.tabcontent);
        TabHost news = tabcontent.findViewById(android.R.id.tabhost);
        news.setCurrentTab(1);
        StartProgram.settle();
        StartProgram.settle();
        StartProgram.capture(main, new java.io.File("target/calendar"));
    }
}
