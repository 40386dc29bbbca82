package com.evrozo.mobileiq.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.banner.BannerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.StartProgram;
import stubs.Stubs;

/**
 * Signing in and out from the start: remember me (ticked by default) signs in again by itself at the
 * next start with the saved password; the logout row ends the session and opens the login screen,
 * where "enter without an account" (the pool login) reaches the main screen with no broker account.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    /** The next screen the app opens, waiting for the stand-ins' answers. */
    static Intent nextScreen() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            StartProgram.settle();
        }
        throw new AssertionError("no screen opened");
    }

    static String screenOf(Intent intent) {
        String fragment = intent.getStringExtra("Fragment");
        return fragment != null ? fragment.substring(fragment.lastIndexOf('.') + 1) : intent.getComponent().getShortClassName();
    }

    static void tapDialogButton(int which) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((AlertDialog) dialog).getButton(which).performClick();
        StartProgram.settle();
    }

    /** Opens the side menu and taps the row with the given title; returns the screen it opens. */
    static Activity fromSideMenu(Activity main, int title) throws Exception {
        main.findViewById(R.id.rl_naw_drawer_menu).performClick();
        StartProgram.settle();
        android.view.ViewGroup rows = main.findViewById(R.id.rv_menu);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 6000);
        String text = main.getString(title);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            seen.append(((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText()).append('|');
            if (text.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText().toString())) {
                rows.getChildAt(i).performClick();
                StartProgram.settle();
                return StartProgram.open(nextScreen());
            }
        }
        throw new AssertionError("no side menu row " + text + " in " + seen);
    }

    /** Taps a view that opens another screen, and opens that screen. */
    static Activity tapToScreen(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        StartProgram.settle();
        return StartProgram.open(nextScreen());
    }

    @Test
    public void rememberedSignInAtTheNextStartThenLogoutAndEnterWithoutAnAccount() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");

        // The next start: the launcher signs in with the saved password, no login screen.
        StartProgram.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.evrozo.mobileiq.view.splash.SplashActivity"));
        Intent toBanner = nextScreen();
        assertEquals(BannerActivity.class.getName(), toBanner.getComponent().getClassName());
        StartProgram.open(toBanner);
        Intent toMain = nextScreen();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        main = StartProgram.open(toMain);

        // Logout: the row in the side menu, then "yes"; the login screen opens with the saved name.
        main.findViewById(R.id.rlUserLogout).performClick();
        StartProgram.settle();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent toLogin = nextScreen();
        assertEquals("LoginFragment", screenOf(toLogin));
        Activity login = StartProgram.open(toLogin);
        assertEquals("demo", ((TextView) login.findViewById(R.id.etUserName)).getText().toString());

        // Enter without an account: the pool login, then the config's banner for users without an
        // account (closed by the user) and the main screen, which says the broker features need a sign-in.
        login.findViewById(R.id.tvDelayedBtn).performClick();
        toBanner = nextScreen();
        assertEquals(BannerActivity.class.getName(), toBanner.getComponent().getClassName());
        Activity banner = StartProgram.open(toBanner);
        assertTrue(shadowOf((android.webkit.WebView) banner.findViewById(R.id.banner_view)).getLastLoadData().data.contains("/banner.png"));
        banner.findViewById(R.id.btn_close).performClick();
        main = StartProgram.open(nextScreen());
        assertTrue(main instanceof MainActivity);
        Dialog delayed = ShadowDialog.getLatestDialog();
        assertTrue(delayed.isShowing());
        assertEquals(main.getString(R.string.str_login_delayed_message),
                ((TextView) delayed.findViewById(android.R.id.message)).getText().toString());
    }
}
