/*
 * Resources and callbacks the registration form fragment needs: link texts, button backgrounds,
 * error display and close handling.
 */
package app.registration.form;

import android.graphics.drawable.Drawable;

public interface RegistrationFormHelper {
    String[] getLinkTexts();

    void onLinkClicked();

    Drawable getEnabledBackground();

    Drawable getDisabledBackground();

    void showError(String message);

    void onCloseClicked();
}
