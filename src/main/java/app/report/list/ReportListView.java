/*
 * Callbacks the list presenter uses for loader state, loaded rows and load errors.
 */
package app.report.list;

import app.nav.View2;
import app.task.ResultException;

import java.util.List;

public interface ReportListView extends View2 {

    void hideLoader();

    void onError(ResultException error);

    void showData(List<String[]> data);

    void showLoader();

}
