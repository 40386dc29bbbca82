/*
 * Three integer button identifiers assigned in a static block, so callers read the values at run
 * time.
 */
package app.res.ids;

public final class ButtonIds {
   public static final int cancelButtonId;
   public static final int okButtonId;
   public static final int retryButtonId;

   static {
      okButtonId = 2131099954;
      cancelButtonId = 2131099955;
      retryButtonId = 2131099956;
   }
}
