/*
 * Two integer view identifiers assigned in a static block, so callers read them at run time.
 */
package app.res.constants;

public final class ViewIds {
   public static final int firstViewId;
   public static final int secondViewId;

   static {
      firstViewId = 2131362322;
      secondViewId = 2131362338;
   }
}
