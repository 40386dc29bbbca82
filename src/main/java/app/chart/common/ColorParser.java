package app.chart.common;

import java.util.Locale;

/**
 * Colours as the chart XML stores them: hex "rrggbbaa" (alpha last, as the "rgba" attribute
 * name says). Reading also takes "rrggbb" (opaque) and a leading '#'.
 */
public final class ColorParser {
    private ColorParser() {
    }

    /** Android ARGB int from "rrggbbaa" / "rrggbb"; throws NumberFormatException on bad input. */
    public static int parseColor(String rgba) {
        String s = rgba.trim();
        if (s.startsWith("#")) s = s.substring(1);
        if (s.length() == 6) s = s + "ff";
        if (s.length() != 8) throw new NumberFormatException("Bad colour: " + rgba);
        long v = Long.parseLong(s, 16);
        int rgb = (int) (v >>> 8) & 0xFFFFFF;
        int a = (int) (v & 0xFF);
        return (a << 24) | rgb;
    }

    public static int parse(String rgba) {
        return parseColor(rgba);
    }

    /** "rrggbbaa" of an Android ARGB int. */
    public static String format(int argb) {
        return String.format(Locale.US, "%06x%02x", argb & 0xFFFFFF, (argb >>> 24) & 0xFF);
    }

    public static String toHex(int argb) {
        return format(argb);
    }

    public static String toHexString(int argb) {
        return format(argb);
    }

    /** True when the colour's perceived brightness (ITU-R BT.601) is below half. */
    public static boolean isDark(int argb) {
        int r = (argb >> 16) & 0xFF, g = (argb >> 8) & 0xFF, b = argb & 0xFF;
        return (0.299 * r + 0.587 * g + 0.114 * b) / 255 < 0.5;
    }
}
