/*
 * Exposes the labels and messages of the log mail and the log-send form as string resource ids.
 */
package app.registration;

import com.evrozo.mobileiq.R;

/**
 * Texts of the log mail and the log-send form.
 */
public final class LogSendStrings {

    /**
     * The labels for the client id and the crypto key.
     */
    public static final int clientIdLabel = R.string.logSendClientIdLabel;
    public static final int cryptoKeyLabel = R.string.logSendCryptoKeyLabel;
    /**
     * The message for a description that is too short.
     */
    public static final int descriptionTooShort = R.string.logSendDescriptionTooShort;
    /**
     * The device, email and name-surname labels.
     */
    public static final int deviceLabel = R.string.logSendDeviceLabel;
    public static final int emailLabel = R.string.logSendEmailLabel;
    public static final int nameSurnameLabel = R.string.logSendNameSurnameLabel;
    /**
     * The notification status label and its on and off values.
     */
    public static final int notificationStatusLabel = R.string.logSendNotificationStatusLabel;
    public static final int notificationsOff = R.string.logSendNotificationsOff;
    public static final int notificationsOn = R.string.logSendNotificationsOn;
    /**
     * The phone number and push token labels.
     */
    public static final int phoneNumberLabel = R.string.logSendPhoneNumberLabel;
    public static final int pushTokenLabel = R.string.logSendPushTokenLabel;
    /**
     * The title of the send chooser.
     */
    public static final int sendChooserTitle = R.string.logSendSendChooserTitle;
    /**
     * The user mail, user name and version labels.
     */
    public static final int userMailLabel = R.string.logSendUserMailLabel;
    public static final int userNameLabel = R.string.logSendUserNameLabel;
    public static final int versionLabel = R.string.logSendVersionLabel;
}
