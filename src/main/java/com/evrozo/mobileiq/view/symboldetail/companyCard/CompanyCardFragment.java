/*
 * Hosts the company card screen for one symbol. It reads the symbol from its arguments and shows a
 * CompanyCardBusinessFragmentImp in R.id.container with those same arguments. It then registers
 * itself as that child's listener for dialer, browser and map requests. With no symbol it offers a
 * search menu that opens a filtered symbol selection. The pick comes back through
 * onActivityResult, is stored and passed to the child, and the page title is rebuilt from it. The
 * attach, detach, presenter-ready and content-reset callbacks do nothing.
 */
package com.evrozo.mobileiq.view.symboldetail.companyCard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evrozo.companycard.view.CompanyCardMessageView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;

public class CompanyCardFragment extends BaseChildFragment implements CompanyCardMessageView {
    private CompanyCardBusinessFragmentImp businessFragment;
    /**
     * Empty means no symbol has been chosen; getSubtitle and the search menu both branch on
     * isEmpty.
     */
    private String symbol = "";

    /**
     * A null symbol leaves the key out, so onCreate keeps the empty default.
     */
    public static Bundle createArguments(String symbol) {
        Bundle bundle = new Bundle();
        if (symbol != null) {
            bundle.putString("SYMBOL", symbol);
        }
        return bundle;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.symbol_company_card_fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null && getArguments().containsKey("SYMBOL")) {
            symbol = getArguments().getString("SYMBOL");
        }
        // Set only once, here. Choosing a symbol later through search does not hide the search
        // item again.
        setHasOptionsMenu(symbol.isEmpty());

        // The child receives the same arguments bundle, so it sees the same SYMBOL key.
        // setViewListener must follow so that the child's dialer, website and map requests reach
        // this fragment.
        businessFragment = (CompanyCardBusinessFragmentImp) getNavigationHelper().showFragment(R.id.container, CompanyCardBusinessFragmentImp.class, "companyCardBusinessFragmentImp", getArguments());
        businessFragment.setViewListener(this);
    }

    @Override
    public String getSubtitle() {
        if (symbol.isEmpty()) {
            return getString(R.string.symbol_detail_company_card);
        }

        // With symbol "ABC" this gives "ABC - " followed by the company card string; without a
        // symbol it gives only that string.
        return String.format("%s - %s", symbol, getString(R.string.symbol_detail_company_card));
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.search:

                String title = getString(R.string.choose_symbol);
                String query = "exchangeId = ? and symbolType = ?";
                // The two placeholders are bound in order: exchangeId gets "4" and symbolType gets
                // "S".
                String[] args = {"4", "S"};

                // 1001 is the request code of the symbol selection screen
                startActivityForResult(SymbolSelectionContainerFragment.class, SymbolSelectionContainerFragment.createFilteredArguments(title, true, query, args), 1001);
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1001 is handled. A cancelled selection leaves the symbol,
        // the child and the title unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data.getExtras() != null) {
                        // Updates the field and the child together, so this fragment's subtitle
                        // and the child's content stay on the same symbol.
                        String selectedSymbol = symbol = data.getExtras().getString("SINGLE_SELECT_INTENT_DATA_KEY");
                        businessFragment.setSymbol(selectedSymbol);
                        // Runs after the field is updated, so getSubtitle builds the title from
                        // the newly chosen symbol.
                        setPageTitle(getSubtitle());
                    }
                    break;
            }
        }
    }

    @Override
    public void openDialer(String phone) {
        if (phone == null || phone.isEmpty()) {
            return;
        }

        // fromParts escapes the number into a tel URI. ACTION_DIAL only prefills the dialer and
        // does not place the call.
        Uri call = Uri.fromParts("tel", phone, null);
        Intent intent = new Intent(Intent.ACTION_DIAL, call);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void openWebsite(String website) {
        if (website == null || website.isEmpty()) {
            return;
        }

        String url = website;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void openMap(String address) {
        if (address == null || address.isEmpty()) {
            return;
        }

        // Uri.encode escapes spaces, commas and other reserved characters, so the whole address
        // travels as the single q parameter.
        String url = "http://maps.google.co.in/maps?q=" + Uri.encode(address);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void onViewAttached(boolean isFirstTimeView, boolean isLoadingComplete) {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onPresenterReady(boolean isLoading) {
    }

    public void onContentReset() {
    }
}
