/*
 * Shows pension fund web pages in a WebView below a horizontal strip of titles. Selecting a title
 * in BesFundPageAdapter calls onPageSelected, which maps the page to a URL from the app config's
 * K002 block and loads it. The first constant is loaded when the view is created. The
 * WebViewClient drives the loader view, and the historyClearPending flag carries a history wipe
 * over to the end of the page load, so Back, which walks WebView history, stays within the current
 * page's own navigation. Pull-to-refresh reloads the current URL.
 */
package com.evrozo.mobileiq.view.bes;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K002;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

import app.auth.session.ConfigManager;

public class BesFundsFragment extends BaseChildFragment implements BesFundPageAdapter.OnFundPageSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by BesFundsFragmentBinder. It must be set before onFragmentViewCreated, because
     * loadPage reads the config through it.
     */
    ConfigManager dataManager;
    private RecyclerView recyclerView;
    private WebView webView;
    private MtxLoaderView loaderView;
    private androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * Set at the end of loadPage and consumed by the next onPageFinished, which clears the WebView
     * history once the new page is part of it.
     */
    boolean historyClearPending = false;

    private void loadPage(FundPage page) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // the WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (historyClearPending) {
                    historyClearPending = false;
                    webView.clearHistory();
                }
                super.onPageFinished(view, url);
                // The page can finish after the fragment has left its activity, so the loader is
                // hidden only while the fragment is still attached.
                if (getActivity() != null) {
                    loaderView.hide();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loaderView.show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                loaderView.hide();

            }
        });

        String address;
        K002 urlConfig = dataManager.getAppConfig().getK002();
        switch (page) {
            case FUND_DETAIL_ANALYSIS:
                address = urlConfig.getPensionFundAnalysis();
                break;
            case FUND_FINDING:
                address = urlConfig.getPensionFundSearch();
                break;
            case FUND_COMPARING:
                address = urlConfig.getPensionFundComparison();
                break;
            case FUND_RETURN:
                address = urlConfig.getPensionFundReturns();
                break;
            case HIGH_LOW:
                address = urlConfig.getPensionFundIncDec();
                break;
            case INCREASE_DECREASE:
                address = urlConfig.getPensionFundClassesIncDec();
                break;
            default:
                // Every constant has a case above, so this only fires if a FundPage is added
                // without a URL mapping.
                throw new IllegalArgumentException(page.name() + " için url belirtilmemiş.");
        }
        webView.loadUrl(address);
        // This clearHistory runs before the new page has loaded, so the flag set below repeats it
        // in onPageFinished. clearCache(true) drops cached resources, so the page is fetched anew.
        webView.clearHistory();
        webView.clearCache(true);
        historyClearPending = true;
    }

    public enum FundPage {
        FUND_RETURN(R.string.menu_bes_fund_return), FUND_DETAIL_ANALYSIS(R.string.menu_bes_fund_detail_analysis), FUND_COMPARING(R.string.menu_bes_fund_comparing), FUND_FINDING(R.string.menu_bes_fund_finding), HIGH_LOW(R.string.menu_bes_fund_low_high), INCREASE_DECREASE(R.string.menu_bes_fund_increase_decrease);

        private final int stringId;

        FundPage(int stringId) {
            this.stringId = stringId;
        }

        public int getStringId() {
            return this.stringId;
        }
    }

    @Override
    public void onPageSelected(FundPage page) {
        loadPage(page);
    }

    @Override
    public boolean handlesBackPress() {
        // Back first steps through pages visited inside the WebView. When there are none left, the
        // parent decides.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.handlesBackPress();
    }

    @Override
    public void onRefresh() {
        webView.reload();
        // The pull spinner is stopped at once. The loader view shown by onPageStarted signals the
        // reload instead.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.menu_bes_funds);
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        recyclerView = view.findViewById(R.id.besMainFragment_recyclerView);
        webView = view.findViewById(R.id.besMainFragment_webView);
        loaderView = view.findViewById(R.id.besMainFragment_loaderView);
        refreshLayout = view.findViewById(R.id.besMainRefreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new BesFundPageAdapter(getActivity(), this));
        loadPage(FundPage.values()[0]);

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.bes_main_fragment;
    }
}
