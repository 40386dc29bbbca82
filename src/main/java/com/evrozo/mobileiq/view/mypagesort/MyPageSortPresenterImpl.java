/*
 * Stateless presenter whose view hooks do nothing; its only work is converting codes into
 * SymbolItems.
 */
package com.evrozo.mobileiq.view.mypagesort;

import app.nav.BasePresenter;
import app.nav.View2;
import app.symbol.model.SymbolItem;

import java.util.ArrayList;

public class MyPageSortPresenterImpl extends BasePresenter<View2> implements MyPageSortPresenter {


    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public ArrayList<SymbolItem> toSymbolItems(ArrayList<String> symbols) {
        ArrayList<SymbolItem> result = new ArrayList<>();

        // A null list gives an empty result. Otherwise each code becomes one SymbolItem, in the
        // same order, with duplicates kept, so ["A","A"] gives two items.
        if (symbols != null) {
            for (String code : symbols) {
                result.add(new SymbolItem(code));
            }
        }
        return result;
    }

}
