/*
 * Builds the list of distinct underlying names for the symbols in the local database. run first
 * asks SymbolNameListInteractor for all symbol names, then passes them to an AsyncTask. If
 * preferences or a JSON file already hold the list under UNDERLYING_LIST, the task uses it.
 * Otherwise it looks up each symbol in the SymbolCacheManager and collects its underlying. A newly
 * built list is written to both stores so later runs reuse it. The callback always receives a
 * list, which is empty when nothing was found.
 */
package app.usecase;

import android.os.AsyncTask;

import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.network.json.GsonConverter;
import app.storage.FileStore;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnderlyingListInteractor extends ValueCell<TaskResult.TaskResultBuilder, List<String>> {

    private SymbolNameListInteractor symbolNameListInteractor;
    private StorageLocations storageLocations;
    private SymbolCacheManager symbolCacheManager;

    public UnderlyingListInteractor(SymbolNameListInteractor symbolNameListInteractor, StorageLocations storageLocations, SymbolCacheManager symbolCacheManager) {
        this.symbolNameListInteractor = symbolNameListInteractor;
        this.storageLocations = storageLocations;
        this.symbolCacheManager = symbolCacheManager;
    }

    private void onRawSymbolResult(TaskCallback<List<String>> callback, TaskResult<List<String>> rawSymbolList) {
        // Converts the name list into the task's varargs; the result's value must be non-null.
        new UnderlyingListTask(this.storageLocations, this.symbolCacheManager, callback).execute(rawSymbolList.getValue().toArray(new String[rawSymbolList.getValue().size()]));
    }

    public void run(TaskCallback<List<String>> callback) {
        // The two stages run in sequence: the name query delivers its result on the main thread,
        // and only then does the underlying task start.
        this.symbolNameListInteractor.run(result -> onRawSymbolResult(callback, result));
    }

    static class UnderlyingListTask extends AsyncTask<String, Void, String[]> {
        StorageLocations storageLocations;
        FileStore fileStore;
        KeyValueStore keyValueStore;
        TaskCallback<List<String>> callback;
        SymbolCacheManager symbolCacheManager;

        UnderlyingListTask(StorageLocations storageLocations, SymbolCacheManager symbolCacheManager, TaskCallback<List<String>> callback) {
            this.symbolCacheManager = symbolCacheManager;
            this.storageLocations = storageLocations;

            // Either store may be null; doInBackground checks each before use.
            this.fileStore = storageLocations.getFileStorage();

            this.keyValueStore = storageLocations.getSharedPreferences();

            this.callback = callback;
        }

        // Reads the cached list from preferences or file; otherwise builds it from the symbol cache and stores it.
        @Override
        protected String[] doInBackground(String... symbolCodes) {
            String[] underlyingList = null;
            // Preferences take priority; the file is read only when preferences hold no entry
            // under the key.
            if (this.keyValueStore != null && this.keyValueStore.contains("UNDERLYING_LIST")) {
                underlyingList = keyValueStore.getObject(String[].class, "UNDERLYING_LIST", new GsonConverter());
            } else if (this.fileStore != null && fileStore.exists(storageLocations.getDocumentsFolderName(), "UNDERLYING_LIST", "json")) {
                underlyingList = fileStore.readObject(String[].class, new GsonConverter(), storageLocations.getDocumentsFolderName(), "UNDERLYING_LIST", "json");
            }
            // A null or empty cached array triggers a rebuild, so an empty stored list is never
            // reused.
            if (underlyingList == null || underlyingList.length == 0) {
                ArrayList<String> list = new ArrayList<>();

                for (String symbolCode : symbolCodes) {
                    MAKSymbol symbol = this.symbolCacheManager.getSymbol(symbolCode);
                    // Skips unknown symbols, symbols with no underlying, repeats, and market code
                    // J in either case. Order follows the input; for example, codes A, B, C with
                    // underlyings X, X, Y give [X, Y].
                    if (symbol != null && symbol.getUnderlying() != null && !list.contains(symbol.getUnderlying()) && !symbol.getMarketCode().toUpperCase().equals("J")) {
                        list.add(symbol.getUnderlying());
                    }
                }

                // An empty result is not stored, so the lookup runs again on the next call.
                if (list.size() > 0) {
                    underlyingList = list.toArray(new String[list.size()]);
                    if (this.keyValueStore != null) {
                        this.keyValueStore.putObject("UNDERLYING_LIST", underlyingList, new GsonConverter());
                    }
                    if (this.fileStore != null) {
                        this.fileStore.write(underlyingList, new GsonConverter(), storageLocations.getDocumentsFolderName(), "UNDERLYING_LIST", "json");
                    }
                }
            }

            return underlyingList;
        }

        @Override
        protected void onPostExecute(String[] underlyingList) {
            List list = null;
            if (underlyingList != null) {
                // Arrays.asList returns a fixed-size view backed by the array, so callers cannot
                // add or remove items, unlike the empty ArrayList in the other branch.
                list = Arrays.asList(underlyingList);
            } else {
                list = new ArrayList();
            }

            this.callback.onResult(new TaskResult(list));
        }
    }
}
