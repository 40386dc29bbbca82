package com.evrozo.mobileiq.view.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.main.SideMenuTaps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StartProgram;
import stubs.Stubs;

/**
 * The side menu's Alarms row from the start: the price and news alarm tabs load the signed-in
 * user's rules from the analyst stand-in (none yet: the empty state), and the empty state's add
 * button opens the price alarm form.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    @Test
    public void alarmTabsListTheUsersRulesAndOpenTheForm() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity alarms = SideMenuTaps.open(main, "Alarms");
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.empty_layout).getVisibility());
        alarms.findViewById(R.id.add_button).performClick();
        StartProgram.settle();
        Activity add = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("com.solrera.mtx_alarm.ui.priceAlarm.view.AddPriceAlarmView",
                add.findViewById(R.id.addPriceAlarmView).getClass().getName());
        TabHost tabs = alarms.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        StartProgram.settle();
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.emptyState).getVisibility());
    }
}
