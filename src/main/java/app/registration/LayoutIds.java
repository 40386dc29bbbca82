package app.registration;

/**
 * Holds the layout resource that RegistrationFormFragment inflates.
 */
public final class LayoutIds {

    public static final int layoutId = R.layout.logsend_layout_rv;
}
