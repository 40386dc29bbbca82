/*
 * One integer identifier, held as a compile-time constant inlined into callers.
 */
package app.res.ids;

public final class IconIds {
   public static final int iconId = 2131886490;
}
