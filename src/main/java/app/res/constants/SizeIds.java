package app.res.constants;

/**
 * Set in a static block, so callers read the values at run time. The four values are consecutive.
 */
public final class SizeIds {
   public static final int sizeLarge;
   public static final int sizeMedium;
   public static final int sizeSmall;
   public static final int sizeXLarge;

   static {
      sizeSmall = 2130771980;
      sizeMedium = 2130771981;
      sizeLarge = 2130771982;
      sizeXLarge = 2130771983;
   }
}
