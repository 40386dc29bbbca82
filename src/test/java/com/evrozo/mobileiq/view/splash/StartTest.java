package com.evrozo.mobileiq.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCompatibilityWalFlags;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmenex.dumrul.db.Configs;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.Sector;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.banner.BannerActivity;
import com.evrozo.mobileiq.view.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.List;

import db.model.Column;
import db.model.ColumnType;
import db.model.Table;

import stubs.StartProgram;
import stubs.Stubs;

/**
 * The start command's first run, as a user goes through it: the launcher SplashActivity opens the
 * language screen (Turkish first: the app's default language, TR, is the locale by then), then the
 * user agreement with the text the config names, then the login screen; signing in with a broker
 * account of the stand-in opens the banner and then the main screen, whose My Page tab shows the
 * config's default watch list with the analyst stand-in's prices. On the way the platform stores the
 * config documents, the symbols (local database) and the day's log. The device is a rooted one (a
 * test-keys build): the splash warns once the language is chosen, and the user goes on. At the end
 * the system ends the process behind the main screen and brings the screen back in a new one, whose
 * config is not loaded: the app starts again from the splash.
 */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class StartTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Offline at the start: the splash says so; once the connection is back, its button checks again and the start goes on. */
    @Test
    public void noInternetAtTheStartUntilTheUserRetries() throws Exception {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.Network network = cm.getActiveNetwork();
        android.net.NetworkCapabilities online = cm.getNetworkCapabilities(network);
        shadowOf(cm).setNetworkCapabilities(network, null);
        StartProgram.startHost();
        Activity splash = StartProgram.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.evrozo.mobileiq.view.splash.SplashActivity"));
        androidx.appcompat.app.AlertDialog offline = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.no_internet_connection), ((TextView) offline.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, next());

        shadowOf(cm).setNetworkCapabilities(network, online);
        offline.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.settle();
        assertEquals("com.evrozo.mobileiq.view.language.LanguageSelectionFragment", next().getStringExtra("Fragment"));
    }

    @Test
    public void firstRunToTheMainScreen() throws Exception {
        org.robolectric.shadows.ShadowBuild.setTags("test-keys");
        StartProgram.startHost();
        Activity splash = StartProgram.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.evrozo.mobileiq.view.splash.SplashActivity"));

        Intent toLanguage = next();
        assertEquals("com.evrozo.mobileiq.view.language.LanguageSelectionFragment", toLanguage.getStringExtra("Fragment"));
        Activity language = StartProgram.open(toLanguage);
        Spinner spinner = language.findViewById(R.id.spnLanguageSelection);
        assertEquals("Türkçe", spinner.getAdapter().getItem(0));
        assertEquals("English", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        StartProgram.settle();
        language.findViewById(R.id.tvOkBtn).performClick();
        StartProgram.settle();
        assertEquals("en", shadowOf(language).getResultIntent().getStringExtra("selected_language"));
        shadowOf(splash).receiveResult(toLanguage, shadowOf(language).getResultCode(), shadowOf(language).getResultIntent());
        StartProgram.settle();
        // The default market (Turkey, the first entry), stored before the start goes on.
        Intent toMarket = next();
        assertEquals("com.evrozo.mobileiq.view.market.MarketSelectFragment", toMarket.getStringExtra("Fragment"));
        Activity market = StartProgram.open(toMarket);
        ((Spinner) market.findViewById(R.id.spn_market)).setSelection(0);
        StartProgram.settle();
        market.findViewById(R.id.tvOkBtn).performClick();
        StartProgram.settle();
        shadowOf(splash).receiveResult(toMarket, shadowOf(market).getResultCode(), shadowOf(market).getResultIntent());
        StartProgram.settle();
        android.app.AlertDialog root = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.strRootControlMessage), shadowOf(root).getMessage().toString());
        root.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick(); // "Continue"
        StartProgram.settle();

        Intent toAgreement = next();
        assertEquals("com.evrozo.mobileiq.view.agreement.UserAgreementFragment", toAgreement.getStringExtra("Fragment"));
        Activity agreement = StartProgram.open(toAgreement);
        assertTrue(((TextView) agreement.findViewById(R.id.tvUserAgreement)).getText().length() > 0);
        // The whole agreement is in view, so its OK button can be pressed.
        assertTrue(agreement.findViewById(R.id.tvOkBtn).isEnabled());
        agreement.findViewById(R.id.tvOkBtn).performClick();
        StartProgram.settle();
        shadowOf(splash).receiveResult(toAgreement, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        StartProgram.settle();

        Intent toLogin = next();
        assertEquals("com.evrozo.mobileiq.view.login2.LoginFragment", toLogin.getStringExtra("Fragment"));
        Activity login = StartProgram.open(toLogin);
        // The form asks for the user name first, then the password, which it hides.
        TextView userName = login.findViewById(R.id.etUserName), password = login.findViewById(R.id.etPassword);
        android.view.ViewGroup form = (android.view.ViewGroup) userName.getParent();
        assertTrue(form.indexOfChild(userName) < form.indexOfChild(password));
        assertEquals("User name", userName.getHint().toString());
        assertEquals("Password", password.getHint().toString());
        assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        assertEquals("Sign in", ((TextView) login.findViewById(R.id.tvOkBtn)).getText().toString());
        ((TextView) login.findViewById(R.id.etUserName)).setText("demo");
        // Without the password the form asks for it and stays.
        login.findViewById(R.id.tvOkBtn).performClick();
        StartProgram.settle();
        assertEquals("Enter your user name and password.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, next());
        ((TextView) login.findViewById(R.id.etPassword)).setText("demo123");
        login.findViewById(R.id.tvOkBtn).performClick();
        Activity main = bannerThenMain();
        assertEquals("BIST", ((TextView) main.findViewById(R.id.tv_naw_drawer_title)).getText().toString());
        // The side menu names the signed-in user and the app's version.
        assertEquals("User name: demo", ((TextView) main.findViewById(R.id.mainMenuView_textView_matriksId)).getText().toString());
        assertEquals("Version 1.0.6", ((TextView) main.findViewById(R.id.mainMenuView_textView_applicationVersion)).getText().toString());
        android.view.ViewGroup rows = main.findViewById(R.id.rvSymbolList);
        for (int i = 0; i < 10 && (i == 0 || !"99,15".equals(((TextView) rows.getChildAt(0).findViewById(R.id.column1)).getText().toString())); i++) {
            StartProgram.settle(); // the feed's first snapshot
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1600);
        }
        assertEquals("GARAN", ((TextView) rows.getChildAt(0).findViewById(R.id.column0)).getText().toString());
        assertEquals("99,15", ((TextView) rows.getChildAt(0).findViewById(R.id.column1)).getText().toString());
        // The list's header names its columns: the symbol, its price and its change.
        android.view.View header = main.findViewById(R.id.headerContainer);
        assertEquals(java.util.List.of("Symbol", "Price", "Change %"), java.util.List.of(
                ((TextView) header.findViewById(R.id.column0)).getText().toString(),
                ((TextView) header.findViewById(R.id.column1)).getText().toString(),
                ((TextView) header.findViewById(R.id.column2)).getText().toString()));

        // On the way the platform kept what the start loaded: the config documents, the symbols in
        // the local database, and the day's log file.
        java.io.File files = RuntimeEnvironment.getApplication().getFilesDir();
        assertTrue(new java.io.File(files, "Documents/AppConfig.json").length() > 0);
        java.io.File todaysLog = new java.io.File(files, "log/" + new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                .format(new java.util.Date()) + ".txt");
        assertTrue(todaysLog.length() > 0);
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().openOrCreateDatabase("BelmeNexIQ.db", 0, null)
                .rawQuery("SELECT COUNT(*) FROM mak_symbol", null)) {
            c.moveToFirst();
            assertTrue(c.getInt(0) > 0);
        }
        // The day's file leaves out the tags the app ignores there (the symbol cache's), which logcat shows;
        // the bridge traffic is logged with the credentials masked.
        java.util.List<org.robolectric.shadows.ShadowLog.LogItem> logcat = org.robolectric.shadows.ShadowLog.getLogs();
        assertTrue(logcat.stream().anyMatch(l -> "SymbolCacheManager".equals(l.tag)));
        java.util.List<String> fileLines = java.nio.file.Files.readAllLines(todaysLog.toPath());
        assertTrue(fileLines.stream().anyMatch(l -> l.contains("/BRIDGE-")));
        assertTrue(fileLines.stream().noneMatch(l -> l.contains("/SymbolCacheManager")));
        assertTrue(logcat.stream().anyMatch(l -> l.tag.startsWith("BRIDGE-") && l.msg.contains("Password=XXXXXX")));
        assertTrue(logcat.stream().noneMatch(l -> l.msg.contains("demo123")));

        // The system ends the process behind the main screen, then brings the screen back in a new process.
        android.os.Bundle saved = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, saved);
        org.robolectric.shadows.ShadowProcess.setPid(android.os.Process.myPid() + 1);
        Activity restored = org.robolectric.Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved).get();
        assertTrue(restored.isFinishing());
        Intent again = next();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The connection drops: the screen says so.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        main.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        StartProgram.settle();
        assertEquals(main.getString(R.string.no_internet_connection), ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * The user leaves the main screen; the system ends the process and later starts the main screen
     * again in a new one, without a saved state: the Application starts anew and its config is not
     * loaded, so the screen sends the user back through the splash (the stored market is set), which
     * signs in with the remembered password and opens the banner and the main screen again.
     */
    /** After a sign-in: waits for the banner, opens it, waits for the main screen and opens it. */
    private static Activity bannerThenMain() throws Exception {
        Intent toBanner = null;
        for (int i = 0; i < 20 && toBanner == null; i++) {
            StartProgram.settle();
            toBanner = next();
        }
        assertEquals(BannerActivity.class.getName(), toBanner.getComponent().getClassName());
        StartProgram.open(toBanner);
        Intent toMain = null;
        for (int i = 0; i < 10 && toMain == null; i++) {
            StartProgram.settle();
            toMain = next();
        }
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return StartProgram.open(toMain);
    }

    @Test
    public void configLostInANewProcessRestartsThroughTheSplash() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        org.robolectric.shadows.ShadowProcess.setPid(android.os.Process.myPid() + 1);
        RuntimeEnvironment.getApplication().onCreate();

        Activity back = org.robolectric.Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        assertTrue(back.isFinishing());
        Intent again = next();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        StartProgram.open(again);
        Activity main2 = bannerThenMain();
        assertEquals("BIST", ((TextView) main2.findViewById(R.id.tv_naw_drawer_title)).getText().toString());
        // The restart was the config check's (BaseActivity.onResume).
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream().anyMatch(l -> l.msg.endsWith("-> CONFIG_NOT_READY")));
    }

    /**
     * The app installed over an older version: the device keeps a version-1 BelmeNexIQ.db (tables as
     * that version made them from the entities, without the later multiSession, market name and
     * English market description columns). The start upgrades it step by step to version 3: the old
     * rows stay, the new columns are there and the symbols loaded at the start fill them. The file is
     * in place before the Application is created (it opens the database as it starts).
     */
    @Test
    @LazyApplication(LazyLoad.ON)
    public void startOverAVersion1Database() throws Exception {
        // Robolectric's data directory of the package (made before the Application is).
        java.io.File file = new java.io.File(RuntimeEnvironment.getTempDirectory().createIfNotExists("com.evrozo.mobileiq-dataDir").toFile(), "databases/BelmeNexIQ.db");
        file.getParentFile().mkdirs();
        // The platform's SQLite WAL flags as a device has them (the setting left empty), read here without
        // the Application, which opening a database would otherwise create first.
        SQLiteCompatibilityWalFlags.init("");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        List<String> later = List.of("multiSession", "marketNameTr", "marketNameEn", "descriptionEn");
        for (Class<?> entity : List.of(MAKSymbol.class, Configs.class, Member.class, Exchange.class, Sector.class, Market.class, MarketViop.class)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE " + entity.getAnnotation(Table.class).name() + " (_id TEXT PRIMARY KEY");
            for (java.lang.reflect.Field f : entity.getDeclaredFields()) {
                Column c = f.getAnnotation(Column.class);
                if (c == null || later.contains(c.name())) continue;
                String type = c.dataType() == ColumnType.REAL ? "REAL" : c.dataType() == ColumnType.TEXT || c.dataType() == ColumnType.STRING_LIST ? "TEXT" : "NUMERIC";
                sql.append(", ").append(c.name()).append(' ').append(type).append(c.isUnique() ? " UNIQUE" : "");
            }
            old.execSQL(sql.append(')').toString());
        }
        old.execSQL("INSERT INTO mak_symbol (_id, symbolCode, symbolDesc, exchangeId, deleted) VALUES ('x1', 'ESKI', 'Eski Sembol', 4, 0)");
        old.execSQL("INSERT INTO markets (_id, marketCode, description) VALUES ('x2', 'ESK', 'Eski Pazar')");
        old.setVersion(1);
        old.close();
        SQLiteCompatibilityWalFlags.reset();

        StartProgram.toMainScreen("demo", "demo123");

        assertEquals(file, RuntimeEnvironment.getApplication().getDatabasePath("BelmeNexIQ.db"));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(3, db.getVersion());
        try (Cursor kept = db.rawQuery("SELECT symbolDesc, multiSession, marketNameTr FROM mak_symbol WHERE symbolCode = 'ESKI'", null);
             Cursor market = db.rawQuery("SELECT description, descriptionEn FROM markets WHERE marketCode = 'ESK'", null);
             Cursor evening = db.rawQuery("SELECT COUNT(*) FROM mak_symbol WHERE multiSession = 1", null)) {
            assertTrue(kept.moveToFirst());
            assertEquals("Eski Sembol", kept.getString(0));
            assertEquals(0, kept.getInt(1));
            assertTrue(market.moveToFirst());
            assertEquals("Eski Pazar", market.getString(0));
            evening.moveToFirst();
            assertTrue(evening.getInt(0) > 0);
        }
        db.close();
    }
}
