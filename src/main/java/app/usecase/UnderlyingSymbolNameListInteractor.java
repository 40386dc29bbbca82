/*
 * Queries the local database for symbol names whose underlying equals the value from getValue().
 * The result is reported to the callback synchronously, on the calling thread.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.List;

public class UnderlyingSymbolNameListInteractor extends ValueCell<String, List<String>> {

    private DumrulDatabaseManager database;

    public UnderlyingSymbolNameListInteractor(DumrulDatabaseManager database) {
        this.database = database;
    }

    public void run(TaskCallback<List<String>> callback) {
        // Bound in order to underlying, exchangeId, symbolType and the excluded marketCode; the
        // value must be set first.
        String[] names = new String[]{this.getValue(), "4", "V", "J"};
        callback.onResult(new TaskResult<List<String>>(this.database.getSymbolNameList("underlying = ? and exchangeId = ? and symbolType = ? and marketCode <> ? ORDER BY symbolCode", names)));
    }
}
