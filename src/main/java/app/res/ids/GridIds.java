/*
 * An array of three attribute identifiers. firstIndex 0, middleIndex 1 and lastIndex 2 address its
 * entries in declaration order.
 */
package app.res.ids;

public final class GridIds {
   public static final int[] styleableAttrs;
   public static final int firstIndex = 0;
   public static final int lastIndex = 2;
   public static final int middleIndex = 1;

   static {
      styleableAttrs = new int[]{
         2130969045,
         2130969080,
         2130969844
      };
   }
}
