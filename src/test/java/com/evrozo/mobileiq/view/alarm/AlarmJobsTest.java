package com.evrozo.mobileiq.view.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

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

    /**
     * From the empty state's form with no symbol: the symbol field opens the symbol picker, whose
     * answer (THYAO) fills the form with its live quote; a bid condition, "greater or equal" and a value saved
     * are held by the analyst stand-in as the user's rule.
     */
    @Test
    public void priceAlarmForASymbolPickedInThePicker() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity alarms = SideMenuTaps.open(main, "Alarms");
        alarms.findViewById(R.id.add_button).performClick();
        StartProgram.settle();
        Activity add = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        add.findViewById(R.id.symbol_name).performClick();
        StartProgram.settle();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment", pick.getStringExtra("Fragment"));
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(add);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SINGLE_SELECT_INTENT_DATA_KEY", "THYAO"));
        instrumentation.callActivityOnResume(add);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(add, "onPostResume");
        StartProgram.settle();
        assertEquals("THYAO", ((TextView) add.findViewById(R.id.symbol_name)).getText().toString());
        add.findViewById(R.id.condition_text).performClick();
        choose(0);
        add.findViewById(R.id.criteria_text).performClick();
        choose(0);
        ((TextView) add.findViewById(R.id.value_input)).setText("300");
        add.findViewById(R.id.submit_button).performClick();
        StartProgram.settle();
        java.util.List<com.google.gson.JsonObject> held = stubs.analyst.NewsRoutes.heldRules();
        assertEquals(1, held.size());
        assertEquals("[{\">\":[\"THYAO.bid@rt\",300.0]}]", held.get(0).getAsJsonObject("rule").get("when").toString());
        // Back on the price list (resumed), the rule is listed; its switch turns it off at the stand-in.
        instrumentation.callActivityOnPause(alarms);
        instrumentation.callActivityOnResume(alarms);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(alarms, "onPostResume");
        StartProgram.settle();
        ViewGroup rows = alarms.findViewById(R.id.price_alarm_recycler_view);
        java.util.List<String> listed = com.evrozo.mobileiq.view.main.ListRows.texts(rows, R.id.priceDescriptionId);
        assertEquals(1, listed.size());
        assertTrue(listed.get(0), listed.get(0).contains("THYAO"));
        rows.getChildAt(0).findViewById(R.id.priceSwitchId).performClick();
        StartProgram.settle();
        assertFalse(stubs.analyst.NewsRoutes.heldRules().get(0).get("active").getAsBoolean());
    }

    static void choose(int row) throws Exception {
        StartProgram.settle();
        android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(row), row, items.getItemIdAtPosition(row));
        StartProgram.settle();
    }
}
