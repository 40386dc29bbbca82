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

    /** Taps a view that opens another screen, and opens that screen. */
    static Activity tapToScreen(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        StartProgram.settle();
        return StartProgram.open(nextScreen());
    }

    @Test
    public void rememberedSignInAtTheNextStartLogoutAndEnterWithoutAnAccount() throws Exception {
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
        AlertDialog logout = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Warning", ((TextView) logout.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Are you sure you want to log out?", ((TextView) logout.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Yes", logout.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", logout.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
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

        // The back key on the main screen asks, logs out and closes the app.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        main.onBackPressed();
        StartProgram.settle();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void biometricSignInIsOfferedAndAskedForAtTheNextStart() throws Exception {
        // A device with a fingerprint reader.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        main.findViewById(R.id.rlUserLogout).performClick();
        StartProgram.settle();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        Activity login = StartProgram.open(nextScreen());

        // The login screen offers the biometric sign-in; ticking it unticks remember me.
        android.widget.CheckBox biometric = login.findViewById(R.id.cbBiometricLogin);
        assertEquals(android.view.View.VISIBLE, biometric.getVisibility());
        biometric.setChecked(true);
        assertTrue(!((android.widget.CheckBox) login.findViewById(R.id.cbRememberMe)).isChecked());
        ((TextView) login.findViewById(R.id.etPassword)).setText("demo123");
        login.findViewById(R.id.tvOkBtn).performClick();
        Intent toBanner = nextScreen();
        assertEquals(BannerActivity.class.getName(), toBanner.getComponent().getClassName());

        // The next start opens the login screen, which asks for the fingerprint; once the reader
        // accepts it, the saved credentials fill the form and sign in.
        StartProgram.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.evrozo.mobileiq.view.splash.SplashActivity"));
        Intent toLogin = nextScreen();
        assertEquals("LoginFragment", screenOf(toLogin));
        login = StartProgram.open(toLogin);
        assertNotNull(org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt());
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        StartProgram.settle();
        assertEquals("demo123", ((TextView) login.findViewById(R.id.etPassword)).getText().toString());
        toBanner = nextScreen();
        assertEquals(BannerActivity.class.getName(), toBanner.getComponent().getClassName());
    }

    @Test
    public void brokerPasswordChangeFromTheTradeMenu() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        // Its change password row (after the broker sign-in it asks for), laid out.
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("CompanyTag");
        StartProgram.settle();
        // The trade tab lists the chosen broker's menu of the config.
        assertTrue(SideMenuJobsTest.texts(main).containsAll(java.util.List.of("Stock Order", "Statement", "VIOP Order", "Change Password")));
        android.view.View menu = main.findViewById(R.id.menuRecycler);
        menu.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 4000);
        Activity change = com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.openTradeRow(main, 8);
        ((TextView) change.findViewById(R.id.etCurrentPassword)).setText("demo123");
        ((TextView) change.findViewById(R.id.etNewPassword)).setText("newpass1");
        ((TextView) change.findViewById(R.id.etNewPasswordAgain)).setText("newpass1");
        change.findViewById(R.id.changeCompanyPasswordFragment_textView_changePassword).performClick();
        StartProgram.settle();
        assertEquals("Your password was changed", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(stubs.bridge.BridgeServer.get().checkPassword("demo", "newpass1"));
    }

    /** Trade tab -> secure web page row -> broker sign-in -> token list from the bridge -> the page opens with the session's web token. */
    @Test
    public void secureWebPageFromTheTradeMenuCarriesTheSessionToken() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity page = com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.openTradeRow(main, 11);
        StartProgram.settle();
        java.util.List<android.webkit.WebView> webs = new java.util.ArrayList<>();
        findWebViews(page.getWindow().getDecorView(), webs);
        String key = app.bridge.BridgeSession.getInstance().getSessionKey();
        String loaded = org.robolectric.Shadows.shadowOf(webs.get(0)).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("/secure?token=wt-" + key.substring(0, 12)));
    }

    private static void findWebViews(android.view.View v, java.util.List<android.webkit.WebView> out) {
        if (v instanceof android.webkit.WebView) out.add((android.webkit.WebView) v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) findWebViews(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    /** Trade tab -> broker sign-in form -> the broker asks for the SMS code (ExCode 3000) -> code screen -> code typed -> signed in. */
    @Test
    public void brokerSignInWithAnSmsCode() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("CompanyTag");
        StartProgram.settle();
        Activity login = tapTradeRow(main, 0);
        android.view.ViewGroup fields = login.findViewById(R.id.optionLayout);
        ((TextView) fields.getChildAt(0)).setText("otpuser");
        ((TextView) fields.getChildAt(1)).setText("secret9");
        login.findViewById(R.id.linkText).performClick();
        StartProgram.settle();
        Intent toCode = nextScreen();
        assertEquals("SmsVerificationFragment", screenOf(toCode));
        Activity code = StartProgram.open(toCode);
        // A wrong code: the broker refuses it, the screen says so and stays.
        ((TextView) code.findViewById(R.id.otpInput)).setText("111111");
        code.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();
        assertEquals("Wrong SMS code", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(!code.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) code.findViewById(R.id.otpInput)).setText("482913");
        code.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        // The sign-in ends; the trade row asked for opens with the broker's session.
        shadowOf(login).receiveResult(toCode, Activity.RESULT_OK, null);
        StartProgram.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // (the code screen's intent differs from the login's only in extras, so its request code is looked up by screen)
        shadowOf(main).callOnActivityResult(requestCodeOf(main, "LoginEntryFragment"), Activity.RESULT_OK, shadowOf(login).getResultIntent());
        StartProgram.settle();
        assertEquals("OrderEntryFragment", screenOf(nextScreen()));
    }

    /** The config offers two brokers: the trade tab's "change" opens the list of brokers with their logos; the one chosen asks for its own sign-in fields. */
    @Test
    public void chooseABrokerFromTheListWithLogos() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("CompanyTag");
        StartProgram.settle();
        Activity list = tapToScreen(main, R.id.tvChangeCompany);
        assertTrue(SideMenuJobsTest.texts(list).containsAll(java.util.List.of("Demo Broker", "Ikinci Yatirim")));
        android.view.ViewGroup brokers = list.findViewById(R.id.companyRecycler);
        android.view.ViewGroup second = (android.view.ViewGroup) brokers.getChildAt(1);
        assertNotNull(((android.widget.ImageView) second.findViewById(R.id.companyLogo)).getDrawable());
        second.performClick();
        StartProgram.settle();
        android.view.ViewGroup fields = list.findViewById(R.id.optionLayout);
        assertEquals(2, fields.getChildCount());
        assertEquals("Customer No", String.valueOf(((TextView) fields.getChildAt(0).findViewById(R.id.login_field_input)).getHint()));
        // The form's options and button say what they do; a sign-in without the customer number asks for it.
        assertEquals("Remember me", ((TextView) list.findViewById(R.id.firstCheckBox)).getText().toString());
        assertEquals("Remember my password", ((TextView) list.findViewById(R.id.secondCheckBox)).getText().toString());
        assertEquals("Sign in", ((TextView) list.findViewById(R.id.linkText)).getText().toString());
        list.findViewById(R.id.linkText).performClick();
        StartProgram.settle();
        assertEquals("Customer No cannot be empty", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Trade tab -> Positions -> broker sign-in with "remember me" -> the account bar -> the second sub-account: the
     * positions are asked for its exchange account. Then the broker's session ends: the session-terminated dialog
     * is shown, and the trade row asks for the sign-in again with the remembered user name filled in.
     */
    @Test
    public void rememberedBrokerFormSubAccountSwitchAndSessionEnd() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("CompanyTag");
        StartProgram.settle();
        Activity login = tapTradeRow(main, 3);
        android.view.ViewGroup fields = login.findViewById(R.id.optionLayout);
        assertEquals("", ((TextView) fields.getChildAt(0)).getText().toString());
        ((TextView) fields.getChildAt(0)).setText("demo");
        ((TextView) fields.getChildAt(1)).setText("demo123");
        ((android.widget.CheckBox) login.findViewById(R.id.firstCheckBox)).setChecked(true);
        login.findViewById(R.id.linkText).performClick();
        StartProgram.settle();
        shadowOf(main).callOnActivityResult(requestCodeOf(main, "LoginEntryFragment"), shadowOf(login).getResultCode(), null);
        StartProgram.settle();
        Activity positions = StartProgram.open(nextScreen());

        assertEquals("Account No: 100200-1", ((TextView) positions.findViewById(R.id.tvAccounNo)).getText().toString());
        positions.findViewById(R.id.childActivity_linearlayout_accountPart).performClick();
        StartProgram.settle();
        pickAccount(positions, 1);
        assertEquals("Account No: 100200-2", ((TextView) positions.findViewById(R.id.tvAccounNo)).getText().toString());
        java.util.Map<String, String> asked = stubs.bridge.TradingCalls.received.get(stubs.bridge.TradingCalls.received.size() - 1);
        assertEquals("4100201", asked.get("AccountID"));

        // The broker ends the session; the next call (back to the first account) is refused with 2007.
        stubs.bridge.BridgeServer.get().endSessions();
        positions.findViewById(R.id.childActivity_linearlayout_accountPart).performClick();
        StartProgram.settle();
        pickAccount(positions, 0);
        assertEquals(positions.getString(R.string.str_session_terminated),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        login = tapTradeRow(main, 3);
        fields = login.findViewById(R.id.optionLayout);
        assertEquals("demo", ((TextView) fields.getChildAt(0)).getText().toString());
        assertEquals("", ((TextView) fields.getChildAt(1)).getText().toString());
    }

    /** Signed in at a broker whose config sets a short portfolio timeout (10 s) and idle longer: the timeout dialog signs out of the broker. */
    @Test
    public void brokerSessionTimesOutWhenIdle() throws Exception {
        stubs.config.ConfigServer.set("k010", "portfolioTimeout", 10);
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.openTradeRow(main, 3);
        String timedOut = main.getString(R.string.str_portfolio_timeout_desc);
        for (int i = 0; i < 30 && !timedOut.equals(latestMessage()); i++) StartProgram.settle(); // 2-3 s of wall clock each
        assertEquals(timedOut, latestMessage());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Signed out of the broker: the trade row asks for the sign-in again.
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("CompanyTag");
        tapTradeRow(main, 3);
    }

    /**
     * SSO broker: Trade tab -> Change -> the bank broker -> its sign-in runs in the browser (the bank's page of the
     * config's login server) -> the bank hands the app a key -> the app checks it and signs in at the broker.
     */
    @Test
    public void ssoBrokerSignInThroughTheBanksPage() throws Exception {
        chooseBroker(StartProgram.toMainScreen("demo", "demo123"), 2);
        Intent toSso = nextScreen();
        assertEquals(com.evrozo.mobileiq.view.sso.SSOActivity.class.getName(), toSso.getComponent().getClassName());
        StartProgram.open(toSso);
        Intent browser = nextScreen();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String page = browser.getDataString();
        assertTrue(page, page.startsWith(stubs.bridge.BridgeServer.url() + "sso/Login.aspx?client=MMIQ"));

        // The user signs in on the bank's page; the bank sends the app back its key.
        String key;
        try (java.io.InputStream in = new java.net.URL(page + "&user=demo&password=demo123").openStream()) {
            key = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        Activity sso = StartProgram.open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://sso?key=" + key))
                .setComponent(toSso.getComponent()));
        assertEquals(Activity.RESULT_OK, shadowOf(sso).getResultCode());
        assertTrue(sso.isFinishing());
    }

    /**
     * Web-form brokers: Trade tab -> Change -> a bank broker whose sign-in is the bank's own page in a WebView; the
     * page the bank shows after the sign-in (printed to the console by the app's page script) signs in at the broker.
     * One bank shows the session as XML, the other inside an HTML comment.
     */
    @Test
    public void webFormBrokerSignIn() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        webFormSignIn(main, 3, "Branch.aspx");
        webFormSignIn(main, 4, "Client.aspx");
    }

    private static void webFormSignIn(Activity main, int row, String form) throws Exception {
        Activity login = chooseBroker(main, row);
        android.webkit.WebView web = findWebView(login.getWindow().getDecorView());
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(stubs.bridge.BridgeServer.url() + "sso/" + form, page);

        // The user signs in on the bank's page; the WebView runs the app's script, which prints the page to the console.
        String html;
        try (java.io.InputStream in = new java.net.URL(page + "?user=demo&password=demo123").openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        String inner = html.replace("<html>", "").replace("</html>", "");
        shadowOf(web).getWebChromeClient().onConsoleMessage(new android.webkit.ConsoleMessage(inner, page, 1, android.webkit.ConsoleMessage.MessageLevel.LOG));
        StartProgram.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** Trade tab -> Change -> the broker at this row of the list; returns the list's screen. */
    static Activity chooseBroker(Activity main, int row) throws Exception {
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("CompanyTag");
        StartProgram.settle();
        Activity list = tapToScreen(main, R.id.tvChangeCompany);
        ((android.view.ViewGroup) list.findViewById(R.id.companyRecycler)).getChildAt(row).performClick();
        StartProgram.settle();
        return list;
    }

    /**
     * The config turns the tips on (k001 showOnboarding): My Page shows its tips once the config's popup
     * messages (k019, none) are done; the stock order screen steps through its tips once.
     */
    @Test
    public void tipsOnMyPageAndTheStockOrderScreen() throws Exception {
        stubs.config.ConfigServer.set("k001", "showOnboarding", true);
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        androidx.fragment.app.DialogFragment myPageTips = findFragment(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager(), "TIPS_DIALOG");
        assertEquals("1/5", ((TextView) myPageTips.getDialog().findViewById(R.id.tv_tip_index)).getText().toString());
        myPageTips.getDialog().findViewById(R.id.btn_close).performClick();
        StartProgram.settle();
        Activity order = com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.openTradeRow(main, 0);
        androidx.fragment.app.DialogFragment tips = findFragment(((androidx.fragment.app.FragmentActivity) order).getSupportFragmentManager(), "TIPS_DIALOG");
        android.view.View tip = tips.getDialog().getWindow().getDecorView();
        assertEquals("1/4", ((TextView) tip.findViewById(R.id.tv_tip_index)).getText().toString());
        for (int i = 0; i < 3; i++) tip.findViewById(R.id.btn_next_tip).performClick();
        assertEquals("4/4", ((TextView) tip.findViewById(R.id.tv_tip_index)).getText().toString());
        assertEquals(android.view.View.GONE, tip.findViewById(R.id.btn_next_tip).getVisibility());
        tip.findViewById(R.id.btn_close).performClick();
        StartProgram.settle();
        assertTrue(!tips.isAdded());
        // Kept as seen, so the screen does not show them again.
        assertTrue(order.getSharedPreferences("com.evrozo.mobile.framework.sharedpref", 0).getBoolean("STOCK_ORDER_TIPS", false));
    }

    /** The fragment with this tag, at any depth under the fragment manager. */
    static androidx.fragment.app.DialogFragment findFragment(androidx.fragment.app.FragmentManager fm, String tag) {
        if (fm.findFragmentByTag(tag) != null) return (androidx.fragment.app.DialogFragment) fm.findFragmentByTag(tag);
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            androidx.fragment.app.DialogFragment d = findFragment(f.getChildFragmentManager(), tag);
            if (d != null) return d;
        }
        return null;
    }

    static android.webkit.WebView findWebView(android.view.View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    static String latestMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : String.valueOf(((TextView) d.findViewById(android.R.id.message)).getText());
    }

    /** Taps a row of the trade tab's menu; it asks for the broker sign-in first. */
    static Activity tapTradeRow(Activity main, int row) throws Exception {
        android.view.View menu = main.findViewById(R.id.menuRecycler);
        menu.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 4000);
        ((android.view.ViewGroup) menu).getChildAt(row).performClick();
        StartProgram.settle();
        Intent toLogin = nextScreen();
        assertEquals("LoginEntryFragment", screenOf(toLogin));
        return StartProgram.open(toLogin);
    }

    /** Taps a row of the account list dialog the account bar opened. */
    static void pickAccount(Activity screen, int row) throws InterruptedException {
        androidx.fragment.app.DialogFragment accounts = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("TAG_ACCOUNT_LIST_DIALOG");
        androidx.recyclerview.widget.RecyclerView list = accounts.getDialog().findViewById(R.id.recycler_view);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(row).performClick();
        StartProgram.settle();
    }

    static int requestCodeOf(Activity from, String screen) {
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(from).getNextStartedActivityForResult()) != null; )
            if (screen.equals(screenOf(r.intent))) return r.requestCode;
        throw new AssertionError(screen + " was not opened for a result");
    }

    @Test
    public void voiceCommandsOpenTheChartSettingsNewsAndAnOrder() throws Exception {
        // "garan grafik" said into the main screen's microphone. A device with a speech recognizer; the user allowed the microphone.
        android.content.pm.ResolveInfo recognizer = new android.content.pm.ResolveInfo();
        recognizer.activityInfo = new android.content.pm.ActivityInfo();
        recognizer.activityInfo.packageName = "speech.recognizer";
        recognizer.activityInfo.name = "Recognize";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        main.findViewById(R.id.fabPressToSpeak).performClick();
        StartProgram.settle();
        Intent permissions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (permissions != null) StartProgram.open(permissions); // the permission library's screen, as a device shows it
        android.speech.SpeechRecognizer speech = org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("tr-TR", shadowOf(speech).getLastRecognizerIntent().getStringExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE));
        android.os.Bundle said = new android.os.Bundle();
        said.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new java.util.ArrayList<>(java.util.List.of("garan grafik")));
        shadowOf(speech).triggerOnResults(said);
        // The speech service of the config names the symbol; its chart tab opens.
        Intent detail = nextScreen();
        assertEquals("BusinessSymbolDetailTabs", screenOf(detail));
        assertEquals("GARAN", detail.getBundleExtra("Data").getString("SYMBOL"));
        assertEquals("CHART", String.valueOf(detail.getBundleExtra("Data").get("PAGE")));

        // Words that name no symbol: "ayarlar" opens the settings, "haberler" the news tab.
        for (String words : new String[]{"ayarlar", "haberler"}) {
            main.findViewById(R.id.fabPressToSpeak).performClick();
            StartProgram.settle();
            said.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new java.util.ArrayList<>(java.util.List.of(words)));
            shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(said);
            StartProgram.settle();
        }
        assertEquals("SettingsScreenProvider", screenOf(nextScreen()));
        assertEquals(2, ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());

        // An order said: the broker sign-in comes first, then the share order form with the symbol and quantity said.
        main.findViewById(R.id.fabPressToSpeak).performClick();
        StartProgram.settle();
        said.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new java.util.ArrayList<>(java.util.List.of("garan 100 lot al")));
        shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(said);
        StartProgram.settle();
        Intent toLogin = nextScreen();
        assertEquals("LoginEntryFragment", screenOf(toLogin));
        Activity login = StartProgram.open(toLogin);
        android.view.ViewGroup fields = login.findViewById(R.id.optionLayout);
        ((TextView) fields.getChildAt(0)).setText("demo");
        ((TextView) fields.getChildAt(1)).setText("demo123");
        login.findViewById(R.id.linkText).performClick();
        StartProgram.settle();
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Intent order = nextScreen();
        assertEquals("OrderEntryFragment", screenOf(order));
        assertEquals("GARAN", order.getBundleExtra("Data").getString("INITIAL_INSTRUMENT"));
        assertEquals(100.0, order.getBundleExtra("Data").getDouble("INITIAL_QUANTITY"), 0);
    }
}
