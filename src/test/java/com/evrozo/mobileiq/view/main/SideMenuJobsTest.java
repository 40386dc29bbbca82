package com.evrozo.mobileiq.view.main;

import static com.evrozo.mobileiq.view.main.SessionJobsTest.fromSideMenu;
import static com.evrozo.mobileiq.view.main.SessionJobsTest.tapToScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrozo.mobileiq.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartProgram;
import stubs.Stubs;

/**
 * The main screen's side menu opens the settings screens, which save and show again what the user
 * set (the push setting is kept on the bridge stand-in, the order quantity bar in the user's settings).
 */
@RunWith(RobolectricTestRunner.class)
public class SideMenuJobsTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    @Test
    public void settingsFromTheSideMenuSaveAndReload() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity settings = fromSideMenu(main, R.string.strSetting);

        Activity push = tapToScreen(settings, R.id.settingsPushRow);
        CheckBox orders = push.findViewById(R.id.cb_realized_orders_notifications);
        boolean before = orders.isChecked();
        orders.setChecked(!before);
        push.findViewById(R.id.tvOkBtn).performClick();
        StartProgram.settle();
        assertTrue(push.isFinishing());
        push = tapToScreen(settings, R.id.settingsPushRow);
        assertEquals(!before, ((CheckBox) push.findViewById(R.id.cb_realized_orders_notifications)).isChecked());

        Activity bar = tapToScreen(settings, R.id.settingsOrderQuantityBarRow);
        ((TextView) bar.findViewById(R.id.et_order_quantity_1)).setText("250");
        bar.findViewById(R.id.btn_done).performClick();
        StartProgram.settle();
        bar = tapToScreen(settings, R.id.settingsOrderQuantityBarRow);
        assertEquals("250", ((TextView) bar.findViewById(R.id.et_order_quantity_1)).getText().toString());

        Activity notifications = tapToScreen(settings, R.id.settingsNotificationRow);
        StartProgram.capture(notifications, new java.io.File("target/p1b-notifications"));
    }
}
