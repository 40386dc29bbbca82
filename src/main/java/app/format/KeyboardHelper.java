/*
 * Hides the soft keyboard by asking the input method service to hide input for the window that
 * holds the activity's decor view.
 */
package app.format;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

    /**
     * Klavye açıkken gizler.
     */
    public static void hideKeyboard(final Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
