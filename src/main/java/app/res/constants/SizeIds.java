package app.res.constants;

/**
 * Set in a static block, so callers read the values at run time. The fragment transition animations
 * (written as 0x7f01000c..f), as their R.anim ids.
 */
public final class SizeIds {
   public static final int sizeLarge;
   public static final int sizeMedium;
   public static final int sizeSmall;
   public static final int sizeXLarge;

   static {
      sizeSmall = com.evrozo.mobileiq.R.anim.sizeids_sizesmall;
      sizeMedium = com.evrozo.mobileiq.R.anim.sizeids_sizemedium;
      sizeLarge = com.evrozo.mobileiq.R.anim.sizeids_sizelarge;
      sizeXLarge = com.evrozo.mobileiq.R.anim.sizeids_sizexlarge;
   }
}
