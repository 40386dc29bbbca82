/*
 * Hosts the balance analysis screen for one symbol and wires two collaborators: a screen presenter
 * that holds the chosen symbol and a list presenter that renders balance data into the layout.
 * onCreate attaches the screen presenter and seeds the symbol from the arguments.
 * onFragmentViewCreated gives the list presenter its container, loader, activity and dialog
 * styling, then asks for a refresh, which calls back into showProgress, setTitle and
 * showBalanceData. A symbol picked from the search menu returns with request code 1001 and
 * triggers another refresh, and the picker callbacks are forwarded to the list presenter.
 */
package com.evrozo.mobileiq.view.balanceanalysis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.balanceanalysis.balanceview.BalanceViewPresenter;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;

import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;

import java.util.ArrayList;

public class BalanceAnalysisFragment extends BaseChildFragment implements BalanceAnalysisView, PickerListener {
    /**
     * Set by the injector before the view is created; it receives the layout container in
     * onFragmentViewCreated and each picker callback implemented here.
     */
    BalanceViewPresenter balanceViewPresenter;
    /**
     * Must be injected before onCreate, which calls attachView on it; holds the current symbol,
     * which starts as an empty string.
     */
    BalanceAnalysisPresenter presenter;

    @Override
    protected int provideLayoutRes() {
        return R.layout.symbol_bilanco_analysis_fragment;
    }

    /**
     * Builds the arguments read in onCreate; a null symbol or flag leaves its key out, so
     * onCreate's containsKey check keeps the presenter's empty default.
     */
    public static Bundle createArguments(String symbol, Boolean isMenu) {
        Bundle bundle = new Bundle();
        if (symbol != null) {
            bundle.putString("SYMBOL", symbol);
        }
        if (isMenu != null) {
            bundle.putBoolean("IS_MENU", isMenu.booleanValue());
        }
        return bundle;
    }

    @Override
    public void onBindItem(View view, SelectionItem selectionItem, FragmentHost fragmentHost) {
        // Picker callbacks like this one pass straight to the list presenter, which owns item
        // binding, scoring and selection.
        this.balanceViewPresenter.onBindItem(view, selectionItem, fragmentHost);
    }

    @Override
    public int matchScore(String query, SelectionItem selectionItem, FragmentHost fragmentHost) {
        return this.balanceViewPresenter.matchScore(query, selectionItem, fragmentHost);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the search item is handled here; other items fall through to the superclass.
        if (menuItem.getItemId() != R.id.search) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Opens the symbol picker with a filtered query and request code 1001, the code
        // onActivityResult checks before reading the selection.
        startActivityForResult(SymbolSelectionContainerFragment.class, SymbolSelectionContainerFragment.createFilteredArguments(getString(R.string.choose_symbol), true, "exchangeId = ? and symbolType = ?", new String[]{"4", "S"}), 1001);
        return true;
    }

    @Override
    public void setTitle(String symbol) {
        // A null or empty symbol gives only the page name; otherwise the symbol is prefixed, so a
        // symbol ABC becomes ABC - followed by the localized page name.
        if (symbol == null || symbol.isEmpty()) {
            setPageTitle(getString(R.string.symbol_detail_balance_analysis));
            return;
        }
        setPageTitle(String.format("%s - %s", new Object[]{symbol, getString(R.string.symbol_detail_balance_analysis)}));
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        // Reloads the title and balance data once connectivity returns.
        this.presenter.refreshContent();
    }

    @Override
    public void highlightMatch(View view, SelectionItem selectionItem, String query, FragmentHost fragmentHost) {
        this.balanceViewPresenter.highlightMatch(view, selectionItem, query, fragmentHost);
    }

    @Override
    public void onDismissed(FragmentHost fragmentHost) {
        this.balanceViewPresenter.onDismissed(fragmentHost);
    }

    @Override
    public void showBalanceData(String symbol) {
        // Called from refreshContent with the presenter's symbol, which may be empty; the list
        // presenter gets it as its query first and is then told to load.
        this.balanceViewPresenter.onQueryChanged(symbol);
        this.balanceViewPresenter.loadParameters();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 1001 matches the request code from the search menu item.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // The picked symbol comes back under the single-select key; storing it on the
            // presenter before refreshContent makes the title and data use it.
            String symbol = intent.getExtras().getString("SINGLE_SELECT_INTENT_DATA_KEY");
            this.presenter.setSymbol(symbol);
            this.presenter.refreshContent();
        }
    }

    @Override
    public void showProgress() {
        // Runs first in each refresh and enables the options menu, so the search item inflated in
        // onCreateOptionsMenu appears once content is requested.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Attaching here, before the view exists, lets the refreshContent call in
        // onFragmentViewCreated reach this fragment through getView.
        this.presenter.attachView(this);
        // Without a SYMBOL argument the presenter keeps its empty default, so the title falls back
        // to the page name.
        if (getArguments() != null && getArguments().containsKey("SYMBOL")) {
            this.presenter.setSymbol(getArguments().getString("SYMBOL"));
        }
    }

    @Override
    public void onSubmit(ArrayList<Object> arrayList, FragmentHost fragmentHost) {
        this.balanceViewPresenter.onSubmit(arrayList, fragmentHost);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.search, menu);
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_balance_container);
        MtxLoaderView mtxLoaderView = (MtxLoaderView) view.findViewById(R.id.balanceView_loaderView);
        // The list presenter builds its content inside this container; the activity set below is
        // what it later uses to post error toasts.
        this.balanceViewPresenter.inflate2(linearLayout);
        this.balanceViewPresenter.setLoaderView(mtxLoaderView);
        this.balanceViewPresenter.setActivity(getActivity());
        this.balanceViewPresenter.setDialogStyle(R.style.DialogSnack, R.layout.cell_simple_dialog_3_with_check, R.layout.simple_dialog_3, R.id.cellSimpleDialog3WithCheck_textview_name);
        // A symbol from the arguments becomes the list query before the refresh; the empty default
        // is skipped.
        if (this.presenter.getSymbol() != null && this.presenter.getSymbol().length() > 0) {
            this.balanceViewPresenter.onQueryChanged(this.presenter.getSymbol());
        }
        this.balanceViewPresenter.setFragmentManager(getChildFragmentManager());
        // Runs after all wiring, so showBalanceData finds the list presenter ready.
        this.presenter.refreshContent();
    }

    @Override
    public void onActionClicked(String action, FragmentHost fragmentHost) {
        this.balanceViewPresenter.onActionClicked(action, fragmentHost);
    }
}
