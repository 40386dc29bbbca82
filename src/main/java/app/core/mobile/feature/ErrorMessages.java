/*
 * Maps each kind of error to the string resource id of the text shown for it; the constants are
 * plain ids, and the text itself is resolved through a Context when shown.
 */
package app.core.mobile.feature;

import com.evrozo.mobileiq.R;

/**
 * Texts ErrorHandler gives each mapped error.
 */
public final class ErrorMessages {
    public static final int notFoundMessage = R.string.error_not_found;
    public static final int serverErrorMessage = R.string.error_server;
    public static final int networkMessage = R.string.error_network;
    public static final int emptyBodyMessage = R.string.error_empty_body;
    public static final int logoErrorMessage = R.string.error_logo;
    public static final int userAgreementMessage = R.string.error_user_agreement;
    public static final int versionMismatchMessage = R.string.error_version_mismatch;
    public static final int configLoadMessage = R.string.error_config_load;
    public static final int orderFailureMessage = R.string.error_order_failure;
    public static final int initializationMessage = R.string.error_initialization;
    public static final int unknownMessage = R.string.error_unknown;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ErrorMessages() {
    }
}
