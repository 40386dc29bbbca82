/*
 * Presenter contract for the language screen: load the choices, then resolve a selected index.
 */
package com.evrozo.mobileiq.view.language;

import app.nav.Presenter;

public interface LanguageSelectionPresenter extends Presenter<LanguageSelectionView>{
    void loadLanguages();
    void selectLanguage(int selectedIndex);
}
