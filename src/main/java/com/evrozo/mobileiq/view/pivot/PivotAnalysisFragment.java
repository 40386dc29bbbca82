/*
 * Shows pivot analysis for one symbol and leaves the analysis view and the data loading to the
 * injected presenter. The symbol first comes from the SYMBOL argument read in onCreate. The search
 * menu can replace it: it opens single-choice symbol selection, and the pick comes back in
 * onActivityResult. Whenever a non-empty symbol is set from the arguments or a selection, the page
 * title is updated and the presenter is asked to load that symbol. The same request is sent again
 * when the network comes back.
 */
package com.evrozo.mobileiq.view.pivot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;

import javax.inject.Inject;

public class PivotAnalysisFragment extends BaseChildFragment {

    /**
     * Null or empty means no symbol has been chosen yet; each place that requests data checks both
     * before calling the presenter.
     */
    private String symbol;
    @Inject
    PivotAnalysisPresenter presenter;

    @Override
    public String getSubtitle() {
        return getString(R.string.symbol_detail_pivot_analysis);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == R.id.search) {
            // 1001 is the symbol selection request code checked in onActivityResult
            startActivityForResult(SymbolSelectionContainerFragment.class,
                    SymbolSelectionContainerFragment.createSingleSelectArguments(getString(R.string.choose_symbol), true),
                    1001);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        if (symbol != null && !symbol.isEmpty()) {
            presenter.requestSymbol(symbol);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.pivot_analysis_fragment;
    }

    @Override
    protected void onFragmentViewCreated(View root) {
        super.onFragmentViewCreated(root);
        LinearLayout llViewContainer = root.findViewById(R.id.ll_viewContainer);
        MtxLoaderView mtxLoaderView = root.findViewById(R.id.loaderView);
        // The loader and container are handed over before requestSymbol below, so the presenter
        // already has them when the first request starts.
        presenter.setLoaderView(mtxLoaderView);
        presenter.inflate2(llViewContainer);
        if (symbol != null && !symbol.isEmpty()) {
            presenter.requestSymbol(symbol);
            // For example, symbol ABC gives a title of ABC, then " - ", then the pivot analysis
            // string.
            setPageTitle(String.format("%s - %s", symbol,
                    getString(R.string.symbol_detail_pivot_analysis)));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // Without arguments the symbol stays null, so the screen waits for a choice from the
            // search menu.
            symbol = getArguments().getString("SYMBOL");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selection or a result for another request code is ignored, and the current
        // symbol stays in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                symbol = data.getExtras().getString("SINGLE_SELECT_INTENT_DATA_KEY");
                if (symbol != null && !symbol.isEmpty()) {
                    setPageTitle(String.format("%s - %s", symbol,
                            getString(R.string.symbol_detail_pivot_analysis)));
                    presenter.requestSymbol(symbol);
                }
            }
        }
    }
}
