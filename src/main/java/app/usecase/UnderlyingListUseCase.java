/*
 * Builds the list of distinct underlyings for one issuer, the string held in the value cell.
 * execute asks the symbol-name interactor for all symbol names. deliverUnderlyings then copies
 * them into an array and starts an AsyncTask that resolves each name through the symbol cache in
 * the background. The task saves a non-empty result to shared preferences and to a JSON file, and
 * reports the list to the callback from onPostExecute.
 */
package app.usecase;

import android.os.AsyncTask;

import app.network.json.GsonConverter;
import app.storage.FileStore;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnderlyingListUseCase extends ValueCell<String, List<String>> {

    private SymbolNameListInteractor symbolSource;
    private StorageLocations storageLocations;
    private SymbolCacheManager symbolCache;

    public UnderlyingListUseCase(
            SymbolNameListInteractor symbolSource,
            StorageLocations storageLocations,
            SymbolCacheManager symbolCache) {
        this.symbolSource = symbolSource;
        this.storageLocations = storageLocations;
        this.symbolCache = symbolCache;
    }


    private void deliverUnderlyings(TaskCallback taskCallback, TaskResult result) {

        // The interactor result's value is cast to a list of names and copied into the task's
        // varargs; the issuer is read from the cell at this point, when the interactor calls back.
        new UnderlyingListTask(storageLocations, symbolCache, taskCallback, getValue()).execute(((List<String>) result.getValue()).toArray(new String[((List<String>) result.getValue()).size()]));
    }

    public void execute(TaskCallback<List<String>> taskCallback) {
        symbolSource.run(taskResult -> deliverUnderlyings(taskCallback, taskResult));
    }

    static class UnderlyingListTask extends AsyncTask<String, Void, String[]> {

        SymbolCacheManager symbolCache;
        StorageLocations storageLocations;
        FileStore remoteStore;
        KeyValueStore localStore;
        TaskCallback<List<String>> callback;
        private String issuer;

        UnderlyingListTask(StorageLocations storageLocations, SymbolCacheManager symbolCache, TaskCallback<List<String>> callback, String issuer) {
            this.symbolCache = symbolCache;
            this.storageLocations = storageLocations;
            this.remoteStore = storageLocations.getFileStorage();
            this.localStore = storageLocations.getSharedPreferences();
            this.callback = callback;
            this.issuer = issuer;
        }

        @Override
        protected String[] doInBackground(String... strings) {
            ArrayList<String> underlyingArray = new ArrayList<>();
            String[] underlyings = null;

            for (String symbolName : strings) {
                MAKSymbol symbol = symbolCache.getSymbol(symbolName);

                // A symbol counts only if it is cached, has an underlying not yet collected, has a
                // market code that is not "J" in any letter case, and has an issuer equal to this
                // task's issuer. For names X and Y that both have underlying U, U is added once;
                // order follows first appearance.
                if (symbol != null && symbol.getUnderlying() != null && !underlyingArray.contains(symbol.getUnderlying())
                        && !symbol.getMarketCode().toUpperCase().equals("J") && symbol.getIssuer().equals(issuer)) {
                    underlyingArray.add(symbol.getUnderlying());
                }
            }

            // With no match nothing is written, so lists stored earlier under this issuer's name
            // stay as they were, and null is returned.
            if (underlyingArray.size() > 0) {
                underlyings = underlyingArray.toArray(new String[underlyingArray.size()]);

                if (localStore != null) {
                    // Both stores use the same issuer-scoped "UNDERLYING_LIST" name.
                    localStore.putObject("UNDERLYING_LIST_" + issuer, underlyings, new GsonConverter());
                }

                if (remoteStore != null) {
                    // Written into the documents folder with the "json" extension, using the same
                    // converter type as the shared-preferences copy.
                    remoteStore.write(underlyings, new GsonConverter(), storageLocations.getDocumentsFolderName(), "UNDERLYING_LIST_" + issuer, "json");
                }
            }

            return underlyings;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // doInBackground returns null when no underlying matched
            List<String> underlyings = result != null ? Arrays.asList(result) : new ArrayList<String>();
            callback.onResult(new TaskResult<>(underlyings));
        }
    }
}
