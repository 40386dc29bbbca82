/*
 * Holds one integer resource identifier as a compile-time constant.
 */
package app.common.resources;

public final class CommonResourceIds {
    public static final int resourceId = 2131034121;
}
