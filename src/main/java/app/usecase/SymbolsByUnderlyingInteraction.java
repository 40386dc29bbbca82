/*
 * Collects the distinct underlyings of exchange "9" symbols in the submarket code held as this
 * cell's value, and returns them sorted to a callback. fetchUnderlyings passes the code into a new
 * UnderlyingListTask. Its background step queries the database manager for MAKSymbol rows and
 * collects their underlyings into a TreeSet. Its main-thread step wraps the resulting list in a
 * TaskResult.
 */
package app.usecase;

import android.os.AsyncTask;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SymbolsByUnderlyingInteraction extends ValueCell<String, List<String>> {
    private DumrulDatabaseManager databaseManager;

    public SymbolsByUnderlyingInteraction(DumrulDatabaseManager databaseManager){

        this.databaseManager= databaseManager;
    }

    public void fetchUnderlyings(TaskCallback<List<String>> callback) {
        // The code goes in as the execute() argument and arrives as submarketCodeArray[0]. A new
        // task is made for each call because an AsyncTask runs only once.
        new UnderlyingListTask(callback,databaseManager).execute(getValue());
    }

    static class UnderlyingListTask extends AsyncTask<String, Void, List<String>> {
        TaskCallback<List<String>> callback;
        DumrulDatabaseManager databaseManager;

        UnderlyingListTask(TaskCallback<List<String>> callback,DumrulDatabaseManager databaseManager){
            this.callback= callback;
            this.databaseManager= databaseManager;
        }

        @Override
        protected List<String> doInBackground(String... submarketCodeArray) {

            // The first and third arrays pair submarketCode with the requested code and exchangeId
            // with "9". The remaining arguments are passed as given.
            List<MAKSymbol> symbolList = databaseManager.getObjectsBy(new String[]{"submarketCode","exchangeId"},new String[]{"_id","underlying"},new String[]{submarketCodeArray[0],"9"}, MAKSymbol.class, "underlying");

            // The TreeSet removes duplicates and keeps natural order, so underlyings B, A, B
            // become [A, B] in the returned list.
            Set<String> underlyingTreeSet = new TreeSet<>();
            for (MAKSymbol symbol: symbolList){

                underlyingTreeSet.add(symbol.getUnderlying());
            }

            return new ArrayList<>(underlyingTreeSet);
        }

        /**
         * Runs on the main thread and always reports success with the collected list.
         */
        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);

            callback.onResult(new TaskResult<>(strings));
        }
    }
}
