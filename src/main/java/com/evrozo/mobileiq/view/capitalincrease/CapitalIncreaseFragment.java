/*
 * Shows capital-increase data for one symbol by hosting an MCIBusinessFragmentImp child and
 * letting the presenter decide what is visible. onCreate reads the symbol from the arguments.
 * onFragmentViewCreated places the child in R.id.container, hands the symbol to the presenter and
 * attaches this view. Each onResume and each restored network connection calls refresh, which
 * either has the child request dividends or shows the empty text. When no symbol is set, the
 * presenter turns on a search menu item. That item opens symbol selection, and its result replaces
 * the symbol and the page title.
 */
package com.evrozo.mobileiq.view.capitalincrease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.view.symboldetail.capitalincrease.businessImp.MCIBusinessFragmentImp;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;

import javax.inject.Inject;

import h.d.d.d.h.business.BusinessFragmentListener;

public class CapitalIncreaseFragment extends BaseChildFragment implements CapitalIncreaseView, BusinessFragmentListener {

    /**
     * Must be set, by injection or setPresenter, before onFragmentViewCreated, which calls
     * setSymbol and attachView on it.
     */
    @Inject
    CapitalIncreasePresenter presenter;

    /** Sets the injected presenter (the DI root's injector for this screen). */
    public void setPresenter(CapitalIncreasePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Empty string when the arguments lack SYMBOL, null when there are no arguments, and replaced
     * by the symbol picked in the selection screen.
     */
    private String symbol;

    private MtxTextView emptyTextView;

    private MCIBusinessFragmentImp businessFragment;

    /**
     * A null symbol leaves the SYMBOL key out, so onCreate falls back to an empty string and the
     * presenter asks for a symbol search.
     */
    public static Bundle createArguments(final String symbol) {
        Bundle args = new Bundle();
        if (symbol != null) {
            args.putString("SYMBOL", symbol);
        }
        return args;
    }

    @Override
    public void showBusinessData(String symbol) {
        // businessFragment is assigned in onFragmentViewCreated, so this must only run after the
        // view exists.
        businessFragment.requestDividends(symbol, null, null);
    }

    @Override
    public void showSymbolSearch() {
        // Only enables the options menu; the search item is inflated in onCreateOptionsMenu and
        // handled in onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void showEmptyText() {
        emptyTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyText() {
        emptyTextView.setVisibility(View.GONE);
    }

    @Override
    public String getSubtitle() {
        // Example: symbol "ABC" gives "ABC - " followed by the capital-increase title; a null or
        // empty symbol gives the title alone.
        if (symbol != null && !symbol.isEmpty()) {
            return String.format("%s - %s", symbol, getString(R.string.symbol_detail_capital_increase));
        } else {
            return getString(R.string.symbol_detail_capital_increase);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            symbol = getArguments().getString("SYMBOL", "");
        }
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_capital_increase_view;
    }


    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        emptyTextView = view.findViewById(R.id.fragmentCapitalIncreaseView_textView_emptyText);

        // The result of showFragment is cast to MCIBusinessFragmentImp, and this fragment is
        // registered as its BusinessFragmentListener.
        businessFragment = (MCIBusinessFragmentImp) getNavigationHelper().showFragment(R.id.container, MCIBusinessFragmentImp.class, "mCIBusinessFragmentImp", null);
        businessFragment.setViewListener(this);

        // The symbol is set before attachView so it is already in place when the view is attached.
        presenter.setSymbol(symbol);
        presenter.attachView(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled selection keeps the current symbol and
        // title.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // symbol selection result
                case 1001:
                    if (data.getExtras() != null) {
                        // The new symbol reaches the presenter in onResume(), which sends it again and
                        // refreshes.
                        symbol = data.getExtras().getString("SINGLE_SELECT_INTENT_DATA_KEY");
                        setPageTitle(getSubtitle());
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the data is requested again each time the screen returns to the
        // foreground.
        presenter.setSymbol(symbol);
        presenter.refresh();
    }

    @Override
    public void onPresenterReady(boolean shared) {
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        presenter.refresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            String title = getString(R.string.choose_symbol);
            // The two values fill the filter's placeholders in order: exchangeId gets "4" and
            // symbolType gets "S".
            String[] whereArgs = new String[]{"4", "S"};
            // Request code 1001 must match the case handled in onActivityResult.
            startActivityForResult(SymbolSelectionContainerFragment.class,
                    SymbolSelectionContainerFragment.createFilteredArguments(title, true, "exchangeId = ? and symbolType = ?", whereArgs), 1001);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // Pairs with attachView in onFragmentViewCreated, so each recreated view is attached once
        // again.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onViewAttached(boolean isPortrait, boolean isLargeScreen) {

    }

    @Override
    public void onViewDetached() {

    }

}
