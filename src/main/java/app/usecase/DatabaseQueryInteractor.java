/*
 * A ValueCell whose input type is TaskResult.TaskResultBuilder and whose output is a list of
 * String arrays.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.task.TaskResult;
import app.task.ValueCell;

import java.util.List;

public class DatabaseQueryInteractor extends ValueCell<TaskResult.TaskResultBuilder, List<String[]>> {

    public DatabaseQueryInteractor(DumrulDatabaseManager dumrulDatabaseManager) {
    }
}
