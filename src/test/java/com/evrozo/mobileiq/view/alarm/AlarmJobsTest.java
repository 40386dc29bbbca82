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
 * user's rules from the analyst stand-in (none yet: the empty state), and the empty states' add
 * buttons open the price and news alarm forms.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    @Test
    public void alarmTabsListTheUsersRulesAndOpenTheForm() throws Exception {
        stubs.bridge.BridgeServer.grantLicence("demo", "PD2"); // news alarms need an equity or index licence
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity alarms = SideMenuTaps.open(main, "Alarms");
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.empty_layout).getVisibility());
        alarms.findViewById(R.id.add_button).performClick();
        StartProgram.settle();
        Activity add = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("com.solrera.mtx_alarm.ui.priceAlarm.view.AddPriceAlarmView",
                add.findViewById(R.id.addPriceAlarmView).getClass().getName());
        TabHost tabs = alarms.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        StartProgram.settle();
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.emptyState).getVisibility());
        // News alarm: the empty state's add button opens the form; GARAN picked and created is held
        // by the stand-in, listed on resume, switched off, then deleted by its info dialog; one added
        // again (ASELS) goes with delete-all.
        addNewsAlarm(alarms, "GARAN");
        assertEquals(1, stubs.analyst.NewsRoutes.heldRules().size());
        assertTrue(stubs.analyst.NewsRoutes.heldRules().get(0).toString().contains("GARAN"));
        ViewGroup rows = resume(alarms).findViewById(R.id.newsAlarmListView).findViewById(R.id.recyclerView);
        assertEquals(1, com.evrozo.mobileiq.view.main.ListRows.texts(rows, R.id.newsDescriptionId).size());
        rows.getChildAt(0).findViewById(R.id.newsSwitchId).performClick();
        StartProgram.settle();
        assertFalse(stubs.analyst.NewsRoutes.heldRules().get(0).get("active").getAsBoolean());
        rows.getChildAt(0).findViewById(R.id.newsInfoId).performClick();
        confirm();
        assertTrue(stubs.analyst.NewsRoutes.heldRules().isEmpty());
        addNewsAlarm(alarms, "ASELS");
        assertEquals(1, stubs.analyst.NewsRoutes.heldRules().size());
        resume(alarms).findViewById(R.id.deleteAllButton).performClick();
        confirm();
        assertTrue(stubs.analyst.NewsRoutes.heldRules().isEmpty());
        // Every delete succeeded: the empty state shows and no error alert follows the confirmed dialog.
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.emptyState).getVisibility());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** The news tab's empty-state add button, the symbol from the picker, create. */
    static void addNewsAlarm(Activity alarms, String code) throws Exception {
        alarms.findViewById(R.id.addButton).performClick();
        StartProgram.settle();
        Activity add = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pick(add, R.id.symbolName, code);
        add.findViewById(R.id.createButton).performClick();
        StartProgram.settle();
    }

    /**
     * From the empty state's form with no symbol: the symbol field opens the symbol picker, whose
     * answer (THYAO) fills the form with its live quote; a bid condition, "greater or equal" and a value saved
     * are held by the analyst stand-in as the user's rule. Listed, it fires when the bid passes the value
     * (the alarm push reloads the list: off), is switched on again and deleted; one added again goes with delete-all.
     */
    @Test
    public void priceAlarmForASymbolPickedInThePicker() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity alarms = SideMenuTaps.open(main, "Alarms");
        Activity add = addPriceAlarm(alarms, "300");
        assertEquals("THYAO", ((TextView) add.findViewById(R.id.symbol_name)).getText().toString());
        java.util.List<com.google.gson.JsonObject> held = stubs.analyst.NewsRoutes.heldRules();
        assertEquals(1, held.size());
        assertEquals("[{\">\":[\"THYAO.bid@rt\",300.0]}]", held.get(0).getAsJsonObject("rule").get("when").toString());
        // Back on the price list (resumed), the rule is listed, switched on.
        ViewGroup rows = resume(alarms).findViewById(R.id.price_alarm_recycler_view);
        java.util.List<String> listed = com.evrozo.mobileiq.view.main.ListRows.texts(rows, R.id.priceDescriptionId);
        assertEquals(1, listed.size());
        assertTrue(listed.get(0), listed.get(0).contains("THYAO"));
        assertTrue(((android.widget.CompoundButton) rows.getChildAt(0).findViewById(R.id.priceSwitchId)).isChecked());
        // THYAO's bid passes 300: the alarm service fires the rule once (switching it off) and sends its
        // message on the user's messenger topic; the alarm push makes the open list reload: the rule shows off.
        stubs.mqtt.MqttServer.tick("THYAO", 1400, 100);
        for (int i = 0; i < 5 && ((android.widget.CompoundButton) rows.getChildAt(0).findViewById(R.id.priceSwitchId)).isChecked(); i++) StartProgram.settle();
        assertFalse(stubs.analyst.NewsRoutes.heldRules().get(0).get("active").getAsBoolean());
        assertFalse(((android.widget.CompoundButton) rows.getChildAt(0).findViewById(R.id.priceSwitchId)).isChecked());
        // Its switch turns it on again at the stand-in, and its info button's dialog deletes it there.
        rows.getChildAt(0).findViewById(R.id.priceSwitchId).performClick();
        StartProgram.settle();
        assertTrue(stubs.analyst.NewsRoutes.heldRules().get(0).get("active").getAsBoolean());
        rows.getChildAt(0).findViewById(R.id.priceInfoId).performClick();
        confirm();
        assertTrue(stubs.analyst.NewsRoutes.heldRules().isEmpty());
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.empty_layout).getVisibility());
        addPriceAlarm(alarms, "310");
        assertEquals(1, stubs.analyst.NewsRoutes.heldRules().size());
        resume(alarms).findViewById(R.id.delete_all_button).performClick();
        confirm();
        assertTrue(stubs.analyst.NewsRoutes.heldRules().isEmpty());
    }

    /** The empty state's add button, THYAO from the picker, bid, "greater or equal", the value, save. */
    static Activity addPriceAlarm(Activity alarms, String value) throws Exception {
        alarms.findViewById(R.id.add_button).performClick();
        StartProgram.settle();
        Activity add = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pick(add, R.id.symbol_name, "THYAO");
        add.findViewById(R.id.condition_text).performClick();
        choose(0);
        add.findViewById(R.id.criteria_text).performClick();
        choose(0);
        ((TextView) add.findViewById(R.id.value_input)).setText(value);
        add.findViewById(R.id.submit_button).performClick();
        StartProgram.settle();
        return add;
    }

    /** Taps the form's symbol field and answers the symbol picker it opens with the given code. */
    static void pick(Activity form, int field, String code) throws Exception {
        form.findViewById(field).performClick();
        StartProgram.settle();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment", pick.getStringExtra("Fragment"));
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(form);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SINGLE_SELECT_INTENT_DATA_KEY", code));
        resumed(form);
    }

    static Activity resume(Activity activity) throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        return resumed(activity);
    }

    private static Activity resumed(Activity activity) throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(activity, "onPostResume");
        StartProgram.settle();
        return activity;
    }

    /** Presses the positive (confirm) button of the dialog on screen. */
    static void confirm() throws Exception {
        StartProgram.settle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.settle();
    }

    static void choose(int row) throws Exception {
        StartProgram.settle();
        android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(row), row, items.getItemIdAtPosition(row));
        StartProgram.settle();
    }
}
