/*
 * Loads MAKSymbol objects from the database manager synchronously: load runs the query on the
 * calling thread and hands the list to the callback before returning.
 */
package app.warrant.repository;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.List;

public class MakSymbolRepository extends ValueCell<Void, List<MAKSymbol>> {

    private DumrulDatabaseManager database;

    public MakSymbolRepository(DumrulDatabaseManager database) {
        this.database = database;
    }

    public void load(TaskCallback<List<MAKSymbol>> callback) {
        // The ValueCell value is unused; the filter is fixed to symbolType "V".
        List<MAKSymbol> makSymbols = database.getObjectsBy("symbolType", "V", MAKSymbol.class);
        callback.onResult(new TaskResult<>(makSymbols));
    }
}
