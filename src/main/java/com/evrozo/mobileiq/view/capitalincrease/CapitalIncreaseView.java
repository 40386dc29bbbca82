/*
 * Operations the capital-increase presenter calls on its screen to show data, the symbol search or
 * the empty-state text.
 */
package com.evrozo.mobileiq.view.capitalincrease;

import app.nav.View2;

public interface CapitalIncreaseView extends View2 {

    void showBusinessData(String symbol);

    void showSymbolSearch();

    void showEmptyText();

    void hideEmptyText();

}
