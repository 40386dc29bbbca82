/*
 * Shows tweets for a symbol by driving a SymbolTwitterPresenter that SymbolTwitterBinder assigns
 * from outside. That presenter must be set before onFragmentViewCreated, which dereferences it.
 * onCreate reads the symbol and a HAS_MENU flag from the arguments. The view step then gives the
 * presenter the symbol, loader and container, and only with HAS_MENU true enables a search menu
 * and page titles. A search pick returns with request code 107 and makes the presenter load the
 * new symbol. Network restore reloads the current symbol, and onDestroyView recycles the
 * presenter.
 */
package com.evrozo.mobileiq.view.symboltwitter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;
import app.logging.LogLevel;

public class SymbolTwitterFragment extends BaseChildFragment {
    private String symbol;
    /**
     * Package-private so SymbolTwitterBinder can assign it; every lifecycle method here uses it
     * without a null check.
     */
    SymbolTwitterPresenter presenter;
    private boolean hasMenu;

    public static Bundle createArguments() {
        Bundle args = new Bundle();
        // No "SYMBOL" is set here, so a fragment built from these arguments starts with a null
        // symbol until one is picked through search.
        args.putBoolean("HAS_MENU", true);
        return args;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_view_container_with_loader;
    }


    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        presenter.setSymbol(symbol);
        presenter.setLoader(view.findViewById(R.id.loaderView));
        presenter.inflate2(view.findViewById(R.id.rlViewContainer));

        // HAS_MENU defaults to false when the key or the arguments are missing, which leaves the
        // menu hidden and the title untouched.
        setHasOptionsMenu(hasMenu);

        if (hasMenu) {
            setPageTitle(getString(R.string.symbol_detail_twitter));
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before super.onDestroyView runs.
        presenter.onRecycle();
        super.onDestroyView();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.search) {
            // 107 must match the code checked in onActivityResult.
            startActivityForResult(SymbolSelectionContainerFragment.class, SymbolSelectionContainerFragment.createSingleSelectArguments(getString(R.string.choose_symbol), true), 107);
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        presenter.loadSymbol(symbol);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 107) {


            if (data.getExtras() != null) {


                this.symbol = data.getExtras().getString("SINGLE_SELECT_INTENT_DATA_KEY");
                presenter.loadSymbol(symbol);
                if (hasMenu) {
                    // With "ABC" picked the title becomes "ABC - " followed by the twitter string,
                    // and it is only set when the menu is enabled.
                    setPageTitle(String.format("%s - %s", symbol, getString(R.string.symbol_detail_twitter)));

                }
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the screen visit each time the fragment is created, including re-creation.
        getLogger().logMessage(LogLevel.INFO, "EKRAN", "Twitter");
        if (getArguments() != null) {
            this.symbol = getArguments().getString("SYMBOL");

            this.hasMenu = getArguments().getBoolean("HAS_MENU", false);
        }

    }
}
