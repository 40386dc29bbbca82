package stubs;

/**
 * Starts and stops every stand-in server that exists in stubs/.
 *
 * Convention: each stand-in is a class with {@code public static void start()} and
 * {@code public static void stop()}; they are found here by name, by reflection, so a
 * stand-in joins by existing. Known names: stubs.config.ConfigServer, stubs.bridge.BridgeServer,
 * stubs.analyst.AnalystServer, stubs.mqtt.MqttServer, stubs.cms.CmsServer, stubs.push.PushServer,
 * stubs.formation.FormationServer, stubs.twitter.TwitterServer, stubs.calendar.CalendarServer,
 * stubs.currency.CurrencyServer, stubs.chartlicence.ChartLicenceServer. Ports are in {@link Ports}.
 */
public final class Stubs {
    private static final String[] SERVERS = {
            "stubs.config.ConfigServer", "stubs.bridge.BridgeServer", "stubs.analyst.AnalystServer",
            "stubs.mqtt.MqttServer", "stubs.cms.CmsServer", "stubs.push.PushServer",
            "stubs.formation.FormationServer", "stubs.twitter.TwitterServer",
            "stubs.calendar.CalendarServer", "stubs.currency.CurrencyServer",
            "stubs.chartlicence.ChartLicenceServer"};

    private static boolean started;

    public static synchronized void startAll() {
        if (started) return;
        for (String name : SERVERS) call(name, "start");
        started = true;
    }

    public static synchronized void stopAll() {
        for (String name : SERVERS) call(name, "stop");
        started = false;
        forgetEventBusSubscribers();
        endClickInProgress();
    }

    /**
     * A tap's debounce flag is static and cleared by a main-looper task 500 ms later; a test that ends
     * sooner after its last tap leaves it set (Robolectric drops the task with the test), and every
     * debounced tap of the next test in the JVM is then ignored. The dropped task's work is done here.
     */
    private static void endClickInProgress() {
        try {
            java.lang.reflect.Field flag = Class.forName("app.ui.click.DebouncedClickListener").getDeclaredField("clickInProgress");
            flag.setAccessible(true);
            flag.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The test's app ends with it: none of its screens or listeners stays on the app's event bus, a
     * static one that the tests of one JVM share (else an earlier test's screen takes a later one's events).
     */
    private static void forgetEventBusSubscribers() {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        try {
            java.lang.reflect.Field subscribers = bus.getClass().getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object s : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) bus.unregister(s);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void call(String className, String method) {
        Class<?> c;
        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            java.lang.reflect.Method m = c.getMethod(method);
            // A stand-in started per test (instance start()) does not follow the convention yet: skipped here.
            if (!java.lang.reflect.Modifier.isStatic(m.getModifiers())) return;
            m.invoke(null);
        } catch (NoSuchMethodException e) {
            return;
        } catch (Exception e) {
            throw new IllegalStateException(className + "." + method + " failed", e);
        }
    }

    private Stubs() {
    }
}
