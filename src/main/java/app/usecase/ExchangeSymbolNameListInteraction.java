/*
 * Reads the symbol names for the selected company's exchange from the local database without
 * blocking the main thread. fetchExchangeSymbolNames starts a new AsyncTask on each call. That
 * task's doInBackground picks one of two queries from the selected company and runs it through
 * DumrulDatabaseManager.getSymbolNameList. onPostExecute then hands the list to the callback on
 * the main thread. The cell's own value is never read here.
 */
package app.usecase;

import android.os.AsyncTask;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.auth.session.CompanyLoginManager;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.List;

public class ExchangeSymbolNameListInteraction extends ValueCell<TaskResult.TaskResultBuilder, List<String>> {
    private CompanyLoginManager companyLoginManager;

    private DumrulDatabaseManager databaseManager;

    public ExchangeSymbolNameListInteraction(DumrulDatabaseManager databaseManager, CompanyLoginManager companyLoginManager) {
        this.companyLoginManager = companyLoginManager;
        this.databaseManager = databaseManager;
    }


    public void fetchExchangeSymbolNames(TaskCallback<List<String>> callback) {
        // Android requires an AsyncTask to be started from the main thread, and each instance can
        // run only once, which is why a fresh task is built for every fetch.
        new ExchangeSymbolNameListTask(callback, databaseManager, companyLoginManager).execute();
    }

    /**
     * Static nested class, so the task holds no reference to the enclosing interaction, only the
     * three objects copied into its fields.
     */
    static class ExchangeSymbolNameListTask extends AsyncTask<Void, Void, List<String>> {

        CompanyLoginManager companyLoginManager;

        DumrulDatabaseManager databaseManager;

        TaskCallback<List<String>> callback;

        ExchangeSymbolNameListTask(TaskCallback<List<String>> callback, DumrulDatabaseManager manager, CompanyLoginManager companyLoginManager) {
            this.companyLoginManager = companyLoginManager;
            this.databaseManager = manager;
            this.callback = callback;
        }

        @Override
        protected List<String> doInBackground(Void... voids) {
            List<String> exchangeSymbols = null;
            String selection;

            // secili kurum yoksa ya da borsa id'si 4 ise varsayilan borsanin islem gorebilen sembolleri alinir
            if (companyLoginManager.getSelectedCompany() != null && companyLoginManager.getSelectedCompany().getStockExchangeId() != 4){
                // Two placeholders, filled in order by the array below: symbol type and exchange
                // id.
                selection = "symbolType = ? and exchangeId = ?";
                // The company's exchange id is turned into text so it can bind to a placeholder;
                // an id of 7 binds as "7" alongside "V".
                String exchangeId = String.valueOf(companyLoginManager.getSelectedCompany().getStockExchangeId());

                exchangeSymbols = databaseManager.getSymbolNameList(selection, new String[]{"V",exchangeId});

            }else{
                // Four placeholders, bound in order to the four strings below, so changing the
                // clause means changing the array to match.
                selection = "symbolType = ? and exchangeId = ? and marketCode <> ? and tradeableStatus = ?";
                exchangeSymbols = databaseManager.getSymbolNameList(selection, new String[]{"V", "4", "J", "1"});
            }

            return exchangeSymbols;

        }

        @Override
        protected void onPostExecute(List<String> s) {
            super.onPostExecute(s);
            // Runs on the main thread. The callback must not be null here, and a null list from
            // the query is still wrapped in a TaskResult like any other list.
            callback.onResult(new TaskResult<>(s));
        }
    }
}
