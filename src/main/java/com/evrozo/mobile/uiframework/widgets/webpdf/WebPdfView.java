/*
 * Callbacks a PdfPresenterImpl makes on its view: loader on and off, then the fetched bytes as PDF
 * or HTML, or the error.
 */
package com.evrozo.mobile.uiframework.widgets.webpdf;

import app.nav.View2;
import app.task.ResultException;

public interface WebPdfView extends View2 {
    void showPdf(byte[] data);

    void showError(ResultException e);

    void hideLoader();

    void showHtml(byte[] data);

    void showLoader();
}
