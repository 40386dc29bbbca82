/*
 * Assigns the fragment's package-private presenter and language-property fields; the presenter
 * must be set before the fragment's view is created.
 */
package com.evrozo.mobileiq.view.symboldetail.general;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

public final class SymbolGeneralFragmentInjector {
    public static void injectPresenter(SymbolGeneralFragment fragment, SymbolGeneralPresenter object) {
        fragment.presenter = object;
    }

    public static void injectLanguageProperty(SymbolGeneralFragment fragment, SelectedLanguageProperty object) {
        fragment.selectedLanguageProperty = object;
    }
}
