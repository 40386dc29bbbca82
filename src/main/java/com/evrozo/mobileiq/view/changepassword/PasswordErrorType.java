/*
 * Error kinds that the view maps to localized messages. OTHERERROR shows the given message
 * instead.
 */
package com.evrozo.mobileiq.view.changepassword;

public enum PasswordErrorType {
    EMPTYPASSWORD,
    EMPTYNEWPASSWORD,
    EMPTYNEWPASSWORDAGAIN,
    WRONGPASSWORD,
    MISSMATCHPASSWORD,
    OTHERERROR,
    SAMEPASSWORDERROR,
    MINSIZEPASSWORDERROR
}
