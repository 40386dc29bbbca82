package com.evrozo.mobileiq.view.agreement;

import app.nav.View2;
import app.task.ResultException;

/**
 * View interface of the user agreement screen.
 */
public interface UserAgreementView extends View2 {

    void setAgreementText(String text);

    /**
     * Closes the host activity with RESULT_OK; does nothing once the fragment is detached.
     */
    void finishWithResult();

    void showError(ResultException error);

}
