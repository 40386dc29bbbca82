package app.chart2.util;

/** Text checks of the chart dialogs. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** A label with no text of its own (null or blank), which a default label stands in for. */
    public static boolean isPlaceholder(String text) {
        return text == null || text.trim().length() == 0;
    }
}
