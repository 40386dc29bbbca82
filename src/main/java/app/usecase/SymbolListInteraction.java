/*
 * Declares a value cell that takes a TaskResultBuilder and yields a list of strings, and is
 * constructed from a database manager.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.task.TaskResult;
import app.task.ValueCell;

import java.util.List;

public class SymbolListInteraction extends ValueCell<TaskResult.TaskResultBuilder, List<String>> {


    public SymbolListInteraction(DumrulDatabaseManager databaseManager) {

    }
}
