package app.symbol.detail.view;

import com.evrozo.mobile.framework.ui.BaseView;

import com.google.gson.JsonArray;

/**
 * Gives callers its summary model and the index of its summary.
 */
public interface SymbolSummaryView extends BaseView {
    int getSummaryIndex();

    JsonArray getSummaryModel();
}
