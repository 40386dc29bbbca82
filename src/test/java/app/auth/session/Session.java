/*
 * Gives tests a polling wait and a config listener for the session classes, which report back
 * asynchronously. await keeps idling Robolectric's main looper so that callbacks posted there get
 * to run, and Listener turns ConfigManager's three outcomes into a done flag and an error.
 */
package app.auth.session;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.task.ResultException;

/** Waits for the façades' asynchronous callbacks (OkHttp threads, then the main looper). */
public final class Session {

    /**
     * Checks the condition, runs everything queued on the main looper, and sleeps 20 ms, for at
     * most 15000 ms in all. An interrupt ends the wait as a test failure.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the loop, so a result that lands during the
        // last sleep still passes.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * Every callback sets done, so a wait on it ends on success or failure alike. error stays null
     * only when onConfigReady was the one called.
     */
    public static final class Listener implements ConfigManager.ConfigListener {
        public volatile boolean done;
        volatile Object error;

        @Override
        public void onErrorMessage(String message) {
            error = message;
            done = true;
        }

        @Override
        public void onFailure(ResultException e) {
            error = e;
            done = true;
        }

        @Override
        public void onConfigReady() {
            done = true;
        }
    }

    private Session() {
    }
}
