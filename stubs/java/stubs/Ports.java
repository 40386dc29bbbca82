package stubs;

/** The fixed 127.0.0.1 ports of the stand-in servers, shared by all parts. */
public final class Ports {
    public static final String HOST = "127.0.0.1";
    public static final int CONFIG = 18080;
    public static final int BRIDGE = 18081;
    public static final int ANALYST = 18082;
    public static final int MQTT = 18883;
    public static final int CMS = 18084;
    public static final int CALENDAR = 18085;
    public static final int CURRENCY = 18086;
    public static final int PUSH = 18087;
    public static final int CHART_LICENCE = 18088;
    public static final int FORMATION = 18090;
    public static final int TWITTER = 18091;

    public static String url(int port) {
        return "http://" + HOST + ":" + port + "/";
    }

    private Ports() {
    }
}
