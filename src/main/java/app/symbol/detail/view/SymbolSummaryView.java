package app.symbol.detail.view;

import app.nav.View2;

import com.google.gson.JsonArray;

/**
 * Gives callers its summary model and the index of its summary.
 */
public interface SymbolSummaryView extends View2 {
    int getSummaryIndex();

    JsonArray getSummaryModel();
}
