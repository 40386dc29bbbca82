/*
 * Gives the view its list of language labels and turns a chosen index into a stored language
 * setting plus a code handed back through the view. Labels and codes are parallel arrays, so index
 * i selects label i and code i.
 */
package com.evrozo.mobileiq.view.language;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.nav.BasePresenter;
import app.task.ResultException;

import java.util.Locale;

public class LanguageSelectionPresenterImp extends BasePresenter<LanguageSelectionView> implements LanguageSelectionPresenter {

    private static String[] languageLabels = {"Türkçe", "English"};
    private static String[] languageCodes = {"tr", "en"};

    private SelectedLanguageProperty languageProperty;

    public LanguageSelectionPresenterImp(SelectedLanguageProperty languageProperty) {
        this.languageProperty = languageProperty;
    }

    @Override
    public void loadLanguages() {

        // On any device language other than "tr" the lists are reordered with English first. For
        // example, on a "de" device index 1 maps to "tr". The arrays are static, so the new order
        // is shared by every instance.
        if(!Locale.getDefault().getLanguage().equals("tr")) {
            languageLabels = new String[]{"English", "Türkçe"};
            languageCodes = new String[]{"en", "tr"};
        }


        getView().showLanguages(languageLabels);
    }

    @Override
    public void selectLanguage(int selectedIndex) {

        if(selectedIndex == -1) {
            getView().showError(new NoSelectionException());
            return;
        }

        // The setting is stored before the view is told to finish, so it is saved by the time the
        // code is returned.
        languageProperty.setValue(SelectedLanguageProperty.Language.getLanguage(languageCodes[selectedIndex]));
        getView().finishWithSelection(languageCodes[selectedIndex]);
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    public static class NoSelectionException extends ResultException {}
}
