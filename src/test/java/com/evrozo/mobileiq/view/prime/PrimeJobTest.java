package com.evrozo.mobileiq.view.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.main.ListRows;
import com.evrozo.mobileiq.view.main.SideMenuTaps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.StartProgram;
import stubs.Stubs;
import stubs.analyst.NewsRoutes;
import stubs.bridge.BridgeServer;

/**
 * The side menu's Prime screens from the start: without a licence the dashboard, the events tab and
 * money flow show the licence message and no data; with the licences the test gives
 * (BridgeServer.grantLicence) they show the analyst stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimeJobTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    @Test
    public void withoutAPrimeLicenceTheDashboardAndEventsShowTheLicenceMessage() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity prime = SideMenuTaps.open(main, "Prime", "Prime Dashboard");
        TextView message = prime.findViewById(R.id.tv_prime_licence_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(prime.getString(R.string.str_not_found_prime_licence), message.getText().toString());

        TabHost tabs = prime.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        StartProgram.settle();
        assertEquals(1, tabs.getCurrentTab());
        // The dashboard is detached on the switch: the message in the tab content is the events tab's.
        TextView eventsMessage = tabs.getTabContentView().findViewById(R.id.tv_prime_licence_message);
        assertEquals(View.VISIBLE, eventsMessage.getVisibility());
    }

    /** Prime > money flow from the start (it opens no other page): a user without the Prime and AKD licences gets the licence message. */
    @Test
    public void withoutThePrimeAndAkdLicencesMoneyFlowShowsTheLicenceMessage() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity moneyFlow = SideMenuTaps.open(main, "Prime", main.getString(R.string.str_money_incomes));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // money flow alone, no store page
        TextView message = moneyFlow.findViewById(R.id.tv_licence);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Money flow needs the Prime and AKD licences.", message.getText().toString());
    }

    /**
     * Prime > Prime Dashboard for a user the test gives the Prime licence: a share picked from the
     * search menu fills the dashboard (stubs/data/prime/research.tsv and the share's quote); the
     * events tab lists the events, then the picked share's, then follows the stream.
     */
    @Test
    public void withThePrimeLicenceAPickedShareFillsTheDashboardAndTheEvents() throws Exception {
        BridgeServer.grantLicence("analyst", "PRM");
        Activity main = StartProgram.toMainScreen("analyst", "analyst7");
        Activity prime = SideMenuTaps.open(main, "Prime", "Prime Dashboard");
        pickSymbol(prime, "THYAO");
        // THYAO: last 286,25, research target 352 (22,97% up); the indicator signals as rounded percents.
        assertEquals("286,25", text(prime, R.id.tv_adv_last_price));
        assertEquals("352,00", text(prime, R.id.tv_adv_average_target));
        assertEquals("% 22,97", text(prime, R.id.tv_adv_potential_return));
        assertEquals("%2 up", text(prime, R.id.tv_short_percent));

        TabHost tabs = prime.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        StartProgram.settle();
        List<String> all = texts(prime, R.id.rvPrimeEvents, R.id.tvPrimeEventContent);
        assertEquals(7, all.size());
        assertEquals("THYAO crossed above its 20-day average.", all.get(0));
        pickSymbol(prime, "THYAO");
        assertEquals("[THYAO crossed above its 20-day average., THYAO foreign share has been rising for 3 days., THYAO is the highest-volume share of the day.]",
                texts(prime, R.id.rvPrimeEvents, R.id.tvPrimeEventContent).toString());
        // The stream: another share's event is passed over, the chosen one's heads the list.
        NewsRoutes.newPrimeEvent("VOLUME", "ASELS", "ASELS volume rose.");
        NewsRoutes.newPrimeEvent("TECHNICAL", "THYAO", "THYAO crossed above its 50-day average.");
        StartProgram.settle();
        List<String> live = texts(prime, R.id.rvPrimeEvents, R.id.tvPrimeEventContent);
        assertEquals(4, live.size());
        assertEquals("THYAO crossed above its 50-day average.", live.get(0));
    }

    /**
     * Prime > money flow for a user the test gives the Prime and AKD index licences: the leaders of
     * the analyst stand-in's trade distribution, the top-N picker narrowing them, and a filter on a
     * symbol type the stand-in has none of.
     */
    @Test
    public void withThePrimeAndAkdLicencesMoneyFlowListsTheLeadersAndFollowsTheFilter() throws Exception {
        BridgeServer.grantLicence("analyst", "PRM");
        BridgeServer.grantLicence("analyst", "AKDE");
        Activity main = StartProgram.toMainScreen("analyst", "analyst7");
        Activity flow = SideMenuTaps.open(main, "Prime", main.getString(R.string.str_money_incomes));
        // The default top 10 covers all six shares: the leaders hold the whole market.
        assertEquals("[THYAO, GARAN, AKBNK, ASELS, EREGL, SISE]", texts(flow, R.id.rv_bottom, R.id.tv_column0).toString());
        assertEquals("%100,00", text(flow, R.id.tv_company_buy_percent_value));

        flow.findViewById(R.id.btn_select_option_company_count).performClick();
        choose(2);
        assertEquals("[THYAO, GARAN, AKBNK]", texts(flow, R.id.rv_bottom, R.id.tv_column0).toString());
        assertEquals("Top 3", text(flow, R.id.tv_select_option_company_count));
        assertEquals("%91,93", text(flow, R.id.tv_company_buy_percent_value));

        // The filter menu: symbol type "Rights", of which the stand-in lists none; back on money flow, nothing matches.
        shadowOf(flow).clickMenuItem(R.id.btn_menu_filter);
        StartProgram.settle();
        Activity filter = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        filter.findViewById(R.id.btn_money_double_picker).performClick();
        choose(1);
        assertEquals("Rights", text(filter, R.id.tv_symbol_type_desc));
        Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(flow);
        filter.findViewById(R.id.btn_filter_add).performClick();
        StartProgram.settle();
        assertTrue(filter.isFinishing());
        instrumentation.callActivityOnResume(flow);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(flow, "onPostResume");
        StartProgram.settle();
        android.app.Dialog error = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(error.getWindow().getDecorView()).contains(flow.getString(R.string.str_money_incomes_not_found_filters)));
    }

    /**
     * Prime > money flow with the AKD licence but not AKD index: the default range comes from the analyst
     * stand-in's session hours (equity 10:00 and 18:05) at the server clock the broker sends (11:00):
     * from yesterday (the second session is not open yet) to today (the first is). The filter shows it.
     */
    @Test
    public void withTheAkdLicenceMoneyFlowTakesItsRangeFromTheSessionHours() throws Exception {
        BridgeServer.grantLicence("analyst", "PRM");
        BridgeServer.grantLicence("analyst", "AKD");
        Activity main = StartProgram.toMainScreen("analyst", "analyst7");
        java.util.Calendar at11 = java.util.Calendar.getInstance();
        at11.set(java.util.Calendar.HOUR_OF_DAY, 11);
        at11.set(java.util.Calendar.MINUTE, 0);
        java.io.ByteArrayOutputStream time = new java.io.ByteArrayOutputStream();
        com.google.protobuf.CodedOutputStream o = com.google.protobuf.CodedOutputStream.newInstance(time);
        o.writeInt64(1, at11.getTimeInMillis() * 1000); // TimeMessage: microseconds, source "MX"
        o.writeString(2, "MX");
        o.flush();
        stubs.mqtt.MqttServer.publish("mx/timestamp", time.toByteArray());
        StartProgram.settle();

        Activity flow = SideMenuTaps.open(main, "Prime", main.getString(R.string.str_money_incomes));
        shadowOf(flow).clickMenuItem(R.id.btn_menu_filter);
        StartProgram.settle();
        Activity filter = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("dd/MM/yyyy");
        String today = day.format(at11.getTime());
        at11.add(java.util.Calendar.DATE, -1);
        assertEquals(day.format(at11.getTime()), text(filter, R.id.date_picker_startView));
        assertEquals(today, text(filter, R.id.date_picker_endView));
    }

    /**
     * Prime Dashboard for a warrant, which the research data does not cover: the analyst stand-in answers
     * HTTP 404 with a body the app cannot read as {"error":{"message"}}, so the app's error (server error,
     * status 404) reaches the screen as its error alert (a toast).
     */
    @Test
    public void anHttpErrorOfTheAnalystServerShowsTheErrorAlert() throws Exception {
        BridgeServer.grantLicence("analyst", "PRM");
        Activity main = StartProgram.toMainScreen("analyst", "analyst7");
        Activity prime = SideMenuTaps.open(main, "Prime", "Prime Dashboard");
        pickSymbol(prime, "THYAOV1");
        assertEquals("Server error", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** In the open picker dialog: marks a row and taps OK. */
    static void choose(int row) throws Exception {
        StartProgram.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.findViewById(R.id.recycler_view);
        ListRows.texts(rows, R.id.tv_desc);
        rows.getChildAt(row).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        StartProgram.settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** The search menu opens the symbol picker; its answer comes back to the screen as the picker returns it. */
    static void pickSymbol(Activity screen, String code) throws Exception {
        shadowOf(screen).clickMenuItem(R.id.search);
        StartProgram.settle();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SINGLE_SELECT_INTENT_DATA_KEY", code));
        instrumentation.callActivityOnResume(screen);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(screen, "onPostResume");
        StartProgram.settle();
    }

    static List<String> texts(Activity a, int list, int cell) {
        return ListRows.texts(a.findViewById(list), cell);
    }
}
