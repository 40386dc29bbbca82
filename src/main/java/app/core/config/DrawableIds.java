/*
 * Two int constants, drawableFirst and drawableSecond, used by name.
 */
package app.core.config;

public final class DrawableIds {
    public static final int drawableFirst = 2131231245;
    public static final int drawableSecond = 2131231300;
}
