/*
 * Holds four style identifiers as public compile-time int constants in a final class.
 */
package app.ui.resources;

public final class ResourceIds {
    public static final int styleTitle = 2131886922;
    public static final int styleBody = 2131886948;
    public static final int styleCaption = 2131886958;
    public static final int styleDialog = 2131887018;
}
