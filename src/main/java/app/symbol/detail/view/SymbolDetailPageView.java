/*
 * View contract for one detail page that exposes its JSON model and its tab index.
 */
package app.symbol.detail.view;

import com.evrozo.mobile.framework.ui.ViewContract;

import com.google.gson.JsonObject;

public interface SymbolDetailPageView extends ViewContract {
    JsonObject getDetailModel();

    int getTabIndex();
}
