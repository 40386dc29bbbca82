/*
 * Wraps a SymbolSelectionView so that each UI-facing call is re-posted to the main thread. Each of
 * those public methods queues a lambda on a Handler bound to the main Looper. When the lambda
 * runs, the matching private post method reads contract into a local and forwards the call only if
 * it is non-null, so a null contract turns the call into a no-op. Posted calls run later and in
 * the order they were posted. onViewAttached and onViewDetached are instead forwarded at once on
 * the caller's thread.
 */
package com.evrozo.mobileiq.view.symbolselect;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionView;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import h.d.d.d.h.business.BusinessView;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SymbolSelectionBusinessFragmentImp_ProxyContract implements SymbolSelectionView {
    /**
     * The wrapped view. It is read when each queued task runs, not when the call was made, so its
     * value at run time decides whether the call goes through.
     */
    private SymbolSelectionView contract;
    private Looper looper = Looper.getMainLooper();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls the
     * public methods.
     */
    private Handler handler = new Handler(looper);

    private void postBusinessAlert(DialogData dialogData) {
        BusinessView businessView;
        if ((businessView = contract) != null) {
            businessView.showBusinessAlert(dialogData);
        }
    }

    private void postSelectedSymbolUpdate(ArrayList<String> symbolSelectionList) {
        SymbolSelectionView symbolSelectionView;
        if ((symbolSelectionView = contract) != null) {
            symbolSelectionView.updateSelectedSymbolList(symbolSelectionList);
        }
    }

    private void postDialog(String category) {
        SymbolSelectionView symbolSelectionView;
        if ((symbolSelectionView = contract) != null) {
            symbolSelectionView.showDialog(category);
        }
    }

    private void postLoader() {
        SymbolSelectionView symbolSelectionView;
        if ((symbolSelectionView = contract) != null) {
            symbolSelectionView.showLoader();
        }
    }

    private void postHideLoader() {
        SymbolSelectionView symbolSelectionView;
        if ((symbolSelectionView = contract) != null) {
            symbolSelectionView.hideLoader();
        }
    }

    private void postObjectPicker(List<Exchange> exchangeList) {
        SymbolSelectionView symbolSelectionView;
        if ((symbolSelectionView = contract) != null) {
            symbolSelectionView.showObjectPickerDialog(exchangeList);
        }
    }

    private void postSymbolListSearched(boolean isMulti, ArrayList<MAKSymbol> symbolList, String searchValue) {
        SymbolSelectionView symbolSelectionView;
        if ((symbolSelectionView = contract) != null) {
            symbolSelectionView.setSymbolListSearched(isMulti, symbolList, searchValue);
        }
    }

    @Override
    public void showBusinessAlert(DialogData dialogData) {
        handler.post(() -> postBusinessAlert(dialogData));
    }

    @Override
    public void updateSelectedSymbolList(ArrayList<String> symbolSelectionList) {
        // The lambda captures the list reference, so changes the caller makes to the list before
        // the task runs are seen when it is delivered.
        handler.post(() -> postSelectedSymbolUpdate(symbolSelectionList));
    }

    @Override
    public void showDialog(String category) {
        handler.post(() -> postDialog(category));
    }

    @Override
    public void showLoader() {
        handler.post(() -> postLoader());
    }

    @Override
    public void hideLoader() {
        handler.post(() -> postHideLoader());
    }

    @Override
    public void showObjectPickerDialog(List<Exchange> exchangeList) {
        handler.post(() -> postObjectPicker(exchangeList));
    }

    @Override
    public void setSymbolListSearched(boolean isMulti, ArrayList<MAKSymbol> symbolList, String searchValue) {
        // All three arguments are captured in one task, so the multi flag, the results and the
        // query are delivered together.
        handler.post(() -> postSymbolListSearched(isMulti, symbolList, searchValue));
    }

    @Override
    public void onViewAttached(boolean showLoader, boolean showError) {
        BusinessView baseBusinessView;
        if ((baseBusinessView = contract) != null) {
            // Unlike the methods above, this does not wait behind tasks already queued on the
            // handler.
            baseBusinessView.onViewAttached(showLoader, showError);
        }
    }

    @Override
    public void onViewDetached() {
        BusinessView businessView;
        if ((businessView = contract) != null) {
            businessView.onViewDetached();
        }
    }
}
