package stubs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: {@code mvn test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the stand-in servers, points the app's config URL setting at the config stand-in, creates
 * the Application (the manifest's MatriksIqApplication, made by Robolectric) and the launcher
 * SplashActivity, then follows every screen the app opens by itself. For each screen it writes
 * target/screens/NN-Name.png and NN-Name.txt (the view tree: class, id, text).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    static final String PREFS = "com.evrozo.mobile.framework.sharedpref";
    static final String LAUNCHER = "com.evrozo.mobileiq.view.splash.SplashActivity";
    static final int MAX_SCREENS = 12;

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    @Test
    public void run() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        startHost();
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LAUNCHER);
        Set<String> seen = new HashSet<>();
        for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
            Activity a = open(next);
            String name = String.format("%02d-%s", n, a.getClass().getSimpleName());
            capture(a, new File(dir, name));
            System.out.println("screen " + name);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && !seen.add(next.getComponent() + String.valueOf(next.getExtras()))) break;
        }
    }

    /** Starts the stand-ins and writes the config URL setting, as a host would before the launch. */
    public static void startHost() {
        Stubs.startAll();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(PREFS, 0).edit()
                .putString("CONFIG_URL", Ports.url(Ports.CONFIG) + "mobile/config/android_prod.json").commit();
        // The push stand-in hands the app's messaging service its registration token, as FCM does at the first start.
        stubs.push.PushServer.shared().attach(Robolectric.setupService(com.evrozo.mobileiq.service.push.IQMessagingService.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the program from the launcher and goes through the screens a user meets on the way to
     * the main screen (language, market and agreement on a first run, the login screen, the banner), signing
     * in with the given broker account of the bridge stand-in; returns the main screen.
     */
    public static Activity toMainScreen(String user, String password) throws Exception {
        return toMainScreen(user, password, 0);
    }

    /** As above, picking the market at this position (0 Turkey, 1 Georgia) on the first run's market screen. */
    public static Activity toMainScreen(String user, String password, int market) throws Exception {
        startHost();
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, LAUNCHER));
        for (int step = 0; step < 40; step++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                settle();
                continue;
            }
            String screen = next.getStringExtra("Fragment") != null ? next.getStringExtra("Fragment") : next.getComponent().getClassName();
            Activity a = open(next);
            if (screen.endsWith(".LanguageSelectionFragment") || screen.endsWith(".UserAgreementFragment") || screen.endsWith(".MarketSelectFragment")) {
                if (screen.endsWith(".LanguageSelectionFragment")) {
                    // English, the second entry after the default Turkish.
                    ((android.widget.Spinner) a.findViewById(com.evrozo.mobileiq.R.id.spnLanguageSelection)).setSelection(1);
                    settle();
                } else if (screen.endsWith(".MarketSelectFragment")) {
                    ((android.widget.Spinner) a.findViewById(com.evrozo.mobileiq.R.id.spn_market)).setSelection(market);
                    settle();
                }
                a.findViewById(com.evrozo.mobileiq.R.id.tvOkBtn).performClick();
                settle();
                shadowOf(splash).receiveResult(next, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            } else if (screen.endsWith(".LoginFragment")) {
                ((TextView) a.findViewById(com.evrozo.mobileiq.R.id.etUserName)).setText(user);
                ((TextView) a.findViewById(com.evrozo.mobileiq.R.id.etPassword)).setText(password);
                a.findViewById(com.evrozo.mobileiq.R.id.tvOkBtn).performClick();
            } else if (screen.endsWith(".MainActivity")) {
                return a;
            }
            settle();
        }
        throw new AssertionError("the main screen did not open");
    }

    /** Creates the activity of the intent, runs it to resumed, and lets its work and the stand-ins' answers arrive. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        settle();
        return a;
    }

    /** Runs the main looper until the app's background calls (real HTTP to the stand-ins) have answered. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A second of the app's clock passes too, as between two taps of a user.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    public static void capture(Activity a, File base) throws IOException {
        View root = a.getWindow().getDecorView();
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(base.getPath() + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter pw = new PrintWriter(base.getPath() + ".txt", "UTF-8")) {
            pw.println(a.getClass().getName());
            dump(root, pw, "");
        }
    }

    static void dump(View v, PrintWriter pw, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        pw.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), pw, indent + "  ");
        }
    }
}
