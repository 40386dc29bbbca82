package app.symbol.detail.view;

import com.evrozo.mobile.framework.ui.ViewContract;

import com.google.gson.JsonArray;

/**
 * Gives callers its summary model and the index of its summary.
 */
public interface SymbolSummaryView extends ViewContract {
    int getSummaryIndex();

    JsonArray getSummaryModel();
}
