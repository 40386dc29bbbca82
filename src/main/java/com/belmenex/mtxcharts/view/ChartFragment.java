/*
 * Shows a symbol chart in a WebView built from bundled HTML assets. bindHolder attaches the
 * presenter, enables script and file access, shows the loader, hides the WebView and loads a
 * splash page from the asset folder named by the environment. The inner client then writes the
 * token into the page's localStorage when the splash page finishes, and loads the chart page with
 * theme and symbol in its URL. It also serves asset requests from the same folder, hides the
 * loader once bar data is requested, and reveals the WebView on a completion URL. The setters must
 * run before bindHolder, because setupWebView copies their values into the client.
 */
package com.belmenex.mtxcharts.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.chart.model.ChartTheme;
import app.chart.resource.ResourceIds;
import app.logging.LogLevel;
import app.logging.Logger;
import app.nav.View2;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;

import java.net.HttpURLConnection;
import java.net.URL;

public class ChartFragment<VH extends ChartViewHolder> extends BaseHolderBinder<VH> implements View2 {

    /**
     * Defaults used when the setters are not called. environment names the asset subfolder and is
     * only ever test or prod.
     */
    private String symbolCode = "XU100";
    private ChartTheme theme;
    private Logger logger;
    private ChartPresenter presenter;
    private String environment = "test";
    private MtxLoaderView loaderView;

    public ChartFragment(VH holder, ChartPresenter presenter, Logger logger) {
        super(holder);
        this.presenter = presenter;
        this.logger = logger;
    }

    @Override
    protected int getLayoutResId() {
        return ResourceIds.tertiaryLayoutId;
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void bindHolder(VH holder) {
        presenter.attachView(this);
        final WebSettings setting = getHolder().getWebView().getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDomStorageEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setAllowContentAccess(true);
        setting.setAllowFileAccessFromFileURLs(true);
        setting.setAllowUniversalAccessFromFileURLs(true);

        showLoader();
        getHolder().getWebView().setVisibility(View.GONE);
        setupWebView();
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    public void setSymbolCode(String symbolCode) {
        this.symbolCode = symbolCode;
    }

    public void setTheme(ChartTheme theme) {
        this.theme = theme;
    }

    /**
     * The chosen folder prefixes every asset path, so changing it after bindHolder does not affect
     * the page already loading.
     */
    public void setEnvironment(boolean testEnvironment) {
        if(testEnvironment){
            this.environment = "test";
        }
        else{
            this.environment = "prod";
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // The client captures the symbol, the token and the theme here, so later setSymbolCode or
        // setTheme calls do not reach the loaded chart. A null theme falls back to DARK.
        getHolder().getWebView().setWebViewClient(new ChartWebViewClient(getContext2(), symbolCode, presenter.getToken(), logger, theme == null ? ChartTheme.DARK : theme));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes WebViews in the process draw the whole document rather than only the visible
            // part; the call exists only from API 21, hence the guard.
            WebView.enableSlowWholeDocumentDraw();
        }

        getHolder().getWebView().loadUrl("file:///android_asset/" + environment + "/splash.html");
    }

    @Override
    public void onRecycle() {
        // A destroyed WebView must not be used again, so this is done before the presenter
        // detaches and the base class recycles.
        getHolder().getWebView().destroy();
        presenter.detach();
        super.onRecycle();
    }

    public void hideLoader() {
        // Posting to the loader's queue lets callers on WebView background threads, such as
        // shouldInterceptRequest, toggle it. With no loader set, both methods do nothing.
        if(loaderView != null) {
            loaderView.post(this::hideLoaderNow);
        }
    }

    public void showLoader() {
        if(loaderView != null) {
            loaderView.post(this::showLoaderNow);
        }
    }

    private void showLoaderNow() {
        loaderView.show();
    }

    private void hideLoaderNow() {
        loaderView.hide();
    }

    private class ChartWebViewClient extends WebViewClient {
        private Logger logger;
        private Context context;
        private String symbolCode;
        private ChartTheme theme;
        private String jwt;

        public ChartWebViewClient(Context context, String symbolCode, String token, Logger logger, ChartTheme theme) {
            this.context = context;
            this.logger = logger;
            this.symbolCode = symbolCode;
            this.theme = theme;
            this.jwt = token;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            logger.logMessage(LogLevel.INFO, ChartWebViewClient.class.getSimpleName(), "onPageFinished:" + url);
            if (url.endsWith("/splash.html") || (url.contains("SymbolChart")
                    && !url.contains("index.html"))) {
                // Hand the session token to the web chart before it loads
                String javaScriptCode = "javascript:localStorage.setItem(" +
                        "\"matriks/KONTROL/JWT\", \"" + jwt + "\");";
                view.loadUrl(javaScriptCode);

                view.loadUrl("file:///android_asset/" + environment + "/index.html?v=0.0.0#/native/SymbolChart?isProperties=true&confname=android&theme=" + theme.getValue() + "&symbolCode=" + symbolCode);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only the description is logged; the loader and the hidden WebView are left as they
            // are.
            logger.logMessage(LogLevel.ERROR, ChartWebViewClient.class.getSimpleName(), description);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            logger.logMessage(LogLevel.INFO, ChartWebViewClient.class.getSimpleName(), "shouldInterceptRequest:" + request.getUrl().toString());
            try {
                if ((request.getUrl().toString().contains("www.google-analytics.com/analytics.js"))) {
                    HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL("https://www.google-analytics.com/analytics.js").openConnection());
                    return new WebResourceResponse("text/html", "UTF-8", urlConnection.getInputStream());
                } else if (request.getUrl().toString().contains("file:///assets/")) {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(request.getUrl().toString());
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String type = mime.getMimeTypeFromExtension(extension);
                    String asset = request.getUrl().toString().replace("file:///", environment + "/");
                    return new WebResourceResponse(type,
                            "UTF-8",
                            context.getAssets()
                                    .open(asset));
                }
            } catch (Exception ex) {
                logger.logWithThrowable(LogLevel.ERROR, ChartWebViewClient.class.getSimpleName(), ex.getMessage(), ex);
            }

            // Only requests that reach this point are checked. A tick/bar.gz request is taken as
            // the chart fetching its data; the loader is hidden and the request still loads
            // normally.
            if(request.getUrl().toString().contains("tick/bar.gz")){
                hideLoader();
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            logger.logMessage(LogLevel.INFO, ChartWebViewClient.class.getSimpleName(), "shouldOverrideUrlLoading1:" + url);
            if (url.contains("tw://loading-completed")) {
                view.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        }

    }
}
