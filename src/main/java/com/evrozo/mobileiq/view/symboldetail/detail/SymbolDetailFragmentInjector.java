/*
 * Static setters that fill SymbolDetailFragment's package-private dependencies. setPresenter must
 * run before the fragment's view is created, because onFragmentViewCreated calls the presenter
 * directly.
 */
package com.evrozo.mobileiq.view.symboldetail.detail;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

public final class SymbolDetailFragmentInjector {

  public SymbolDetailFragmentInjector() {

  }

  public static void setPresenter(SymbolDetailFragment injectionTarget, SymbolDetailContract presenter) {
    injectionTarget.presenter = presenter;
  }

  public static void setLanguageProperty(SymbolDetailFragment injectionTarget, SelectedLanguageProperty property) {
    injectionTarget.languageProperty = property;
  }
}
