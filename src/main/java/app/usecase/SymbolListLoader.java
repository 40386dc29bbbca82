/*
 * A ValueCell holding a TaskResult.TaskResultBuilder and producing a list of MAKSymbol,
 * constructed from a DumrulDatabaseManager.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.task.TaskResult;
import app.task.ValueCell;

import java.util.List;

public class SymbolListLoader extends ValueCell<TaskResult.TaskResultBuilder, List<MAKSymbol>> {

    public SymbolListLoader(
            DumrulDatabaseManager dumrulDatabaseManager
    ) {

    }
}
