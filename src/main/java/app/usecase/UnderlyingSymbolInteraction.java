/*
 * Lists symbol names of exchange "9" that match both the underlying and the submarket code held in
 * this cell's value, and hands them to a callback. loadUnderlyings passes the params object into a
 * new UnderlyingSymbolTask. Its background step runs one filtered query, and its main-thread step
 * wraps the result, skipping delivery when the callback is null.
 */
package app.usecase;

import android.os.AsyncTask;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.List;

public class UnderlyingSymbolInteraction extends ValueCell<UnderlyingSymbolInteraction.UnderlyingSymbolParams, List<String>> {
    private DumrulDatabaseManager databaseManager;

    public UnderlyingSymbolInteraction(DumrulDatabaseManager databaseManager){

        this.databaseManager= databaseManager;
    }

    public void loadUnderlyings(TaskCallback<List<String>> callback) {

        new UnderlyingSymbolTask(callback,databaseManager).execute(getValue());
    }

    /**
     * UnderlyingSymbolTask reads both fields directly. There are no getters or setters, so
     * changing the filter needs a new params object.
     */
    public static class UnderlyingSymbolParams {

        private String underlying;
        private String submarketCode;

        public UnderlyingSymbolParams(String underlying, String submarketCode) {

            this.underlying=underlying;
            this.submarketCode=submarketCode;
        }


    }


    static class UnderlyingSymbolTask extends AsyncTask<UnderlyingSymbolParams, Void, List<String>> {

        TaskCallback<List<String>> callback;
        DumrulDatabaseManager databaseManager;

        UnderlyingSymbolTask(TaskCallback<List<String>> callback,DumrulDatabaseManager databaseManager){

            this.callback= callback;
            this.databaseManager=databaseManager;
        }

        @Override
        protected List<String> doInBackground(UnderlyingSymbolParams... unsymbolParamArray) {

            // Only the first params element is used. For example, underlying "A" and submarket "S"
            // bind as "A", "S", "9", and the list is returned without sorting here.
            List<String> list = databaseManager.getSymbolNameList("underlying = ? and submarketCode = ? and exchangeId = ? ",new String[]{unsymbolParamArray[0].underlying,unsymbolParamArray[0].submarketCode,"9"});

            return list;
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);

            // When the callback is null the result is dropped instead of throwing.
            if(callback != null){

                callback.onResult(new TaskResult(strings));
            }
        }
    }
}
