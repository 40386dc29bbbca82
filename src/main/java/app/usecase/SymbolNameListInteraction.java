/*
 * Loads the names of symbols that are not deleted and have type "S" or "V" from the local database
 * on a background AsyncTask. It then delivers the list to the callback on the main thread. Each
 * fetch starts a new task, and the cell's value is not read.
 */
package app.usecase;

import android.os.AsyncTask;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.List;

public class SymbolNameListInteraction extends ValueCell<TaskResult.TaskResultBuilder, List<String>> {
    private DumrulDatabaseManager databaseManager;

    public SymbolNameListInteraction(DumrulDatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
    }


    public void fetchSymbolNames(TaskCallback<List<String>> callback) {
        // A new task on each call, because an AsyncTask instance can run only once and must be
        // started from the main thread.
        new SymbolNameListTask(callback, databaseManager).execute();
    }

    static class SymbolNameListTask extends AsyncTask<Void, Void, List<String>> {

        TaskCallback<List<String>> callback;
        DumrulDatabaseManager databaseManager;

        SymbolNameListTask(TaskCallback<List<String>> callback, DumrulDatabaseManager manager) {
            this.callback = callback;
            this.databaseManager = manager;
        }

        @Override
        protected List<String> doInBackground(Void... voids) {

            // Three placeholders, bound in order to the three strings below: the deleted flag,
            // then the two accepted symbol types.
            String selection = "deleted = ? and (symbolType = ? OR symbolType = ?)";
            return databaseManager.getSymbolNameList(selection, new String[] {"0", "S", "V"});

        }

        @Override
        protected void onPostExecute(List<String> s) {
            super.onPostExecute(s);
            // A null callback is allowed here and the result is simply dropped.
            if (callback != null) {
                callback.onResult(new TaskResult<>(s));
            }
        }
    }
}
