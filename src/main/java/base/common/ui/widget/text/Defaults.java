package base.common.ui.widget.text;

/** Default text look of new chart text annotations: the font family name and size in points. */
public final class Defaults {
    public static final String fontName = "sans-serif";
    public static final int textSize = 12;

    private Defaults() {}
}
