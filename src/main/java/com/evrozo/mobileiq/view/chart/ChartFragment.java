/*
 * Shows a chart screen for an optional symbol. onCreate reads the symbol from the arguments. Once
 * the layout exists, onFragmentViewCreated gives the injected chart view a loader, the symbol, a
 * theme matching the app theme and an environment flag, and only then inflates it into the
 * container. Both injected fields are filled through ChartFragmentInjector and are used without
 * null checks.
 */
package com.evrozo.mobileiq.view.chart;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.logging.LogLevel;
import app.chart.model.ChartTheme;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.belmenex.mtxcharts.view.ChartViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ChartFragment extends BaseChildFragment {

    /**
     * Package-private so ChartFragmentInjector can assign it; it is read once in
     * onFragmentViewCreated to pick the chart theme.
     */
    ThemeProperty themeProperty;

    com.belmenex.mtxcharts.view.ChartFragment<ChartViewHolder> chartView;

    private String symbol;

    /**
     * Pairs with onCreate, which reads the same "SYMBOL" key. A null symbol is stored under the
     * key, so onCreate still finds the key, symbol stays null, and setSymbolCode is later skipped.
     */
    public static Bundle createArguments(final String symbol) {

        final Bundle args = new Bundle();
        args.putString("SYMBOL", symbol);
        return args;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The chart is recycled after the superclass call. In onPause it is attached before the
        // superclass call.
        chartView.onRecycle();
    }

    @Override
    public void onPause() {
        chartView.onAttach();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().unregister(getActivity());
        chartView.onDetach();
    }

    @Override
    public void onCreate(final Bundle args) {
        super.onCreate(args);
        getLogger().logMessage(LogLevel.INFO, "EKRAN", "Teknik Analiz - Trading View");

        // Without arguments or without the key, symbol stays null and the chart never gets a
        // symbol code from this fragment.
        if (getArguments() != null && getArguments().containsKey("SYMBOL")) {
            symbol = getArguments().getString("SYMBOL");
        }
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.tradingView);
    }


    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_view_container_with_loader;
    }


    @Override
    protected void onFragmentViewCreated(View rootView) {
        super.onFragmentViewCreated(rootView);

        MtxLoaderView loader = (MtxLoaderView) rootView.findViewById(R.id.loaderView);

        // A loader from the enclosing fragment takes precedence; this layout's own loader is used
        // only when getLoaderView() returns null.
        MtxLoaderView parentFragmentLoader = getLoaderView();

        if (parentFragmentLoader != null) {
            loader = parentFragmentLoader;
        }

        chartView.setLoaderView(loader);

        if (symbol != null) {
            chartView.setSymbolCode(symbol);
        }

        // Only DARK and LIGHT map to chart themes; any other value leaves setTheme uncalled.
        if (themeProperty.getValue() == ThemeProperty.Theme.DARK) {

            chartView.setTheme(ChartTheme.DARK);

        } else if (themeProperty.getValue() == ThemeProperty.Theme.LIGHT) {

            chartView.setTheme(ChartTheme.LIGHT);
        }

        chartView.setEnvironment(false);
        // Called after every setter, so the chart is configured before it inflates into
        // rlViewContainer.
        chartView.inflate2((ViewGroup) rootView.findViewById(R.id.rlViewContainer));
    }
}
