/*
 * Lists symbol names of exchange "9" from the local database on a background thread, optionally
 * narrowed to the symbol type held as this cell's value. Each fetch builds a new SymbolTypeTask
 * and copies the current value into it before execute. The task's main-thread step wraps the list
 * in a TaskResult for the callback.
 */
package app.usecase;

import android.os.AsyncTask;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.List;

public class SymbolTypeInteraction extends ValueCell<String, List<String>> {
    private DumrulDatabaseManager databaseManager;

    public SymbolTypeInteraction(DumrulDatabaseManager databaseManager){

        this.databaseManager= databaseManager;
    }

    public void fetchSymbolTypes(TaskCallback<List<String>> callback) {

        SymbolTypeTask  symbolTypeTask= new SymbolTypeTask(callback, databaseManager);
        // Copied before execute() so the background step sees the value; a null value drops the
        // type filter.
        symbolTypeTask.symbolType= getValue();
        symbolTypeTask.execute();
    }

    static class SymbolTypeTask extends AsyncTask<Void, Void, List<String>> {
        TaskCallback<List<String>> callback;
        DumrulDatabaseManager databaseManager;
        String symbolType= null;

        SymbolTypeTask(TaskCallback<List<String>> callback, DumrulDatabaseManager databaseManager){

            this.callback= callback;
            this.databaseManager=databaseManager;
        }

        @Override
        protected List<String> doInBackground(Void... voidArraty) {

            List<String> list;

            // For example, symbolType "X" queries symbolType = "X" and exchangeId = "9", while
            // null queries exchangeId = "9" alone. The list is returned without any sorting here.
            if(symbolType!= null)
                list = databaseManager.getSymbolNameList("symbolType = ? and exchangeId = ?",new String[]{symbolType,"9"});
            else
                list= databaseManager.getSymbolNameList("exchangeId = ?",new String[]{"9"});

            return list;
        }

        /**
         * Runs on the main thread, so the callback is invoked there.
         */
        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);

            callback.onResult(new TaskResult<>(strings));
        }
    }
}
