/*
 * Holds the layout resource id returned by RegistrationFormFragment.getLayoutResId.
 */
package app.registration;

import com.evrozo.mobileiq.R;

public final class LayoutIds {

    public static final int layoutId = R.layout.logsend_layout_rv;
}
