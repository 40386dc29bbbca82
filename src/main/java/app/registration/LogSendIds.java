/*
 * Exposes the log-send form's inputs, buttons, layouts and texts as named constants.
 */
package app.registration;

import com.evrozo.mobileiq.R;

/**
 * View ids of the log-send form that LogSendView looks up.
 */
public final class LogSendIds {

    /**
     * The description text input.
     */
    public static final int descriptionInput = R.id.logSendDescriptionInput;
    public static final int sendButton = R.id.logSendSendButton;
    /**
     * The attach button, together with the attachment layout and the screenshot view.
     */
    public static final int attachButton = R.id.logSendAttachButton;
    /**
     * The KVKK layout, together with its checkbox and text.
     */
    public static final int kvkkLayout = R.id.logSendKvkkLayout;
    public static final int attachLayout = R.id.logSendAttachLayout;
    public static final int screenshotView = R.id.logSendScreenshotView;
    /**
     * The subject, email and name text inputs.
     */
    public static final int subjectInput = R.id.logSendSubjectInput;
    public static final int emailInput = R.id.logSendEmailInput;
    public static final int nameInput = R.id.logSendNameInput;
    public static final int kvkkCheckBox = R.id.logSendKvkkCheckBox;
    /**
     * The send layout, followed by the title and info texts.
     */
    public static final int sendLayout = R.id.logSendSendLayout;
    public static final int kvkkText = R.id.logSendKvkkText;
    public static final int titleText = R.id.logSendTitleText;
    public static final int infoText = R.id.logSendInfoText;
}
