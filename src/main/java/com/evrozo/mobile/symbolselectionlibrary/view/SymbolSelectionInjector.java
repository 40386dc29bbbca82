/*
 * Sets a presenter's public database manager from outside. The presenter passes that field to both
 * of its loaders, so it must be set before showExchangePicker or any symbol load.
 */
package com.evrozo.mobile.symbolselectionlibrary.view;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

public final class SymbolSelectionInjector {

  public static <VC extends SymbolSelectionView, RM extends SymbolSelectionResourceManager> void setDatabaseManager(SymbolSelectionPresenter<VC, RM> presenter, DumrulDatabaseManager dumrulDatabaseManager) {
    presenter.dumrulDatabaseManager = dumrulDatabaseManager;
  }
}
