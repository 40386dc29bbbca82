/*
 * Loads symbol names from the local database on a background AsyncTask. The list is sorted and
 * handed to the callback on the main thread. Each run call starts one new task, and getValue() is
 * not read.
 */
package app.usecase;

import android.os.AsyncTask;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.Collections;
import java.util.List;

public class SymbolNameListInteractor extends ValueCell<TaskResult.TaskResultBuilder, List<String>> {

    private DumrulDatabaseManager database;

    public SymbolNameListInteractor(DumrulDatabaseManager database) {
        this.database = database;
    }

    public void run(TaskCallback<List<String>> callback) {
        new SymbolNameListTask(callback, database).execute(new Void[0]);
    }

    static class SymbolNameListTask extends AsyncTask<Void, Void, List<String>> {
        DumrulDatabaseManager database;
        TaskCallback<List<String>> callback;

        SymbolNameListTask(TaskCallback<List<String>> callback, DumrulDatabaseManager database) {
            this.callback = callback;
            this.database = database;
        }

        @Override
        protected List<String> doInBackground(Void... params) {
            // Bound to the placeholders in order: exchangeId, symbolType, then the excluded
            // marketCode.
            String[] names = new String[]{"4", "V", "J"};
            List<String> list = this.database.getSymbolNameList("exchangeId = ? and symbolType = ? and marketCode <> ? ORDER BY symbolCode", names);
            // Re-sorted in memory by natural String order, which can differ from the query's
            // symbolCode order. The list from getSymbolNameList must be mutable for this sort.
            Collections.sort(list);
            return list;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            this.callback.onResult(new TaskResult<List<String>>(result));
        }
    }
}
