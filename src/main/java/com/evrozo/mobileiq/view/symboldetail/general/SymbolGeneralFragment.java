/*
 * Shows one symbol's general page: a line chart in a web view with period buttons, balance and
 * summary lists built from config rows, a live detail table and a short news list. The presenter
 * drives it through SymbolGeneralView callbacks, which may arrive off the main thread, so most are
 * re-posted to the UI thread and skipped once the fragment has no activity. The sequence is:
 * onCreate reads the symbol, view creation wires widgets and attaches the presenter, onResume
 * starts the live streams and onPause stops them. The first resume selects the one-minute period,
 * which triggers the first chart load.
 */
package com.evrozo.mobileiq.view.symboldetail.general;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evrozo.belmenex.symboldetail.ui.view.SymbolDetailView;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.newslibrary.ui.NewsView;
import com.evrozo.mobile.newslibrary.ui.NewsPagedView;
import com.evrozo.mobile.uiframework.widgets.CheckableLinearLayout;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.infrastructure.widgets.LineChartWebView;
import com.evrozo.mobileiq.view.news.NewsDetailFragment;
import com.belmenex.dumrul.rest.models.BarPeriodType;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.news.News;

import app.format.NumberFormatter;
import app.logging.LogLevel;
import app.support.ThemeAttributeHelper;
import app.symbol.detail.view.SymbolDetailTabsView;

import java.util.List;

public class SymbolGeneralFragment extends BaseChildFragment implements SymbolGeneralView, SymbolDetailTabsView, NewsPagedView {

    /**
     * Set from outside by SymbolGeneralFragmentInjector; presenter is used from view creation
     * onward.
     */
    SymbolGeneralPresenter presenter;
    SelectedLanguageProperty selectedLanguageProperty;
    private String symbol;

    private MtxLoaderView loaderView;
    private LineChartWebView chartWebView;
    private MtxTextView noChartDataView;
    private RecyclerView balanceRecycler;
    private View balanceContainer;
    private RecyclerView summaryRecycler;
    private SymbolDetailView symbolDetailView;
    private NewsView newsView;
    private BalanceAdapter balanceAdapter;
    private BalanceAdapter summaryAdapter;
    private CheckableLinearLayout oneMinButton;

    /**
     * Becomes true only in onCreate and is consumed by the first onResume after it, so later
     * resumes keep the period the user picked.
     */
    private boolean pendingDefaultChart = false;
    private boolean newsLoaded = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            symbol = getArguments().getString("SYMBOL");
        }
        // Checking the button in onResume, rather than here, ensures the view and presenter exist
        // when the check handler calls setPeriod.
        pendingDefaultChart = true;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.symbol_general_fragment;
    }

    /**
     * Returns the app config's K009 object, or null when no app config is loaded yet.
     */
    @Override
    public JsonObject getModel() {
        return presenter.getSymbolData();
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        loaderView = view.findViewById(R.id.loaderView);
        symbolDetailView = view.findViewById(R.id.symbolDetailView);
        newsView = view.findViewById(R.id.newsView);
        noChartDataView = view.findViewById(R.id.tvNoChartData);
        chartWebView = view.findViewById(R.id.chartWebView);
        // The chart stays hidden until its page finishes loading, which avoids showing a blank or
        // stale web view; the period handlers hide it again before each reload.
        chartWebView.setVisibility(View.INVISIBLE);
        chartWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(getActivity() != null) {
                    chartWebView.setVisibility(View.VISIBLE);
                }
            }
        });
        oneMinButton = view.findViewById(R.id.cllChartType1Min);
        CheckableLinearLayout fiveMinButton = view.findViewById(R.id.cllChartType5Min);
        CheckableLinearLayout oneHourButton = view.findViewById(R.id.cllChartType60Min);
        CheckableLinearLayout oneDayButton = view.findViewById(R.id.cllChartType1Day);
        balanceRecycler = view.findViewById(R.id.rvBalanceData);
        balanceContainer = view.findViewById(R.id.rlBalanceData);
        summaryRecycler = view.findViewById(R.id.rcGraphSummary);

        // Only a change to checked reaches the presenter; each handler ignores the unchecked
        // event.
        oneMinButton.setCheckedChangeListener(this::onOneMinChecked);
        fiveMinButton.setCheckedChangeListener(this::onFiveMinChecked);
        oneHourButton.setCheckedChangeListener(this::onOneHourChecked);
        oneDayButton.setCheckedChangeListener(this::onOneDayChecked);

        balanceRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        balanceRecycler.setNestedScrollingEnabled(false);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(4);
        layoutManager.setFlexWrap(1);
        summaryRecycler.setLayoutManager(layoutManager);

        Bundle symbolDetailArgs = new Bundle();
        symbolDetailArgs.putString("symbol_name", symbol);
        // The third argument routes back into attachView below, which injects the detail view's
        // dependencies.
        symbolDetailView.attach(this, symbolDetailArgs, this);

        Bundle newsArgs = new Bundle();
        // The news list loads page 0 with four items, and the keys come from the NewsView instance
        // itself.
        newsArgs.putString(newsView.symbolCodeKey, symbol);
        newsArgs.putInt(newsView.pageSizeKey, 4);
        newsArgs.putInt(newsView.pageNoKey, 0);
        newsView.setDatePattern("dd/MM/yyyy");
        newsView.setDateHeaderEnabled(false);
        newsView.setNested(true);
        newsView.setNewsCount(4);
        newsView.setUseDateHeader(true);
        newsView.attach(this, newsArgs, this);

        // setSymbol must run before attachView, because the presenter's attach step reads the
        // resolved symbol's fraction.
        presenter.setSymbol(symbol);
        presenter.attachView(this);
    }


    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void showChart(String labels, String chartData) {
        if(getActivity() != null) {
            // The chart is posted to the web view's own queue rather than the activity's, and is
            // skipped when the fragment is detached.
            chartWebView.post(() -> loadChartHtml(labels, chartData));
        }
    }

    @Override
    public void showSummary(MAKSymbol makSymbol) {
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> setSummarySymbol(makSymbol));
        }
    }

    @Override
    public void showNoChartData() {
        if(getActivity() != null) {
            getActivity().runOnUiThread(this::showNoChartDataView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().logMessage(LogLevel.INFO, "EKRAN", "Genel");

        if(pendingDefaultChart) {
            pendingDefaultChart = false;
            // Checking the one-minute button runs onOneMinChecked, which calls setPeriod and so
            // loads the bars.
            oneMinButton.setChecked(true);
        }
        // SymbolDetailView starts observing the symbol in onHide and stops in onShow (as the other
        // hosts use it), so onHide here starts its live table.
        symbolDetailView.onHide();
        // The presenter re-subscribes on every resume; its subscribe step first drops any earlier
        // subscription, so only one stays active.
        presenter.startSubscription();
        // newsLoaded is true only when returning from a news detail opened by insertNews. In that
        // case the news reload is skipped, and the flag is reset right after. NewsView, like
        // SymbolDetailView, loads in onHide and stops in onShow (as MyPageFragment uses it).
        if(!newsLoaded) {
            newsView.onHide();
        }
        newsLoaded = false;
    }

    @Override
    public void onPause() {
        symbolDetailView.onShow();
        presenter.unsubscribe();
        // When leaving for a news detail the news stream is not stopped, which matches the skipped
        // reload on return.
        if(!newsLoaded) {
            newsView.onShow();
        }
        super.onPause();
    }

    @Override
    public void setupBalanceAdapter(JsonArray rows, NumberFormatter numberFormatter, String languageCode, int precision) {
        balanceAdapter = new BalanceAdapter(rows, numberFormatter, languageCode);
        balanceAdapter.setPrecision(precision);
        balanceAdapter.setLayoutRes(R.layout.balance_data_item);
        balanceRecycler.setAdapter(balanceAdapter);
    }

    @Override
    public void showBalance(MAKSymbol makSymbol) {
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> setBalanceSymbol(makSymbol));
        }
    }

    @Override
    public void setupSummaryAdapter(JsonArray rows, NumberFormatter numberFormatter, String languageCode, int precision) {
        summaryAdapter = new BalanceAdapter(rows, numberFormatter, languageCode);
        summaryAdapter.setPrecision(precision);
        summaryAdapter.setLayoutRes(R.layout.graph_summary_data_item);
        summaryRecycler.setAdapter(summaryAdapter);
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        presenter.startSubscription();
        symbolDetailView.bindSymbol(symbol);
        symbolDetailView.onHide();
        presenter.loadBarData();
    }

    private void setSummarySymbol(MAKSymbol makSymbol) {
        summaryAdapter.setData(makSymbol);
    }

    @Override
    public void hideLoader() {
        if(getActivity() != null) {
            getActivity().runOnUiThread(this::hideLoaderView);
        }
    }

    private void loadChartHtml(String labels, String chartData) {
        chartWebView.loadChart("line_chart_symbol_general.html", labels, chartData, "100%", "280px");
    }

    private void hideLoaderView() {
        loaderView.hide();
    }

    private void showNoChartDataView() {
        noChartDataView.setVisibility(View.VISIBLE);
    }

    private void setBalanceSymbol(MAKSymbol makSymbol) {
        balanceAdapter.setData(makSymbol);
    }

    @Override
    public void hideBalanceSection() {
        balanceContainer.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable throwable) {
        // Errors are only logged; the presenter shows the no-data text separately when a bar
        // request fails.
        getLogger().logWithThrowable(LogLevel.ERROR, "SymbolGeneralFragment", throwable.getMessage(), throwable);
    }

    private void onOneMinChecked(boolean isChecked) {
        // The no-data text and chart are hidden before the reload, so the old chart never shows
        // under the new period's loader.
        if(isChecked) {
            noChartDataView.setVisibility(View.INVISIBLE);
            chartWebView.setVisibility(View.INVISIBLE);
            presenter.setPeriod(BarPeriodType.ONE_MIN);
        }
    }

    private void onFiveMinChecked(boolean isChecked) {
        if(isChecked) {
            noChartDataView.setVisibility(View.INVISIBLE);
            chartWebView.setVisibility(View.INVISIBLE);
            presenter.setPeriod(BarPeriodType.FIVE_MIN);
        }
    }

    private void onOneHourChecked(boolean isChecked) {
        if(isChecked) {
            noChartDataView.setVisibility(View.INVISIBLE);
            chartWebView.setVisibility(View.INVISIBLE);
            presenter.setPeriod(BarPeriodType.ONE_HOUR);
        }
    }

    private void onOneDayChecked(boolean isChecked) {
        if(isChecked) {
            noChartDataView.setVisibility(View.INVISIBLE);
            chartWebView.setVisibility(View.INVISIBLE);
            presenter.setPeriod(BarPeriodType.ONE_DAY);
        }
    }


    /**
     * Called back by the attached custom views; each kind gets its own factory's injector, and any
     * other kind is left as it is.
     */
    @Override
    public <CV extends CustomView> void attachView(CV customView) {
        if(customView instanceof SymbolDetailView) {
            BaseApplication.getAppComponent().getFactories().create().inject((SymbolDetailView) customView);
        }
        else if(customView instanceof NewsView) {
            BaseApplication.getAppComponent().getNewsFactories().create().inject((NewsView) customView);
        }
    }

    @Override
    public void showLoader() {
        loaderView.show();
    }

    @Override
    public void insertNews(int position, List<News> news) {
        // The flag must be set before startChildActivity, because the pause that follows reads it
        // to keep the news stream open.
        newsLoaded = true;
        startChildActivity(NewsDetailFragment.class, NewsDetailFragment.argsForPosition(position, news));
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public int getPosition() {
        return -1;
    }

    @Override
    public int getCurrentPage() {
        return 3;
    }

    @Override
    public int getPageSize() {
        return 0;
    }

    @Override
    public int getHighlightColor() {
        // Resolves the theme attribute to an actual colour for the given context.
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.page_font_active);
    }

    @Override
    public int getPageCount() {
        return R.layout.detail_general_row_item;
    }
}
