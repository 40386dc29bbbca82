/*
 * Contract for the sort screen's presenter; its one extra method turns symbol codes into
 * SymbolItem objects.
 */
package com.evrozo.mobileiq.view.mypagesort;

import app.nav.Presenter;
import app.nav.View2;
import app.symbol.model.SymbolItem;

import java.util.ArrayList;

public interface MyPageSortPresenter extends Presenter<View2> {
    ArrayList<SymbolItem> toSymbolItems(ArrayList<String> symbols);
}
