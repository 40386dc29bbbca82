/*
 * Presenter for a WebPdfView with one extra call: load a PDF by URL and hash.
 */
package com.evrozo.mobile.uiframework.widgets.webpdf;

import app.nav.Presenter;

public interface PdfPresenter extends Presenter<WebPdfView> {
    void loadPdf(String url, String hash);
}
