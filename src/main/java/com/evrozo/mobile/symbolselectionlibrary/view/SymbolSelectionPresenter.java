/*
 * Runs symbol searches and the exchange picker for a symbol selection view, using background
 * loaders and sending their results to the view. Each load shows the view's loader first and hides
 * it in both callbacks, then either hands data to the view or shows the error text. The filter
 * settings live in fields and go to every SymbolSearchTask. The exchange list is loaded once and
 * then reused. dumrulDatabaseManager must be assigned, for example through
 * SymbolSelectionInjector, before any load.
 */
package com.evrozo.mobile.symbolselectionlibrary.view;

import androidx.annotation.NonNull;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.selection.SelectionData;

import h.d.d.d.h.business.BusinessPresenter;

import java.util.ArrayList;
import java.util.List;

public abstract class SymbolSelectionPresenter<VC extends SymbolSelectionView, RM extends SymbolSelectionResourceManager>
    extends BusinessPresenter<VC, RM> {

    /**
     * Null until an exchange load succeeds; after an error it stays null, so the next call loads
     * again.
     */
    private List<Exchange> exchangeList;
    public DumrulDatabaseManager dumrulDatabaseManager;
    /**
     * Until setFilterOptions or setInitialFilter is called, filtering is on with an empty query,
     * no params and no sort types.
     */
    private boolean filterEnabled = true;
    private ArrayList<String> sortSymbolTypes = new ArrayList<>();
    private String filterQuery = "";
    private ArrayList<String> filterParams = new ArrayList<>();

    private void onSearchChanged(String strSearch) {
    }

    /**
     * The params list is stored by reference, not copied.
     */
    public final void setInitialFilter(@NonNull String initialFilterQuery, @NonNull ArrayList<String> initialFilterParams) {
        filterQuery = initialFilterQuery;
        filterParams = initialFilterParams;
    }

    /**
     * All four settings take effect from the next symbol load; results already shown are not
     * reloaded.
     */
    public final void setFilterOptions(boolean filterEnabled ,@NonNull String initialFilterQuery, @NonNull ArrayList<String> initialFilterParams, @NonNull ArrayList<String> sortSymbolTypeList){
        this.filterEnabled = filterEnabled;
        this.sortSymbolTypes = sortSymbolTypeList;
        setInitialFilter(initialFilterQuery,initialFilterParams);
    }

    public final DialogData createPickerDialog(AlertType type, String message){
        DialogData data = new DialogData();
        data.setMessage(message);
        data.setType(type);
        data.setTitle(getModel().getFilterKey());
        return data;
    }

    public final void showExchangePicker() {
        // Only the first call, or a call after a failed load, shows the loader and queries; later
        // calls show the cached list at once.
        if(exchangeList == null){
            getView().showLoader();
            new ExchangeListLoader(dumrulDatabaseManager,getModel(),
                new DataCallback<Exchange>() {
                    @Override
                    public void onSuccess(ArrayList<Exchange> data) {
                        getView().hideLoader();
                        exchangeList = data;
                        // The selection model gets a title and a listener, but only its items
                        // reach the view.
                        SelectionData<Exchange> selectionModel = new SelectionData<>();
                        selectionModel.setItems(data);
                        selectionModel.setTitle(getModel().getExchangeName());
                        selectionModel.setListener(new EmptyExchangeCallback());
                        getView().showObjectPickerDialog(selectionModel.getItems());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        getView().hideLoader();
                        getView().showDialog(errorMessage);
                    }
                }
            ).execute();
        }else{
            getView().showObjectPickerDialog(exchangeList);
        }
    }

    /**
     * strSearch must not be null, because onSuccess calls isEmpty on it.
     */
    private void loadSymbols(String strSearch){
        getView().showLoader();
        new SymbolSearchTask(dumrulDatabaseManager,filterEnabled,filterQuery,filterParams,sortSymbolTypes,strSearch,
            new DataCallback<MAKSymbol>() {
                @Override
                public void onSuccess(ArrayList<MAKSymbol> data) {
                    getView().hideLoader();
                    // isAll is true exactly when the search text is empty; loadAllSymbols always
                    // takes this path.
                    getView().setSymbolListSearched(strSearch.isEmpty(), data,strSearch);
                }

                @Override
                public void onError(String errorMessage) {
                    // On error the loader is hidden and the message is shown, like the exchange
                    // load.
                    getView().hideLoader();
                    getView().showDialog(errorMessage);
                }
            }).execute();
    }

    public final void loadAllSymbols(){loadSymbols("");}

    public final void search(String strSearch){
        // onSearchChanged has an empty body, so this amounts to loadSymbols with the same text.
        onSearchChanged(strSearch);
        loadSymbols(strSearch);
    }
}
