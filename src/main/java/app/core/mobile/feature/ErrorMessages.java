package app.core.mobile.feature;

import com.evrozo.mobileiq.R;

/**
 * Texts ErrorHandler gives each mapped error.
 */
public final class ErrorMessages {
    public static final int notFoundMessage = R.string.p2_error_not_found;
    public static final int serverErrorMessage = R.string.p2_error_server;
    public static final int networkMessage = R.string.p2_error_network;
    public static final int emptyBodyMessage = R.string.p2_error_empty_body;
    public static final int logoErrorMessage = R.string.p2_error_logo;
    public static final int userAgreementMessage = R.string.p2_error_user_agreement;
    public static final int versionMismatchMessage = R.string.p2_error_version_mismatch;
    public static final int configLoadMessage = R.string.p2_error_config_load;
    public static final int orderFailureMessage = R.string.p2_error_order_failure;
    public static final int initializationMessage = R.string.p2_error_initialization;
    public static final int unknownMessage = R.string.p2_error_unknown;

    private ErrorMessages() {
    }
}
