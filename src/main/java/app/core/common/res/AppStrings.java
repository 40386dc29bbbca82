package app.core.common.res;

import com.evrozo.mobileiq.R;

/** String resources the shared data classes read (the language names). */
public final class AppStrings {
    public static final int LANGUAGE_TR = R.string.language_tr;
    public static final int LANGUAGE_EN = R.string.language_en;

    private AppStrings() {
    }
}
