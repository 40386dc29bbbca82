/*
 * Runs a screen that holds both a WebView and a PDF view and shows one at a time. bindHolder
 * attaches to the PdfPresenter and sets up the WebView. Tapped links ending in .pdf are fetched
 * through the presenter, keyed by an MD5 hex of the URL, while other links load in place with the
 * loader shown. The presenter answers through showPdf or showHtml, and links tapped in a PDF come
 * back through PdfLinkHandler to loadUrl. Two flags record which view opened the other, and
 * handleBackPress uses them to step back before releasing both views.
 */
package com.evrozo.mobile.uiframework.widgets.webpdf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.logging.LogLevel;
import app.logging.Logger;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class BaseWebPdfPresenter<VH extends WebPdfViewHolder> extends BaseHolderBinder<VH> implements WebPdfView, UrlLoader {
    private final PdfPresenter pdfPresenter;
    /**
     * Set when a link inside a PDF opened a web page, so that back returns to the PDF.
     */
    private boolean loadedFromLink = false;
    /**
     * Set when the last link tapped in the web view ended in .pdf, so that back from the PDF
     * returns to the web view.
     */
    private boolean lastUrlWasPdf = false;
    private MtxLoaderView loader;
    private final Logger logger;

    public BaseWebPdfPresenter(VH holder, PdfPresenter pdfPresenter, Logger logger) {
        super(holder);
        this.logger = logger;
        this.pdfPresenter = pdfPresenter;
    }

    @Override
    public void bindHolder(final VH holder) {
        // Attaching here lets the presenter call back into showLoader, hideLoader, showPdf,
        // showHtml and showError.
        pdfPresenter.attachView(this);
        getHolder().getWebView().setWebChromeClient(new WebChromeClient());
        // Uses cached resources whenever they exist, even expired ones, and goes to the network
        // only when they don't.
        getHolder().getWebView().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        getHolder().getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                hideLoader();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                showLoader();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // endsWith is case-sensitive and sees the whole URL, so ".PDF" or "a.pdf?x=1"
                // loads as a web page. A .pdf link clears loadedFromLink, so back from that PDF
                // falls through to the lastUrlWasPdf branch.
                lastUrlWasPdf = url.endsWith(".pdf");

                if (url.endsWith(".pdf")) {
                    loadedFromLink = false;
                    openUrl(url);
                } else {
                    showLoader();
                    view.loadUrl(url);
                }
                // Returning true for every URL means the WebView never navigates on its own. Each
                // load goes through the branches above.
                return true;
            }
        });
        getHolder().getWebView().getSettings().setSupportZoom(true);
        getHolder().getWebView().getSettings().setJavaScriptEnabled(true);
        getHolder().getWebView().getSettings().setBuiltInZoomControls(true);
    }

    public void reloadPage() {
        getHolder().getWebView().reload();
    }


    /**
     * Returns the hex of the MD5 of the string's bytes in the platform default charset, one
     * toHexString group per byte. If MD5 is unavailable, the error is logged and an empty string
     * is returned.
     */
    private String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] hash = md.digest();
            StringBuilder hex = new StringBuilder();
            for (byte aHash : hash) {
                hex.append(Integer.toHexString(0xFF & aHash));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            logger.logWithThrowable(LogLevel.ERROR,"MtxWebView",e.getMessage(),e);
        }
        return "";
    }

    /**
     * Handles a back press: goes back in the web view history, or switches
     * between the web view and the PDF view when one was opened from the other.
     *
     * @return true if the back press was consumed
     */
    public boolean handleBackPress() {
        WebView webView = getHolder().getWebView();
        if (webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
        } else if (loadedFromLink) {
            loadedFromLink = false;
            getHolder().getPdfView().setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            // History is cleared so that the next page opened from the PDF starts without the
            // earlier pages to go back to.
            webView.clearHistory();
        } else if (lastUrlWasPdf) {
            lastUrlWasPdf = false;
            getHolder().getPdfView().setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {
            // There is nothing left to step back to. The WebView is destroyed and the PDF view
            // recycled, so the holder's views should not be used after this, and false lets the
            // caller handle the back press.
            webView.destroy();
            getHolder().getPdfView().recycle();
            return false;
        }
        return true;
    }

    public void requestPdf(String url, String hash) {
        pdfPresenter.loadPdf(url, hash);
    }

    @Override
    public void showPdf(byte[] data) {
        getHolder().getPdfView().setVisibility(View.VISIBLE);
        getHolder().getWebView().setVisibility(View.GONE);

        // Opens at the first page. Links tapped in the PDF go to PdfLinkHandler, which calls back
        // into this presenter's loadUrl.
        PDFView.Configurator configuration = getHolder().getPdfView().fromBytes(data)
                .defaultPage(0);
        configuration.linkHandler(new PdfLinkHandler(getHolder().getPdfView(), this));
        configuration.enableAnnotationRendering(true);
        configuration.load();
    }

    public void loadHtml(String html) {
        getHolder().getPdfView().setVisibility(View.GONE);
        getHolder().getWebView().setVisibility(View.VISIBLE);
        // A null base URL leaves relative links in the HTML with no page address to resolve
        // against.
        getHolder().getWebView().loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public void openUrl(String url) {
        // Non-PDF URLs switch to the web view directly and leave both flags as they are.
        if (url.endsWith(".pdf")) {
            requestPdf(url, md5Hex(url));
        } else {
            getHolder().getPdfView().setVisibility(View.GONE);
            getHolder().getWebView().setVisibility(View.VISIBLE);
            getHolder().getWebView().loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url) {
        // Called for links tapped in a PDF. A web page sets loadedFromLink so that back returns to
        // the PDF, while a .pdf link goes through openUrl and replaces the current PDF.
        if (url.endsWith(".pdf")) {
            openUrl(url);
        } else {
            loadedFromLink = true;
            getHolder().getPdfView().setVisibility(View.GONE);
            getHolder().getWebView().setVisibility(View.VISIBLE);
            getHolder().getWebView().loadUrl(url);
        }
    }

    public void setLoader(MtxLoaderView loader) {
        this.loader = loader;
    }

    @Override
    public void showLoader() {
        // The isShowing checks turn repeated show or hide calls, from page events and from the
        // presenter, into no-ops. With no loader set, both methods do nothing.
        if (loader != null && !loader.isShowing()) {
            loader.show();
        }
    }

    @Override
    public void hideLoader() {
        if (loader != null && loader.isShowing()) {
            loader.hide();
        }
    }

    @Override
    public void showHtml(byte[] data) {
        // The bytes are decoded with the platform default charset before being loaded as HTML.
        loadHtml(new String(data));
    }


    /**
     * Static, so it holds only the PDF view and the UrlLoader it is given and not the enclosing
     * presenter.
     */
    public static class PdfLinkHandler implements LinkHandler {

        private final PDFView pdfView;
        private final UrlLoader urlLoader;

        PdfLinkHandler(PDFView pdfView, UrlLoader urlLoader) {
            this.pdfView = pdfView;
            this.urlLoader = urlLoader;
        }

        private void navigateTo(String url) {
            urlLoader.loadUrl(url);
        }

        private void jumpToPage(int page) {
            pdfView.jumpTo(page);
        }

        @Override
        public void handleLinkEvent(LinkTapEvent link) {
            String uri = link.getLink().getUri();
            Integer page = link.getLink().getDestPageIdx();

            // A non-empty uri wins over page; with neither, the tap is ignored. Only http and
            // https links are opened.
            if (uri != null && !uri.isEmpty()) {
                String scheme = Uri.parse(uri).getScheme();
                // equalsIgnoreCase returns false for a null scheme, so a uri with no scheme is
                // dropped as well.
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    navigateTo(uri);
                }
            } else if (page != null) {
                jumpToPage(page);
            }
        }
    }
}
