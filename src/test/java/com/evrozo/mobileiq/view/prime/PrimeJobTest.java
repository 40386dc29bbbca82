package com.evrozo.mobileiq.view.prime;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.main.SideMenuTaps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartProgram;
import stubs.Stubs;

/**
 * The side menu's Prime > Prime Dashboard from the start, for a user the bridge stand-in gives no
 * Prime licence: the dashboard and the events tab show the licence message and no data; the same
 * for Prime's money flow.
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
        tabs.setCurrentTab(1);
        StartProgram.settle();
        assertEquals(1, tabs.getCurrentTab());
        // The dashboard is detached on the switch: the message in the tab content is the events tab's.
        TextView eventsMessage = tabs.getTabContentView().findViewById(R.id.tv_prime_licence_message);
        assertEquals(View.VISIBLE, eventsMessage.getVisibility());
    }

    /** Prime > money flow from the start: a user without the Prime and AKD licences gets the licence message. */
    @Test
    public void withoutThePrimeAndAkdLicencesMoneyFlowShowsTheLicenceMessage() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity moneyFlow = SideMenuTaps.open(main, "Prime", main.getString(R.string.str_money_incomes));
        TextView message = moneyFlow.findViewById(R.id.tv_licence);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Money flow needs the Prime and AKD licences.", message.getText().toString());
    }
}
