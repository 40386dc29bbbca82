/*
 * Presenter contract driven by RegistrationFormFragment. It opens the terms and privacy URLs,
 * handles image selection and cancel, and takes basic or full registration submissions. The full
 * form also carries a description, a nickname and an optional field.
 */
package app.logsend;

import android.content.Context;
import android.net.Uri;

import app.nav.Presenter;

public interface LoginPresenter extends Presenter<RegistrationView> {

    void cancel();

    void openTermsUrl(String digitTermsUrl);

    void handleImageSelected(Uri selectedImage, Context context);

    void openPrivacyUrl(String digitPrivacyUrl);

    void submitFullRegistration(String countryCodeString, String message, String phoneNo, String zoneId, Context context, String locale, String desc, String nickName, String optionalField1, boolean acceptPromotion);

    void submitBasicRegistration(String countryCodeString, String message, String phoneNo, String zoneId, Context context, String locale, boolean acceptPromotion);

    void setExtraFieldsEnabled(boolean extraFields);
}
