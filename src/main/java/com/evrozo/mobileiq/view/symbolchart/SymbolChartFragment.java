/*
 * Shows a symbol's price line chart and a summary grid, with four period buttons that each ask the
 * presenter to load bars for that period. The presenter is injected into a package field, given
 * the symbol code from the "SYMBOL" argument, and attached once the views are found. Its results
 * come back through the SymbolChartView callbacks, and the data callbacks post their view work to
 * the UI thread and do nothing once the fragment has no activity. Live symbol updates and the
 * orientation listener run only between onResume and onPause. Turning the device to portrait hands
 * off to the presenter, which opens one of two landscape chart screens.
 */
package com.evrozo.mobileiq.view.symbolchart;

import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.evrozo.mobile.uiframework.widgets.CheckableLinearLayout;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.components.orientation.OrientationChangeListener;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.infrastructure.widgets.LineChartWebView;
import com.evrozo.mobileiq.view.chart.ChartFragment;
import com.evrozo.mobileiq.view.ndchart.NdChartFragment;
import com.evrozo.mobileiq.view.symboldetail.general.BalanceAdapter;
import com.belmenex.dumrul.rest.models.BarPeriodType;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.format.NumberFormatter;
import app.logging.LogLevel;
import com.google.gson.JsonArray;

public class SymbolChartFragment extends BaseChildFragment implements SymbolChartView {

    private MtxLoaderView loaderView;
    private MtxTextView noChartDataView;
    private LineChartWebView chartWebView;
    private RecyclerView summaryRecycler;
    private BalanceAdapter summaryAdapter;
    private OrientationEventListener orientationListener;

    /**
     * Package-private so SymbolChartPresenterInjector can set it; it must be set before
     * onFragmentViewCreated runs, because that method calls it right away.
     */
    SymbolChartPresenter presenter;

    private String symbol;
    /**
     * True only between onCreate and the first view setup, so the one-minute option is checked
     * once per fragment instance and not again when the view is rebuilt.
     */
    private boolean pendingDefaultChart = false;

    private void hideLoaderView() {

        loaderView.hide();

    }

    /**
     * Each period handler acts only when its option becomes checked: it hides both the no-data
     * text and the chart so old content is not shown while the presenter reloads bars. The other
     * three handlers differ only in the period they pass.
     */
    private void onOneMinChecked(boolean checked) {
        if (checked) {
            noChartDataView.setVisibility(View.INVISIBLE);
            chartWebView.setVisibility(View.INVISIBLE);
            presenter.setPeriod(BarPeriodType.ONE_MIN);
        }
    }

    private void onFiveMinChecked(boolean checked) {
        if (checked) {
            noChartDataView.setVisibility(View.INVISIBLE);
            chartWebView.setVisibility(View.INVISIBLE);
            presenter.setPeriod(BarPeriodType.FIVE_MIN);
        }
    }

    private void onOneHourChecked(boolean checked) {
        if (checked) {
            noChartDataView.setVisibility(View.INVISIBLE);
            chartWebView.setVisibility(View.INVISIBLE);
            presenter.setPeriod(BarPeriodType.ONE_HOUR);
        }
    }

    private void onOneDayChecked(boolean checked) {
        if (checked) {
            noChartDataView.setVisibility(View.INVISIBLE);
            chartWebView.setVisibility(View.INVISIBLE);
            presenter.setPeriod(BarPeriodType.ONE_DAY);
        }
    }

    private void updateSummary(MAKSymbol symbol) {
        summaryAdapter.setData(symbol);
    }

    /**
     * Called through chartWebView.post from showChartData, with the presenter's two array strings
     * for the labels and the values.
     */
    private void loadChart(String time, String data) {

        chartWebView.loadChart("line_chart_symbol_general.html", time, data, "100%", "280px");

    }

    /**
     * Makes the no-data text visible; the chart stays hidden as the period handler left it.
     */
    private void showChartView() {

        noChartDataView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void showSymbolSummary(MAKSymbol symbol) {

        //Main Thread safety (Worker Thread -> UI Thread)
        if (getActivity() != null) {
            // getActivity is null once the fragment is detached, and then the update is dropped
            // instead of posted.
            getActivity().runOnUiThread(() -> updateSummary(symbol));
        }

    }

    @Override
    public void showNoChartData() {

        //Main Thread safety (Worker Thread -> UI Thread)
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showChartView());
        }

    }

    /**
     * Stops symbol updates and orientation readings; onResume turns both back on.
     */
    @Override
    public void onPause() {
        presenter.stopSubscription();
        orientationListener.disable();
        super.onPause();
    }

    @Override
    public void openDetailFragment() {

        startLandscapeActivity(false, ChartFragment.class, ChartFragment.createArguments(getSymbol()));

    }

    @Override
    public void onResume() {

        super.onResume();

        getLogger().logMessage(LogLevel.INFO, "EKRAN", "Grafik");

        orientationListener.enable();
        // The listener is enabled before the subscription starts; the presenter replaces any
        // earlier subscription, so repeated resumes or network restores keep just one.
        presenter.startSubscription();

    }

    protected String getSymbol() {
        return symbol;
    }

    @Override
    public void openAlternateFragment() {

        // The presenter picks this screen or the detail screen from the graph tool setting; both
        // receive the symbol code as their argument.
        startLandscapeActivity(false, NdChartFragment.class, NdChartFragment.createArguments(getSymbol()));

    }

    @Override
    public void initSummary(JsonArray k013, NumberFormatter numberFormatter, String selectedLanguage, int fraction) {

        // Called by the presenter with the config columns and the symbol's decimal count as
        // precision; updateSummary uses summaryAdapter, so this must have run before any
        // showSymbolSummary call.
        summaryAdapter = new BalanceAdapter(k013, numberFormatter, selectedLanguage);
        summaryAdapter.setPrecision(fraction);
        summaryAdapter.setLayoutRes(R.layout.graph_summary_data_item);
        summaryRecycler.setAdapter(summaryAdapter);

    }

    @Override
    public void onNetworkRestored() {

        super.onNetworkRestored();

        // Calling this while already subscribed is fine, because subscribe drops the old request
        // first.
        presenter.startSubscription();

    }

    @Override
    public void hideLoader() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> hideLoaderView());
        }
    }

    @Override
    public void showError(Throwable e) {

        // Only logs; the no-data text comes from the separate showNoChartData call that follows in
        // the presenter's failure path.
        getLogger().logWithThrowable(LogLevel.ERROR, "SymbolChartFragment", e.getMessage(), e);

    }

    @Override
    public void showLoader() {
        // Not wrapped in runOnUiThread, unlike hideLoader; the presenter calls it at the start of
        // loadBars, before the request is sent.
        loaderView.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // With no arguments, symbol stays null, and that null is what setSymbol later passes
            // to the presenter.
            symbol = getArguments().getString("SYMBOL");
        }

        pendingDefaultChart = true;

    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.symbol_graphic_fragment;
    }

    @Override
    protected void onFragmentViewCreated(View view) {

        super.onFragmentViewCreated(view);

        loaderView = view.findViewById(R.id.loaderView);
        noChartDataView = view.findViewById(R.id.tvNoChartData);
        chartWebView = view.findViewById(R.id.chartWebView);
        // Kept hidden until its page finishes loading, so a blank or half-drawn chart is not
        // shown.
        chartWebView.setVisibility(View.INVISIBLE);
        chartWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skips the change when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    chartWebView.setVisibility(View.VISIBLE);
                }
            }

        });

        CheckableLinearLayout oneMin = view.findViewById(R.id.cllChartType1Min);
        CheckableLinearLayout fiveMin = view.findViewById(R.id.cllChartType5Min);
        CheckableLinearLayout oneHour = view.findViewById(R.id.cllChartType60Min);
        CheckableLinearLayout oneDay = view.findViewById(R.id.cllChartType1Day);

        oneMin.setCheckedChangeListener(checked -> onOneMinChecked(checked));
        fiveMin.setCheckedChangeListener(checked -> onFiveMinChecked(checked));
        oneHour.setCheckedChangeListener(checked -> onOneHourChecked(checked));
        oneDay.setCheckedChangeListener(checked -> onOneDayChecked(checked));

        // Summary cells are laid out by a flexbox manager and filled only once initSummary sets
        // the adapter.
        summaryRecycler = view.findViewById(R.id.rcGraphSummary);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setJustifyContent(4);
        flexboxLayoutManager.setFlexWrap(1);
        summaryRecycler.setLayoutManager(flexboxLayoutManager);

        // The symbol is set before the view is attached; the presenter's subscription, bar loading
        // and summary setup all read it.
        presenter.setSymbol(symbol);
        presenter.attachView(this);

        if (pendingDefaultChart) {
            pendingDefaultChart = false;
            oneMin.setChecked(true);
        }

        // Recreated with each view; only portrait readings act, and landscape readings are
        // ignored.
        orientationListener = new OrientationChangeListener(getActivity()) {

            @Override
            protected void onPortraitDetected() {
                // Disables itself first so further portrait readings do not open the chart screen
                // again. onResume enables it the next time.
                orientationListener.disable();
                presenter.onChartRetry();
            }

            @Override
            protected void onLandscapeDetected() {

            }

        };

    }

    @Override
    public void showChartData(String time, String data) {

        //Main Thread safety (Worker Thread -> UI Thread)
        if (getActivity() != null) {
            // Posted through the web view instead of runOnUiThread; the activity check still drops
            // the chart when the fragment is detached.
            chartWebView.post(() -> loadChart(time, data));
        }

    }

}
