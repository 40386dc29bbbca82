package stubs;

/**
 * The 127.0.0.1 ports of the stand-in servers. The system property
 * {@code stubs.portOffset} shifts them all, so that two runs on one machine don't collide; each
 * test fork ({@code stubs.fork}, surefire's fork number) shifts them again.
 */
public final class Ports {
    public static final String HOST = "127.0.0.1";
    public static final int CONFIG = port(18080);
    public static final int BRIDGE = port(18081);
    public static final int ANALYST = port(18082);
    public static final int MQTT = port(18883);
    public static final int MQTT_ARF = port(18884);
    public static final int CMS = port(18084);
    public static final int CALENDAR = port(18085);
    public static final int CURRENCY = port(18086);
    public static final int PUSH = port(18087);
    public static final int CHART_LICENCE = port(18088);
    public static final int FORMATION = port(18090);
    public static final int TWITTER = port(18091);

    private static int port(int base) {
        return base + Integer.getInteger("stubs.portOffset", 0) + 20 * Integer.getInteger("stubs.fork", 0);
    }

    public static String url(int port) {
        return "http://" + HOST + ":" + port + "/";
    }

    private Ports() {
    }
}
