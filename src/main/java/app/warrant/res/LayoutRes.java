/*
 * Single fixed integer constant used as a layout resource id.
 */
package app.warrant.res;

public final class LayoutRes {

    public final static int LAYOUT_RES = 2130903072;
}
