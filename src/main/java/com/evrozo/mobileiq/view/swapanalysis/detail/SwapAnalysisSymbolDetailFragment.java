/*
 * Shows the detail screen for one swap analysis item. A caller builds its arguments with
 * createArguments, and onCreate reads the symbol and the serialized DetailItem back out of them.
 * onFragmentViewCreated then titles the page with the symbol and hands the item to the embedded
 * StockSwapAnalysisDetailView, passing this fragment as both owner and contract. attachView
 * injects dependencies into that view through the application component.
 */
package com.evrozo.mobileiq.view.swapanalysis.detail;

import android.os.Bundle;
import android.view.View;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.ViewContract;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.belmenex.swapanalysislibrary.ui.stockDetail.StockSwapAnalysisDetailView;
import app.market.model.DetailItem;

public class SwapAnalysisSymbolDetailFragment extends BaseChildFragment implements ViewContract {
    private DetailItem swapModel;
    private StockSwapAnalysisDetailView detailView;
    private String symbol;

    /**
     * The keys "SYMBOL" and "model_key" must stay the same as the ones read in onCreate.
     */
    public static Bundle createArguments(String symbol, DetailItem model) {
        Bundle arguments = new Bundle();
        arguments.putString("SYMBOL", symbol);
        arguments.putSerializable("model_key", model);
        return arguments;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.swap_analysis_symbol_detail_fragment;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        detailView = view.findViewById(R.id.swapAnalysisSymbolDetail_stockSwapAnalysisDetailView);
        // The symbol is null if the fragment was created without arguments, since onCreate then
        // leaves both fields unset.
        setPageTitle(symbol);

        // Only the item is forwarded, re-wrapped under the same "model_key" key in a new Bundle;
        // the symbol is not passed to the view.
        Bundle args = new Bundle();
        args.putSerializable("model_key", swapModel);
        detailView.attach(this, args, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.swapModel = (DetailItem) getArguments().getSerializable("model_key");
            this.symbol = getArguments().getString("SYMBOL");
        }
    }

    @Override
    public <CV extends CustomView> void attachView(CV customView) {
        // Any other CustomView type is ignored and gets no injection.
        if (customView instanceof StockSwapAnalysisDetailView) {
            BaseApplication.getAppComponent().stockSwapAnalysisDetailComponent().stockSwapAnalysisDetailInjector().injectSwapAnalysisDetailView((StockSwapAnalysisDetailView) customView);
        }
    }
}
