/*
 * Constant resource ids: two fixed integers and an alias for the calculator layout.
 */
package app.warrant.res;

public final class IdRes {

    public static final int FIRST_RES_ID = 2131558881;
    public static final int SECOND_RES_ID = 2131558882;
    public static final int calculator_layout = com.evrozo.mobileiq.R.layout.option_calculator_layout;
}
