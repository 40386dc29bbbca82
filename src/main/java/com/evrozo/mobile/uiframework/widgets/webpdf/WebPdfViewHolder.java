/*
 * Holds the WebView and PDF view of a web-or-PDF screen, looked up by subclass-supplied ids in
 * onViewSet. Until onViewSet runs, both getters return null.
 */
package com.evrozo.mobile.uiframework.widgets.webpdf;

import android.view.View;
import android.webkit.WebView;

import com.github.barteksc.pdfviewer.PDFView;
import com.evrozo.mobile.framework.ui.BaseViewHolder;

public abstract class WebPdfViewHolder extends BaseViewHolder {
    private WebView webView;
    private PDFView pdfView;

    @Override
    public void onViewSet(View view) {
        // The casts throw if either id points at a view of another type.
        webView = (WebView) view.findViewById(webViewId());
        pdfView = (PDFView) view.findViewById(pdfViewId());
    }

    protected abstract int webViewId();

    protected abstract int pdfViewId();

    public PDFView getPdfView() {
        return pdfView;
    }

    public WebView getWebView() {
        return webView;
    }
}
