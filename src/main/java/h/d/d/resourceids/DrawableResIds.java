/*
 * Holds one drawable resource id as a fixed literal compile-time constant.
 */
package h.d.d.resourceids;

public final class DrawableResIds {

    public static final int resId = 2131165394;

}
