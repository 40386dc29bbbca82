package app.symbol.detail.view;

import app.nav.View2;

import com.google.gson.JsonObject;

/**
 * Gives callers its detail model and the index of its tab.
 */
public interface SymbolDetailPageView extends View2 {
    JsonObject getDetailModel();

    int getTabIndex();
}
