/*
 * Builds and sends a diagnostic log e-mail from a support screen. View callbacks store a picked
 * screenshot, a fallback recipient and a password seed in fields. submitBasicRegistration then
 * saves the screenshot into the log directory and zips that directory with a password derived from
 * the session crypto key. It opens a send chooser with the zip attached. submitFullRegistration
 * first encrypts the user's name, e-mail and phone with the same derived key and appends them to
 * stored history; when the extra-fields flag is set, their plain text also heads the mail body.
 */
package app.logsend;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;

import app.auth.session.ConfigManager;
import app.format.LocaleFormatter;
import app.logging.LogLevel;
import app.logging.Logger;
import app.nav.BasePresenter;
import app.nav.ClientIdentity;
import app.registration.LogSendStrings;
import app.registration.model.UserInformation;
import app.registration.storage.UserInformationStorage;
import app.storage.StorageLocations;
import app.support.AesGcmCipher;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.Date;
import java.util.List;

public class LogSendPresenter extends BasePresenter<RegistrationView> implements LoginPresenter {

    private final ConfigManager configManager;
    private final StorageLocations storageProvider;
    private final ClientIdentity sessionInfo;
    private final Logger logger;
    private final PushTokenProperty pushToken;
    private final LocaleFormatter dateFormatter;
    /**
     * Set on each basic submit from the session store and read by deleteScreenshot. Before the
     * first submit it is null, so java.io.File resolves the screenshot name alone.
     */
    private String logPath;
    /**
     * Set by openPrivacyUrl. It is the second half of the zip and storage password seed when the
     * app config or its K001 block is absent.
     */
    private String userInfo;
    /**
     * Set by openTermsUrl. It becomes the only recipient when getMailRecipients returns an empty
     * array.
     */
    private String mailAddress;
    /**
     * Paired with screenshot: the image is written to the log folder only when both are set and
     * the name is non-empty.
     */
    private String screenshotName;
    private Bitmap screenshot;
    private static final String separator = System.getProperty("file.separator");
    /**
     * Built by saveLogEntry and prepended to the body only while kvkkAccepted is true. A later
     * basic submit reuses the last header built.
     */
    private String logHeader = "";
    private boolean kvkkAccepted;
    private final UserInformationStorage logStorage;

    public LogSendPresenter(PushTokenProperty pushToken,
                            ConfigManager configManager,
                            StorageLocations storageProvider,
                            ClientIdentity sessionInfo,
                            Logger logger,
                            UserInformationStorage logStorage,
                            LocaleFormatter dateFormatter) {
        this.logger = logger;
        this.configManager = configManager;
        this.storageProvider = storageProvider;
        this.sessionInfo = sessionInfo;
        this.dateFormatter = dateFormatter;
        this.pushToken = pushToken;
        this.logStorage = logStorage;
    }

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {
    }

    /**
     * Writes Log.zi under zipDirPath, adding the whole logDirPath folder with its subfolders. If
     * the target folder cannot be created nothing is written and nothing is reported. On
     * ZipException the view gets onViewReady, but the caller carries on and builds the attachment
     * URI anyway.
     */
    private void zipLogFile(String logDirPath, String zipDirPath) {
        String fileName = zipDirPath + separator + "Log.zi";

        File targetFolder = new File(zipDirPath);
        if (ensureDirectory(targetFolder)) {
            try {
                ZipFile zipFile = new ZipFile(fileName);
                ZipParameters params = new ZipParameters();

                // Deflate, level 5, standard zip encryption with a password derived from the crypto key
                params.setCompressionMethod(8);
                params.setCompressionLevel(5);
                params.setEncryptFiles(true);
                params.setEncryptionMethod(0);
                // Must match the key derivation in saveLogEntry, so the zip and the stored entries
                // share one password. Changing one without the other splits them.
                if (isNotNull(configManager.getAppConfig()) && isNotNull(configManager.getAppConfig().getK001()))
                    params.setPassword(AesGcmCipher.sha256Hex(sessionInfo.getCryptoKey() + configManager.getAppConfig().getK001().getLogInfo()));
                else
                    params.setPassword(AesGcmCipher.sha256Hex(sessionInfo.getCryptoKey() + userInfo));
                zipFile.addFolder(logDirPath, params);
            } catch (ZipException e) {
                if (getView() != null) {
                    getView().onViewReady();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Upper-cases the first letter after each whitespace run and leaves everything else untouched.
     * A non-letter does not clear the flag, so "1plus one" becomes "1Plus One". Null or empty
     * input is returned as given.
     */
    private String capitalizeWords(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        char[] chars = input.toCharArray();
        StringBuilder builder = new StringBuilder();

        boolean isStartOfSentence = true;
        for (char c : chars) {
            if (isStartOfSentence && Character.isLetter(c)) {
                builder.append(Character.toUpperCase(c));
                isStartOfSentence = false;
            } else {
                if (Character.isWhitespace(c))
                    isStartOfSentence = true;
                builder.append(c);
            }
        }

        return builder.toString();
    }

    /**
     * Returns true only when the path already is a directory or mkdirs creates it. It returns
     * false for null, for an existing plain file, and for a failed create.
     */
    private boolean ensureDirectory(File file) {
        if (file != null) {
            if (file.exists())
                return file.isDirectory();
            else
                return file.mkdirs();
        } else {
            return false;
        }
    }

    /**
     * Removes the screenshot copy from the log folder, so a later zip does not attach an image the
     * user dropped.
     */
    private void deleteScreenshot() {
        File screenShot = new File(logPath, "LogScreenShot" + ".jpg");
        if (screenShot.exists()) {
            screenShot.delete();
        }
    }

    /**
     * Gates both the personal-data header in the mail body and the info log line in
     * submitFullRegistration.
     */
    @Override
    public void setExtraFieldsEnabled(boolean state) {
        this.kvkkAccepted = state;
    }

    /**
     * Clears the picked image and deletes its saved copy, so the next submit takes the delete
     * branch instead of re-saving.
     */
    @Override
    public void cancel() {
        this.screenshotName = null;
        this.screenshot = null;
        deleteScreenshot();
        if (getView() != null)
            getView().showSuccessMessage("");
    }

    /**
     * Stores the argument as the fallback mail recipient; nothing is opened.
     */
    @Override
    public void openTermsUrl(String url) {
        this.mailAddress = url;
    }

    /**
     * Reads the file-system path from the media DATA column only to get a display name. The bitmap
     * is decoded separately from the URI stream. If the path is missing, the bitmap is still
     * replaced but screenshotName keeps its earlier value, possibly null. Any exception, including
     * a cursor with no rows, is logged and shown as a toast.
     */
    @Override
    public void handleImageSelected(Uri selectedImageUri, Context context) {
        if (getView() != null) {
            try {
                if (selectedImageUri != null) {
                    String wholeID = "";
                    final String[] imageColumns = {MediaStore.Images.Media.DATA};
                    final String imageOrderBy = null;
                    Cursor imageCursor = context.getContentResolver().query(selectedImageUri, imageColumns,
                            null, null, imageOrderBy);
                    if (isNotNull(imageCursor)) {
                        try {
                            imageCursor.moveToFirst();
                            wholeID = imageCursor.getString(imageCursor.getColumnIndex(imageColumns[0]));
                        } finally {
                            imageCursor.close();
                        }
                    }
                    InputStream stream = context.getContentResolver().openInputStream(selectedImageUri);
                    try {
                        screenshot = BitmapFactory.decodeStream(stream);
                    } finally {
                        if (stream != null) {
                            stream.close();
                        }
                    }
                    // With no path, the name from an earlier pick is kept. With none earlier it
                    // stays null and submit will not save the image.
                    if (!wholeID.isEmpty()) {
                        File file = new File(wholeID);
                        String wholeNameFile = file.getName();
                        screenshotName = wholeNameFile;
                    }
                    // The view receives the file name, which may be null as described above.
                    getView().showErrorMessage(screenshotName);
                } else {
                    String errorMessage = "Image Uri Null";
                    getView().showToast(errorMessage);
                }
            } catch (Exception e) {
                logger.logWithThrowable(LogLevel.ERROR, "LogSendPresenter", e.getMessage(), e);
                getView().showToast(e.getMessage());
            }
        }
    }

    private boolean isNotNull(Object field) {
        boolean notNull = true;
        if (field == null) {
            notNull = false;
        }
        return notNull;
    }

    /**
     * Replaces any existing LogScreenShot.jpg in logPath with a JPEG at quality 60. Failures are
     * only logged, and the submit continues without the image. The finally block covers the case
     * where compress throws before the explicit close.
     */
    private void saveScreenshot(String logPath, Bitmap screenShot) {
        OutputStream output = null;
        File dir = new File(logPath);
        File file = new File(dir, "LogScreenShot" + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            output = new FileOutputStream(file);
            screenShot.compress(Bitmap.CompressFormat.JPEG, 60, output);
            output.flush();
            output.close();
        } catch (Exception e) {
            logger.logMessage(LogLevel.ERROR, "LogSendPresenter", e.getMessage());
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Avoids repeating the manufacturer when the model already starts with it, comparing
     * case-sensitively. With manufacturer "acme": model "acme x1" gives "Acme x1", model "X1"
     * gives "Acme X1", and manufacturer "Acme" with model "acme x1" gives "Acme acme x1".
     */
    private String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * Copies the configured log mail list into an array. When the config or its K001 block is
     * missing it returns an empty array, which the caller replaces with mailAddress.
     */
    private String[] getMailRecipients() {
        if (isNotNull(configManager.getAppConfig()) && isNotNull(configManager.getAppConfig().getK001())) {
            String[] arraySpinner = new String[configManager.getAppConfig().getK001().getLogMailList().size()];
            int len = configManager.getAppConfig().getK001().getLogMailList().size();
            for (int i = 0; i < len; i++) {
                arraySpinner[i] = configManager.getAppConfig().getK001().getLogMailList().get(i);
            }
            return arraySpinner;
        }
        return new String[]{};
    }

    /**
     * The entry is saved before the basic submit, so logHeader is built in time for the mail body.
     */
    @Override
    public void submitFullRegistration(String logSubject, String userName, String userMail, String providerKey, Context context, String version, String nameSurname, String email, String phoneNumber, boolean fromWebView) {
        if (kvkkAccepted) {
            logger.logMessage(LogLevel.INFO, "LogSendPresenter", "KVKK metni onaylandı.");
        }
        saveLogEntry(context, nameSurname, email, phoneNumber);
        submitBasicRegistration(logSubject, userName, userMail, providerKey, context, version, fromWebView);
    }

    /**
     * Encrypts each personal field with the same key derivation used for the zip password and
     * appends the entry, with a timestamp, to the stored list. The store is cleared before the new
     * list is written. If encryption throws, setValue is never reached and the store stays empty.
     */
    private void saveLogEntry(Context context, String nameSurname, String email, String phoneNumber) {
        List<UserInformation> userInformationList = logStorage.getValue();
        String currentDate = dateFormatter.formatDate(new Date(), "yyyyMMdd kk:mm:ss.SSSS");
        logHeader = context.getString(LogSendStrings.nameSurnameLabel) + " " + nameSurname + "\n"
                + context.getString(LogSendStrings.emailLabel) + " " + email + "\n"
                + context.getString(LogSendStrings.phoneNumberLabel) + " " + phoneNumber + "\n\n";
        String sessionKey;
        if (isNotNull(configManager.getAppConfig()) && isNotNull(configManager.getAppConfig().getK001())) {
            sessionKey = AesGcmCipher.sha256Hex(sessionInfo.getCryptoKey() + configManager.getAppConfig().getK001().getLogInfo());
        } else {
            sessionKey = AesGcmCipher.sha256Hex(sessionInfo.getCryptoKey() + userInfo);
        }
        try {
            logStorage.delete();
            userInformationList.add(new UserInformation(AesGcmCipher.encrypt(nameSurname, sessionKey), AesGcmCipher.encrypt(email, sessionKey), AesGcmCipher.encrypt(phoneNumber, sessionKey), currentDate));
            logStorage.setValue(userInformationList);
        } catch (GeneralSecurityException e) {
            logger.logWithThrowable(LogLevel.ERROR, "LogSendPresenter", e.getMessage(), e);
        }
    }

    /**
     * Does nothing without a view. Otherwise it shows the loader, prepares the screenshot, builds
     * the body, re-creates the zip, grants access and launches the chooser, then hides the loader.
     */
    @Override
    public void submitBasicRegistration(String logSubject, String userName, String userMail, String providerKey, Context context, String version, boolean fromWebView) {
        if (getView() != null) {
            getView().showLoader();
            // The FileProvider authority must equal the one the app declares for this provider
            // key, or getUriForFile fails.
            String logAuthority = providerKey + ".fileprovider";
            // Both paths come from the session store. With the empty default, logPath is just the
            // separator.
            logPath = storageProvider.getSessionStore().getString("freamwork_log_path", "") + separator;
            String zipFilePath = storageProvider.getSessionStore().getString("freamwork_file_path", "") + separator + "zip";
            // Saving or deleting keeps the zipped folder in line with the current pick.
            if (isNotNull(screenshot) && isNotNull(screenshotName) && !screenshotName.isEmpty())
                saveScreenshot(logPath, screenshot);
            else
                deleteScreenshot();
            String logBody = kvkkAccepted ? logHeader : "";
            logBody += context.getString(LogSendStrings.userNameLabel) + " " + userName + "\n\n"
                    + context.getString(LogSendStrings.userMailLabel) + " " + userMail + "\n"
                    + context.getString(LogSendStrings.deviceLabel) + " " + getDeviceModel() + " - " + Build.VERSION.RELEASE + "\n";
            if (isNotNull(version) && !version.isEmpty()) {
                logBody += context.getString(LogSendStrings.versionLabel) + " " + version + "\n";
            }
            logBody += context.getString(LogSendStrings.clientIdLabel) + " " + sessionInfo.getClientId() + "\n"
                    + context.getString(LogSendStrings.cryptoKeyLabel) + " " + sessionInfo.getCryptoKey() + "\n"
                    + context.getString(LogSendStrings.notificationStatusLabel) + " " + (NotificationManagerCompat.from(context).areNotificationsEnabled() ? context.getString(LogSendStrings.notificationsOn) : context.getString(LogSendStrings.notificationsOff)) + "\n"
                    + context.getString(LogSendStrings.pushTokenLabel) + " " + pushToken.getValue();
            // The old archive is removed first so zip4j creates a new file rather than adding to
            // the existing one.
            File logFile = new File(zipFilePath, "Log.zi");
            if (logFile.exists()) {
                logFile.delete();
            }
            zipLogFile(logPath, zipFilePath);
            // The URI is built from the expected file path, whether or not zipping succeeded.
            Uri logAttachment = FileProvider.getUriForFile(context, logAuthority, logFile);
            String[] logEmails = getMailRecipients();
            Intent logIntent;
            // The mailto selector limits the chooser to mail handlers, while the ACTION_SEND
            // intent carries the recipients, subject, body and attachment.
            Intent logIntentGmail = new Intent(Intent.ACTION_SENDTO);
            logIntentGmail.setData(Uri.parse("mailto:"));
            logIntent = new Intent(Intent.ACTION_SEND);
            if (logEmails.length == 0)
                logEmails = new String[]{mailAddress};
            logIntent.putExtra(Intent.EXTRA_EMAIL, logEmails);
            logIntent.putExtra(Intent.EXTRA_SUBJECT, logSubject);
            logIntent.putExtra(Intent.EXTRA_STREAM, logAttachment);
            logIntent.putExtra(Intent.EXTRA_TEXT, logBody);
            logIntent.setSelector(logIntentGmail);
            // Each app that can handle the intent gets read and write access to the content URI.
            // Without this grant, the chosen app cannot open the attachment.
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(logIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                context.grantUriPermission(resolveInfo.activityInfo.packageName, logAttachment, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // When called from a web view, the chooser is launched through the view instead of the
            // passed context.
            if (!fromWebView) {
                context.startActivity(Intent.createChooser(logIntent, context.getString(LogSendStrings.sendChooserTitle)));
            } else {
                getView().startIntent(Intent.createChooser(logIntent, context.getString(LogSendStrings.sendChooserTitle)));
            }
            getView().hideLoader();
        }
    }

    /**
     * Stores the argument as the fallback password seed; nothing is opened.
     */
    @Override
    public void openPrivacyUrl(String url) {
        this.userInfo = url;
    }
}
