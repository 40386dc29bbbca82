package com.evrozo.mobileiq.view.main;

import static com.evrozo.mobileiq.view.main.SessionJobsTest.tapToScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartProgram;
import stubs.Stubs;

/**
 * The main screen's side menu opens the settings screens, which save and show again what the user
 * set (the push setting is kept on the bridge stand-in, the order quantity bar in the user's settings,
 * the portfolio timeout among the config's choices; the language on the device, for the next start too).
 */
@RunWith(RobolectricTestRunner.class)
public class SideMenuJobsTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    @org.junit.Before
    public void forgetFileRoots() throws Exception {
        // FileProvider keeps its roots in a static cache; each Robolectric test has its own data dir.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void settingsFromTheSideMenuSaveAndReload() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity settings = SideMenuTaps.open(main, main.getString(R.string.strSetting));
        // The rows show the user's values: the config's default timeout and depth rows under their
        // config titles (k012), the totals over all rows, the language chosen at the first start.
        assertEquals("Portfolio timeout: 15 minutes", ((TextView) settings.findViewById(R.id.settingsPortfolioTimeoutRow)).getText().toString());
        assertEquals("Depth rows: 5 rows", ((TextView) settings.findViewById(R.id.settingsDepthRowCountRow)).getText().toString());
        assertEquals("Depth totals: All rows", ((TextView) settings.findViewById(R.id.settingsDepthTotalRow)).getText().toString());
        assertEquals("Language: English", ((TextView) settings.findViewById(R.id.settingsLanguageRow)).getText().toString());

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

        // Notification settings: the service's types with the device's statuses; alarms set to
        // "notification center only" and saved reach the notification stand-in.
        Activity types = tapToScreen(settings, R.id.settingsNotificationRow);
        row(types.getWindow().getDecorView(), 1).performClick();
        StartProgram.settle();
        androidx.fragment.app.Fragment screen = ((androidx.fragment.app.FragmentActivity) types).getSupportFragmentManager().getFragments().get(0);
        androidx.fragment.app.DialogFragment status = (androidx.fragment.app.DialogFragment) screen.getChildFragmentManager().findFragmentByTag("NotificationStatusDialog");
        row(status.getDialog().getWindow().getDecorView(), 2).performClick();
        StartProgram.settle();
        types.findViewById(R.id.btn_save).performClick();
        StartProgram.settle();
        assertEquals(java.util.Map.of("ORDER", 1, "ALARM", 2, "NEWS", 0), stubs.cms.CmsServer.permissions().values().iterator().next());

        // General settings: the light theme (kept on the device, new screens take it) and the web
        // chart (a user setting saved on the bridge) are shown again when the screen opens anew.
        settings.findViewById(R.id.settingsThemeRow).performClick();
        pick(1);
        assertEquals(ThemeProperty.Theme.LIGHT, BaseApplication.getSelectedTheme());
        settings.findViewById(R.id.settingsChartRow).performClick();
        pick(1);
        // The portfolio timeout of 30 minutes is saved in the user's settings on the bridge.
        settings.findViewById(R.id.settingsPortfolioTimeoutRow).performClick();
        pick(2);
        assertEquals("Portfolio timeout: 30 minutes", ((TextView) settings.findViewById(R.id.settingsPortfolioTimeoutRow)).getText().toString());
        assertTrue(stubs.bridge.SettingCalls.items("demo").entrySet().stream()
                .anyMatch(e -> e.getKey().endsWith("|k002") && e.getValue().contains("\"portfolioTimeout\":1800")));
        // Turkish, kept on the device.
        settings.findViewById(R.id.settingsLanguageRow).performClick();
        pick(0);
        assertEquals("Language: Türkçe", ((TextView) settings.findViewById(R.id.settingsLanguageRow)).getText().toString());
        Activity again = SideMenuTaps.open(main, main.getString(R.string.strSetting));
        assertEquals("Theme: Light", ((TextView) again.findViewById(R.id.settingsThemeRow)).getText().toString());
        // The reopened screen draws the light palette: its page colour and its rows' text differ from the dark screen's.
        int darkPage = app.support.ThemeAttributeHelper.getThemeColor(settings, R.attr.page_bg);
        assertTrue(darkPage != app.support.ThemeAttributeHelper.getThemeColor(again, R.attr.page_bg));
        int darkText = ((TextView) settings.findViewById(R.id.settingsThemeRow)).getCurrentTextColor();
        assertTrue(darkText != ((TextView) again.findViewById(R.id.settingsThemeRow)).getCurrentTextColor());
        assertEquals("Chart: " + main.getString(R.string.str_trading_view), ((TextView) again.findViewById(R.id.settingsChartRow)).getText().toString());

        // The next start keeps Turkish: the config's Turkish titles and the news asked for in Turkish;
        // the broker session times out after 30 minutes (the user's setting PortfolioTimeoutManager reads).
        StartProgram.open(new android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER)
                .setClassName(org.robolectric.RuntimeEnvironment.getApplication(), "com.evrozo.mobileiq.view.splash.SplashActivity"));
        StartProgram.open(SessionJobsTest.nextScreen());
        main = StartProgram.open(SessionJobsTest.nextScreen());
        again = SideMenuTaps.open(main, main.getString(R.string.strSetting));
        assertEquals("Language: Türkçe", ((TextView) again.findViewById(R.id.settingsLanguageRow)).getText().toString());
        assertEquals("Portfolio timeout: 30 dakika", ((TextView) again.findViewById(R.id.settingsPortfolioTimeoutRow)).getText().toString());
        // Dark again: the next screen takes the dark palette back.
        again.findViewById(R.id.settingsThemeRow).performClick();
        pick(0);
        again = SideMenuTaps.open(main, main.getString(R.string.strSetting));
        assertEquals(darkPage, app.support.ThemeAttributeHelper.getThemeColor(again, R.attr.page_bg));
        assertEquals(darkText, ((TextView) again.findViewById(R.id.settingsThemeRow)).getCurrentTextColor());
        java.lang.reflect.Method logins = com.evrozo.mobileiq.di.AppComponentImpl.class.getDeclaredMethod("loginManager");
        logins.setAccessible(true);
        app.auth.session.LoginManager login = (app.auth.session.LoginManager) logins.invoke(BaseApplication.getAppComponent());
        assertEquals(1800, login.loadUserConfig().getK002().getData().getPortfolioTimeout());
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        StartProgram.settle();
        java.util.List<String> news = texts(main);
        assertTrue(news.toString(), news.stream().anyMatch(t -> t.endsWith("THY Kasım yolcu istatistiklerini açıkladı")));
    }

    @Test
    public void licencesAndTheirStoreLinkFromTheSideMenu() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity licences = SideMenuTaps.open(main, main.getString(R.string.strLicanceInfo));
        // demo's only licence in the stand-in's data is an expired Prime.
        assertTrue(texts(licences).toString(), texts(licences).contains("Prime"));

        // The update button opens the config's store link with the session; the store answers unpaid.
        licences.findViewById(R.id.btn_update_license).performClick();
        android.content.Intent store = SessionJobsTest.nextScreen();
        assertEquals(android.content.Intent.ACTION_VIEW, store.getAction());
        java.net.HttpURLConnection buy = (java.net.HttpURLConnection) new java.net.URL(store.getDataString()).openConnection();
        buy.setRequestMethod("POST");
        buy.setDoOutput(true);
        buy.getOutputStream().close();
        assertEquals(402, buy.getResponseCode());
    }

    @Test
    public void refreshConfigFromTheSideMenuFetchesTheConfigAgain() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        int before = stubs.config.ConfigServer.requests("android_prod.json");
        SideMenuTaps.row(main, main.getString(R.string.str_settings_refresh_config)).performClick();
        for (int i = 0; i < 10 && stubs.config.ConfigServer.requests("android_prod.json") == before; i++) StartProgram.settle();
        assertEquals(before + 1, stubs.config.ConfigServer.requests("android_prod.json"));
    }

    /** The row at this position of the first list under the root, laid out. */
    private static android.view.View row(android.view.View root, int position) {
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>(java.util.List.of(root));
        while (!(todo.peek() instanceof androidx.recyclerview.widget.RecyclerView)) {
            android.view.View v = todo.poll();
            if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        return ((android.view.ViewGroup) todo.peek()).getChildAt(position);
    }

    /** Taps a row of the choice dialog the screen shows. */
    public static void pick(int row) throws Exception {
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, row, row);
        StartProgram.settle();
    }

    /** The texts the screen shows, after a layout of its whole window. */
    static java.util.List<String> texts(Activity a) {
        android.view.View root = a.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(android.view.View v, java.util.List<String> out) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the main screen's bottom tab with the given title. */
    static void tab(Activity main, String title) throws Exception {
        ((android.view.View) find(main.getWindow().getDecorView(), title).getParent()).performClick();
        StartProgram.settle();
    }

    /** Taps the list row showing this text and opens the screen it started. */
    private static Activity tapListRow(Activity screen, String text) throws Exception {
        texts(screen); // laid out
        android.view.View row = find(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        row.performClick();
        StartProgram.settle();
        return StartProgram.open(SessionJobsTest.nextScreen());
    }

    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View t = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void tabsCmsSendLogAboutContactAndFundPages() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");

        // The warrant tab shows the config's warrant menus.
        tab(main, "Warrants");
        assertTrue(texts(main).toString(), texts(main).containsAll(java.util.List.of("Warrant Ranking", "Warrant Calculator", "Warrant Order")));
        // Its web page entry (OPEN_WEBVIEW in the config) opens the page in the web view screen.
        Activity page = tapListRow(main, "Warrant Guide");
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/warrantguide.html"));
        // Its CMS entry lists the CMS service's contents of the entry's category; a row opens that content.
        Activity notes = tapListRow(main, "Research Notes");
        assertTrue(texts(notes).toString(), texts(notes).containsAll(java.util.List.of("Market Summary", "Weekly Strategy", "Model Portfolio")));
        Activity note = tapListRow(notes, "Weekly Strategy");
        assertTrue(texts(note).toString(), texts(note).contains("Weekly Strategy"));
        // The model portfolio's item shows the weights the CMS service serves.
        Activity portfolio = tapListRow(notes, "Model Portfolio");
        String shown = new String(android.util.Base64.decode(shadowOf((android.webkit.WebView) portfolio.findViewById(R.id.web_view)).getLastLoadData().data, 0), java.nio.charset.StandardCharsets.UTF_8);
        assertEquals("<p>THYAO %30, GARAN %40, ASELS %30</p>", shown);

        // Send log: a description, then "send" hands the zipped log folder to an e-mail app.
        Activity logSend = SideMenuTaps.open(main, main.getString(R.string.str_settings_send_log));
        ((TextView) logSend.findViewById(R.id.logSendDescriptionInput)).setText("Prices stopped after sign-in");
        logSend.findViewById(R.id.logSendSendButton).performClick();
        StartProgram.settle();
        android.content.Intent mail = SessionJobsTest.nextScreen();
        android.content.Intent send = mail.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(android.content.Intent.EXTRA_STREAM)).getScheme());
        // The mail's lines name what they hold: the description, the app's version, the customer number.
        String body = send.getStringExtra(android.content.Intent.EXTRA_TEXT);
        assertTrue(body, body.startsWith("Description: Prices stopped after sign-in\n\nApp version: 1.0.6\n") && body.contains("\nCustomer number: demo\n"));
        // To the config's log recipients, the log folder zipped with a password.
        org.junit.Assert.assertArrayEquals(new String[]{"support@127.0.0.1"}, send.getStringArrayExtra(android.content.Intent.EXTRA_EMAIL));
        assertTrue(new net.lingala.zip4j.core.ZipFile(new java.io.File(main.getFilesDir(), "zip/Log.zi")).isEncrypted());

        Activity about = SideMenuTaps.open(main, main.getString(R.string.strMatriksInfo));
        // The config's about page (K002.about of the chosen language).
        assertTrue(shadowOf((android.webkit.WebView) about.findViewById(R.id.wVAbout)).getLastLoadedUrl().endsWith("/about.txt"));

        Activity contact = SideMenuTaps.open(main, main.getString(R.string.str_contact));
        contact.findViewById(R.id.rl_phone).performClick();
        android.content.Intent dial = SessionJobsTest.nextScreen();
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.str_matriks_iq_phone), dial.getDataString());

        // Research > Pension funds: the config's fund pages, the first shown; a tab shows another.
        Activity funds = SideMenuTaps.open(main, main.getString(R.string.strResearch), main.getString(R.string.menu_bes_funds));
        android.webkit.WebView fundPage = funds.findViewById(R.id.besMainFragment_webView);
        assertTrue(shadowOf(fundPage).getLastLoadedUrl().endsWith("/funds.html?page=returns"));
        row(funds.getWindow().getDecorView(), 2).performClick();
        assertTrue(shadowOf(fundPage).getLastLoadedUrl().endsWith("/funds.html?page=comparison"));
    }
}
