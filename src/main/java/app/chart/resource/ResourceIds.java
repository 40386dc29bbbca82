/*
 * Integer resource ids for three layouts.
 */
package app.chart.resource;

public final class ResourceIds {

    public static final int primaryLayoutId;
    public static final int secondaryLayoutId;
    public static final int tertiaryLayoutId;

    static {
        primaryLayoutId = 2131558688;
        secondaryLayoutId = 2131558689;
        tertiaryLayoutId = 2131558867;
    }
}
