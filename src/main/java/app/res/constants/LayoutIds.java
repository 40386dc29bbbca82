/*
 * Two integer identifiers held as compile-time constants, which the compiler inlines into callers.
 */
package app.res.constants;

public final class LayoutIds {
   public static final int primaryLayoutId = 2131558493;
   public static final int secondaryLayoutId = 2131558686;
}
