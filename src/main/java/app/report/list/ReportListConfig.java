/*
 * Gives the list its page size and takes its load errors.
 */
package app.report.list;

import app.task.ResultException;

public interface ReportListConfig {

    int getPageSize();

    void handleError(ResultException error);

}
