/*
 * Shows market categories through an injected presenter and opens a symbol screen when a category
 * is toggled. onFragmentViewCreated wires the presenter in order: navigator, two description
 * strings, loader view, then inflate2 into the container. The presenter must therefore be injected
 * before the view exists. Listener callbacks switch the host toolbar between a back button
 * (category opened) and the drawer hamburger (dismissed). Back presses go through
 * presenter.goBack, and onDestroyView recycles the presenter.
 */
package com.evrozo.mobileiq.view.market.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.main.MainActivity;
import com.belmenex.dumrul.rest.models.MarketCategory;

import app.ui.click.DebouncedClickListener;
import app.market.presenter.MarketCategoryPresenter;
import app.market.category.view.CategoryListHolder;
import app.market.category.callback.CategoryActionListener;

import java.util.ArrayList;

public class MarketCategoryFragment extends BaseChildFragment implements CategoryActionListener {

    /**
     * Set by MarketCategoryFragmentInjector and used without null checks, so it must be set before
     * the view is created.
     */
    MarketCategoryPresenter<CategoryListHolder> presenter;

    SelectedLanguageProperty languageProperty;


    @Override
    public void onDestroyView() {
        presenter.onRecycle();
        super.onDestroyView();
    }

    @Override
    public void onCategoryOpened(MarketCategory category) {
        // Casts to MainActivity, so the host must be that activity. The null check skips the
        // toolbar change once the fragment is detached.
        if (getActivity() != null) {
            ((MainActivity)getActivity()).setupToolbarButton(false, getString(R.string.back), R.drawable.nav_back, new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    handlesBackPress();
                }
            });
        }
    }

    @Override
    public void onDismissed() {
        if (getActivity() != null) {
            ((MainActivity)getActivity()).setupDrawerHamburger();
        }
    }

    @Override
    public void onCategoryToggled(MarketCategory category) {
        // Falls back to "TR" when no language is selected. Otherwise the selected value is
        // upper-cased, e.g. "en" becomes "EN", to pick the title.
        String language = "TR";
        if (languageProperty.getValue() != null) {
            language = languageProperty.getValue().getValue().toUpperCase();
        }
        String marketCategoryName = category.getTitle(language);
        Bundle args = new Bundle();
        // The cast assumes getSymbolList returns an ArrayList. Any other List type throws
        // ClassCastException.
        args.putStringArrayList("MARKET_SYMBOL_LIST", (ArrayList<String>) category.getSymbolList());
        args.putString("MARKET_CATEGORY_NAME", marketCategoryName);
        // Analysis categories open the raising/falling/volume tabs and all others open the symbol
        // tabs. Both screens read these argument keys.
        if (category.isAnalysisCategory()) {
            args.putString("MARKET_CATEGORY_NAME", marketCategoryName);
            startChildActivity(RaisingFallingTabsFragment.class, args);
        } else {
            startChildActivity(MarketSymbolTabsFragment.class, args);
        }
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_view_container_with_loader;
    }

    @Override
    public void onSearchQueryChanged(String query) {
        Toast.makeText(getActivity(), query, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean handlesBackPress() {
        return !presenter.goBack();
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.strTabTwo);
    }

    @Override
    protected void onFragmentViewCreated(View rootView) {
        super.onFragmentViewCreated(rootView);
        if (getActivity() != null) {
            ((MainActivity)getActivity()).setupDrawerHamburger();
        }

        clearTitleIcon();
        presenter.setNavigator(this);
        presenter.setDescTr("Yükselenler/Düşenler/Hacimliler");
        presenter.setDesc("TopGainers/TopLosers/TradingVolume");
        presenter.setLoaderView((MtxLoaderView) rootView.findViewById(R.id.loaderView));
        presenter.inflate2((ViewGroup) rootView.findViewById(R.id.rlViewContainer));
    }
}
