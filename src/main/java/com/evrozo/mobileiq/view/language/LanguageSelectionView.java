/*
 * Callbacks the language presenter uses to fill the list, report a failure and hand back the
 * chosen code.
 */
package com.evrozo.mobileiq.view.language;

import app.nav.View2;
import app.task.ResultException;

public interface LanguageSelectionView extends View2{
    void showError(ResultException e);
    void finishWithSelection(String languageCode);
    void showLanguages(String[] languageLabels);
}
