package app.symbol.detail.view;

import com.evrozo.mobile.framework.ui.BaseView;

import h.b.b.i_2;

/**
 * Gives callers its summary model and the index of its summary.
 */
public interface SymbolSummaryView extends BaseView {
    int getSummaryIndex();

    i_2 getSummaryModel();
}
