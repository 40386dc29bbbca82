/*
 * Loads a sorted list of symbol names from the local database on a background thread and hands it
 * to a callback. Each fetch starts a new SymbolListTask. The task chooses its query from
 * CompanyLoginManager's selected company, sorts the rows, and on the main thread wraps them in a
 * TaskResult.
 */
package app.usecase;

import android.os.AsyncTask;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.auth.session.CompanyLoginManager;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.Collections;
import java.util.List;

public class ExchangeSymbolsInteraction extends ValueCell<TaskResult.TaskResultBuilder, List<String>> {
    private DumrulDatabaseManager databaseManager;
    private CompanyLoginManager companyLoginManager;

    public ExchangeSymbolsInteraction(DumrulDatabaseManager databaseManager, CompanyLoginManager companyLoginManager){
        this.companyLoginManager= companyLoginManager;
        this.databaseManager= databaseManager;
    }

    /**
     * A new task is needed for each call because an AsyncTask instance can be executed only once.
     */
    public void fetchSymbols(TaskCallback<List<String>> callback) {
        new SymbolListTask(callback,databaseManager,companyLoginManager).execute();
    }

    static class SymbolListTask extends AsyncTask<Void, Void, List<String>> {
        TaskCallback<List<String>> callback;
        DumrulDatabaseManager databaseManager;
        CompanyLoginManager companyLoginManager;

        SymbolListTask(TaskCallback<List<String>> callback,DumrulDatabaseManager databaseManager,CompanyLoginManager companyLoginManager){
            this.companyLoginManager= companyLoginManager;
            this.databaseManager= databaseManager;
            this.callback= callback;
        }

        /**
         * Runs off the main thread, and the selected company is read here, when the task runs, not
         * when fetchSymbols was called. The || short-circuits, so getStockExchangeId() is never
         * called on a null company.
         */
        @Override
        protected List<String> doInBackground(Void... voidArray) {

            List<String> symbolNameList;

            // no company or exchange 4: tradeable symbols of exchange 4 outside market code J
            if(companyLoginManager.getSelectedCompany()==null ||companyLoginManager.getSelectedCompany().getStockExchangeId()==4) {
                symbolNameList= databaseManager.getSymbolNameList("exchangeId = ? and marketCode <> ? and tradeableStatus = ?", new String[]{"4", "J", "1"});
            }else{
                // Turns the exchange id into a String by joining it with "", so a stockExchangeId
                // of 7 binds "7". This branch applies no market code or tradeable filter.
                symbolNameList= databaseManager.getSymbolNameList("exchangeId = ?", new String[]{companyLoginManager.getSelectedCompany().getStockExchangeId()+""});
            }

            // Sorts in place by String natural order, which compares char codes, so "Zed" sorts
            // before "abc".
            Collections.sort(symbolNameList);

            return symbolNameList;
        }

        /**
         * Runs on the main thread after doInBackground and wraps the list as a success result for
         * the callback.
         */
        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);

            callback.onResult(new TaskResult<>(strings));
        }
    }


}
