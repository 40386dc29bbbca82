/*
 * Hosts a chart for one symbol, XU100 unless an argument says otherwise, and drives the injected
 * chart presenter through the fragment lifecycle. onFragmentViewCreated gives the presenter a
 * loader view, the symbol, a theme matching the dark or light setting and a listener, then
 * inflates the chart into R.id.rlViewContainer. The toolbar search opens a symbol picker with
 * request code 100 and the compare popup item opens one with 101. onActivityResult uses these
 * codes to either switch the charted symbol or add an overlay.
 */
package com.evrozo.mobileiq.view.ndchart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.chart.model.SearchScope;
import app.logging.LogLevel;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;
import com.belmenex.mtxcharts.view.chart.ChartListener;
import com.belmenex.mtxcharts.view.chart.ChartTheme;

public class NdChartFragment extends BaseChildFragment {

    NdChartPresenterImpl chartPresenter;

    ThemeProperty themeProperty;

    /**
     * Updated when a new symbol is picked with code 100, so later pickers are opened with the
     * current symbol.
     */
    private String symbolCode = "XU100";

    public static Bundle createArguments(final String symbolCode) {

        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate.
        bundle.putString("SYMBOL_CODE", symbolCode);
        return bundle;
    }

    @Override
    public void onDestroyView() {

        // Called before super, so the presenter acts while the view hierarchy still exists.
        chartPresenter.onRecycle();
        super.onDestroyView();
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_view_container_with_loader;
    }

    @Override
    public void onPause() {

        chartPresenter.onAttach();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        chartPresenter.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resCode, Intent data) {

        if ((resCode == Activity.RESULT_OK)) {

            Bundle bundle = data.getExtras();

            if (bundle != null) {

                String symbol = bundle.getString("SINGLE_SELECT_INTENT_DATA_KEY");

                // Example: a symbol returned for code 100 replaces symbolCode and the presenter's
                // symbol, while one returned for 101 leaves symbolCode alone and is added as an
                // overlay. Any other code is ignored.
                if (requestCode == 100) {

                    symbolCode = symbol;
                    chartPresenter.setSymbolCode(symbol);
                } else if (requestCode == 101) {

                    chartPresenter.addOverlayInstrument(symbol);
                }
            } else {
                getLogger().logMessage(LogLevel.ERROR,"NdChartFragment", "Bundle null");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLogger().logMessage(LogLevel.INFO, "EKRAN", "Teknik Analiz - Nd Chart");

        // With no arguments, or with the key absent, symbolCode stays XU100.
        if (getArguments() != null) {
            this.symbolCode = getArguments().getString("SYMBOL_CODE", "XU100");
        }
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        MtxLoaderView loaderView = view.findViewById(R.id.loaderView);
        chartPresenter.setLoaderView(loaderView);
        chartPresenter.changeSymbol(symbolCode);

        // Any theme value other than DARK falls back to the white chart theme.
        if (themeProperty.getValue() == ThemeProperty.Theme.DARK) {
            chartPresenter.setTheme(ChartTheme.BLACK);
        } else {
            chartPresenter.setTheme(ChartTheme.WHITE);
        }

        chartPresenter.setChartListener(new ChartListener() {
            @Override
            public void onPopupItemSelected(int position, String item) {

                // Items are matched by their localized text against the same string resources that
                // buildPopupItems uses, so both places must change together. delete_symbol_default
                // only triggers reloadChart here.
                if (item.equals(getString(R.string.str_compare_symbol))) {
                    startLandscapeActivityForResult(true, SymbolSelectionContainerFragment.class,
                            SymbolSelectionContainerFragment.createSingleSelectArguments(symbolCode, true), 101);
                } else if (item.equals(getString(R.string.save_as_default))) {
                    chartPresenter.setChartScope(SearchScope.GLOBAL);
                } else if (item.equals(getString(R.string.save_as_symbol_default))) {
                    chartPresenter.setChartScope(SearchScope.SYMBOL_ONLY);
                } else if (item.equals(getString(R.string.delete_symbol_default))) {
                    chartPresenter.reloadChart();
                }
            }

            @Override
            public void onToolbarButtonClicked(final View v) {

                if (v.getId() == R.id.tb_search) {
                    startLandscapeActivityForResult(true, SymbolSelectionContainerFragment.class,
                            SymbolSelectionContainerFragment.createSingleSelectArguments(symbolCode, true), 100);
                }
            }

            @Override
            public void chartBackButtonClicked() {
            }
        });

        final ViewGroup container = view.findViewById(R.id.rlViewContainer);
        // Runs after the presenter has received the loader, symbol, theme and listener.
        chartPresenter.inflate2(container);
    }
}
