/*
 * Contract for a listener bound to a table view, with a nested factory.
 */
package app.datatable.listener;

import com.evrozo.mobile.datatable.ui.DataTableView;

public interface DataTableViewListener {

    interface DataTableViewProvider {
        DataTableViewListener create();
    }

    void attach(DataTableView view);

}
