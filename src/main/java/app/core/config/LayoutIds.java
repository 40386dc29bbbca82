/*
 * A single int constant, layoutPrimary, used by name.
 */
package app.core.config;

public final class LayoutIds {
    public static final int layoutPrimary = 2131558619;
}
