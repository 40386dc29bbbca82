/*
 * Shows the Prime dashboard for one selected symbol, held in selectedSymbol. onCreate reads that
 * symbol from the SYMBOL argument, places a PrimeBusinessFragmentImp in R.id.container and
 * registers itself as that fragment's view listener. Once the presenter is ready, the search menu
 * is enabled only if there is a licence. The search item opens a symbol picker; its result
 * replaces selectedSymbol and retitles the page, and onResume passes the symbol to the business
 * fragment whenever a licence exists.
 */
package com.evrozo.mobileiq.view.prime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;
import com.evrozo.prime.view.PrimeNoticeView;

import java.util.ArrayList;

public class PrimeDashboardFragment extends BaseChildFragment implements PrimeNoticeView {
    @Override
    protected int provideLayoutRes() {
        return R.layout.prime_view;
    }

    @Override
    public void showNotice(String dialogTitle, String dialogSubTitle) {
        // The only action is the ok button, which just dismisses the dialog; the title and
        // subtitle come straight from the caller.
        DialogUtils.buildDialog(getContext(),dialogTitle, dialogSubTitle, false, getContext().getString(R.string.ok), (dialog, which) -> dialog.dismiss(), null, null, null, null);
    }

    /**
     * Set in onCreate and dereferenced by onPresenterReady and onResume, so both rely on onCreate
     * having run first.
     */
    private PrimeBusinessFragmentImp businessFragment;
    /**
     * Becomes null when the SYMBOL argument or the result extra is absent, which is why every
     * reader tests for null as well as empty.
     */
    private String selectedSymbol = "";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            // Stays null when nothing is selected, so the picker opens with no preselection; with
            // selectedSymbol "ABC" it receives ["ABC"].
            ArrayList<String> thesePreselectedSymbols = null;
            if (selectedSymbol != null && !selectedSymbol.isEmpty()) {
                thesePreselectedSymbols = new ArrayList<>();
                thesePreselectedSymbols.add(selectedSymbol);
            }
            String selectionTitle = getString(R.string.choose_symbol);
            // Each ? is bound in order to an entry of args, so the picker lists only rows that
            // match both values.
            String sqlStatement = "exchangeId = ? and symbolType = ?";
            String[] args = new String[]{"4", "S"};
            // Request code 1001 must equal the one that onActivityResult checks.
            startActivityForResult(SymbolSelectionContainerFragment.class,
                    SymbolSelectionContainerFragment.createArguments(selectionTitle, thesePreselectedSymbols, true, sqlStatement, args),
                    1001);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPresenterReady(boolean hasRenderModel) {
        updateLicenceView(businessFragment.hasLicence());
    }

    // The symbol search menu is offered only with a licence.
    private void updateLicenceView(boolean hasLicence) {
        // With false, onCreateOptionsMenu is not called, so the search item does not appear.
        setHasOptionsMenu(hasLicence);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (businessFragment.hasLicence()) {
            // Runs on every resume, so a symbol picked in the selection screen reaches the
            // business fragment when this fragment comes back.
            businessFragment.selectSymbol(selectedSymbol);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001 && null != data.getExtras()) {
                selectedSymbol = data.getExtras().getString("SINGLE_SELECT_INTENT_DATA_KEY");
                setPageTitle(getSubtitle());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedSymbol = getArguments().getString("SYMBOL");
        }
        businessFragment = (PrimeBusinessFragmentImp) getNavigationHelper().showFragment(R.id.container, PrimeBusinessFragmentImp.class, "primeBusinessFragmentImp", null);
        businessFragment.setViewListener(this);
    }

    @Override
    public void onViewAttached(boolean isPresenterAttached, boolean wasPresenterChanged) {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onViewDestroyed() {

    }

    /**
     * With symbol ABC this gives "ABC - " followed by the dashboard text; a null or empty symbol
     * gives the dashboard text alone.
     */
    @Override
    public String getSubtitle() {
        String Prime = getString(R.string.strPrimeDashboard2);
        if (selectedSymbol != null && !selectedSymbol.isEmpty()) {
            return selectedSymbol + " - " + Prime;
        }
        return Prime;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
    }
}
