/*
 * Collects style resource ids: two are fixed literals and one is taken from the generated R class.
 */
package h.d.d.resourceids;

import com.evrozo.mobileiq.R;

public final class StyleResIds {

    public static final int primaryStyle = 2131951858;

    public static final int secondaryStyle = 2131951856;

    public static final int symbolDialogStyle = R.style.symbolDialogStyle;

}
