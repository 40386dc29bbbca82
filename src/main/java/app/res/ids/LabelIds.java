/*
 * One integer label identifier assigned in a static block, so callers read it at run time.
 */
package app.res.ids;

public final class LabelIds {
   public static final int labelId;

   static {
      labelId = 2131034121;
   }
}
