package app.datatable.listener;

import com.evrozo.mobile.datatable.ui.rankMessage.DataTableWithRankMessageView;

/**
 * Contract for a listener bound to a table-with-rank-message view, plus a nested factory creating
 * one.
 */
public interface DataTableWithRankListener {

    interface DataTableWithRankProvider {
        DataTableWithRankListener create();
    }

    void attach(DataTableWithRankMessageView view);

}
