/*
 * Hosts the stock swap analysis view for a chosen symbol and lets the user change that symbol. The
 * starting symbol arrives under "SYMBOL", sets the page title in onCreate and is passed to the
 * view under "view_symbol_name_key" once the layout exists. The fragment also acts as the
 * StockSwapView contract, supplying colours, icons, alerts and navigation. Search opens symbol
 * selection through hideContent with request code 1001, and onActivityResult stores the pick,
 * pushes it into the view and retitles the page. Refresh and network restore reload the view, and
 * showStockInfo opens the detail screen for the tapped item.
 */
package com.evrozo.mobileiq.view.swapanalysis2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.ui.DrawableUtils;
import com.evrozo.mobileiq.view.swapanalysis.detail.SwapAnalysisSymbolDetailFragment;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;
import com.belmenex.swapanalysislibrary.ui.stock.StockSwapAnalysisView;
import com.belmenex.swapanalysislibrary.ui.stock.StockSwapView;
import app.market.model.DetailItem;

public class SwapAnalysisSymbolFragment extends BaseChildFragment implements StockSwapView {
    private StockSwapAnalysisView swapAnalysisView;
    /**
     * Null until arguments or a selection result set it; getSubtitle treats null and empty alike.
     */
    private String selectedSymbol = null;

    public static Bundle createArguments(String symbolCode) {
        Bundle arguments = new Bundle();
        // A null symbol leaves the key out entirely, so onCreate falls back to its null default.
        if (symbolCode != null)
            arguments.putString("SYMBOL", symbolCode);
        return arguments;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.swap_analysis_symbol_fragment;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        swapAnalysisView = view.findViewById(R.id.stock_swap_analysis_view);
        MtxLoaderView loaderView = view.findViewById(R.id.loaderView);
        swapAnalysisView.setLoaderView(loaderView);

        Bundle args = new Bundle();
        args.putString("view_symbol_name_key", selectedSymbol);
        swapAnalysisView.attach(this, args, this);
        // Set after attach, alongside the search menu item that drives symbol choice through
        // hideContent.
        swapAnalysisView.setUseExternalSelectionView(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedSymbol = getArguments().getString("SYMBOL", null);
            // The title is set only when arguments exist; otherwise the page keeps whatever title
            // the base class gives it.
            setPageTitle(getSubtitle());
        }
        setHasOptionsMenu(true);
    }

    @Override
    public String getSubtitle() {
        // With "ABC" selected this yields "ABC - " followed by the swap analysis string; with null
        // or "" it yields the string alone.
        return selectedSymbol != null && !selectedSymbol.isEmpty() ? formatTitle(selectedSymbol) : getString(R.string.symbol_detail_swap_analysis);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.swap_analysis_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Both branches still fall through to super.onOptionsItemSelected, so its result is what gets returned.
        if (menuItem.getItemId() == R.id.btn_menu_refresh) {
            swapAnalysisView.reload();
        } else if (menuItem.getItemId() == R.id.btn_menu_search) {
            hideContent();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private String formatTitle(String symbol) {
        return String.format("%s - %s", symbol, getString(R.string.symbol_detail_swap_analysis));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The code 1001 matches hideContent; a cancelled pick, another request code or a missing
        // extra leaves the symbol and title unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data.getExtras() != null && data.hasExtra("SINGLE_SELECT_INTENT_DATA_KEY")) {
            selectedSymbol = data.getExtras().getString("SINGLE_SELECT_INTENT_DATA_KEY");
            // The existing view receives the new symbol directly instead of being re-attached.
            swapAnalysisView.setSelectedSymbol(selectedSymbol);
            String subTitle = getSubtitle();
            setPageTitle(subTitle);
        }


    }

    // Opens the symbol selection screen limited to exchange 4.
    @Override
    public void hideContent() {
        String title = getString(R.string.choose_symbol);
        // The single value binds to the one "?" placeholder in the filter.
        String[] args = {"4"};
        Bundle arguments = SymbolSelectionContainerFragment.createFilteredArguments(title, true, "exchangeId = ?", args);
        // This request code must stay equal to the one checked in onActivityResult.
        startActivityForResult(SymbolSelectionContainerFragment.class, arguments, 1001);
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        swapAnalysisView.reload();
    }

    @Override
    public void showAlert(DialogData data) {
        // An alert without a button listener just closes on its button.
        DialogUtils.showDialog(getActivity(), data);
    }

    @Override
    public <CV extends CustomView> void attachView(CV customView) {
        if (customView instanceof StockSwapAnalysisView) {
            BaseApplication.getAppComponent().stockSwapAnalysisComponent().stockSwapAnalysisInjector().injectSwapAnalysisView((StockSwapAnalysisView) customView);
        }
    }

    @Override
    public int getSellColor() {
        // Returns a theme attribute id, not a resolved colour; the buy colour does the same.
        return R.attr.page_font_active;
    }

    @Override
    public Drawable getSellIcon() {
        // Sell and buy both use down arrows, differing in active or passive drawable and tint
        // attribute, while neutral uses the active up arrow.
        return DrawableUtils.getTintedIcon(getContext(), R.drawable.icon_arrow_list_down_active, R.attr.icon_default_color);
    }

    @Override
    public int getBuyColor() {
        return R.attr.table_header_font;
    }

    @Override
    public Drawable getBuyIcon() {
        return DrawableUtils.getTintedIcon(getContext(), R.drawable.icon_arrow_list_down_passive, R.attr.icon_passive);
    }

    @Override
    public Drawable getNeutralIcon() {
        return DrawableUtils.getTintedIcon(getContext(), R.drawable.icon_arrow_list_up_active, R.attr.icon_default_color);
    }

    @Override
    public void showStockInfo(DetailItem swapAnalysisModel) {
        // The symbol passed is whatever is selected when the item is tapped, so it follows any
        // pick made through search.
        startChildActivity(SwapAnalysisSymbolDetailFragment.class, SwapAnalysisSymbolDetailFragment.createArguments(selectedSymbol, swapAnalysisModel));
    }
}
