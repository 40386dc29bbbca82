/*
 * Tells the base web/PDF view holder which layout ids hold the PDF view and the web view.
 */
package com.evrozo.mobileiq.view.webview;

import com.evrozo.mobile.uiframework.widgets.webpdf.WebPdfViewHolder;
import com.evrozo.mobileiq.R;

public class WebViewConfig extends WebPdfViewHolder {
    @Override
    protected int pdfViewId() {
        return R.id.pdf_view;
    }

    @Override
    protected int webViewId() {
        return R.id.web_view;
    }
}
