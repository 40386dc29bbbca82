/*
 * Fetches a document through a PdfLoader and hands it to the attached WebPdfView. loadPdf shows
 * the loader, gives the loader the URL and hash as a pair, and starts it. The callback hides the
 * loader, then shows the bytes as a PDF or as HTML, or passes on the error.
 */
package com.evrozo.mobile.uiframework.widgets.webpdf;

import app.core.model.StringPair;
import app.nav.BasePresenter;
import app.pdf.loader.PdfLoader;
import app.task.TaskResult;

public class PdfPresenterImpl extends BasePresenter<WebPdfView> implements PdfPresenter {
    private PdfLoader pdfLoader;

    public PdfPresenterImpl(PdfLoader pdfLoader) {
        this.pdfLoader = pdfLoader;
    }

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {

    }

    // "%PDF-" file signature
    private static final byte[] PDF_HEADER = {0x25, 0x50, 0x44, 0x46, 0x2D};

    private boolean startsWithPdfHeader(byte[] data) {
        if (data.length < PDF_HEADER.length) {
            return false;
        }
        for (int i = 0; i < PDF_HEADER.length; i++) {
            if (PDF_HEADER[i] != data[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void loadPdf(String url, String hash) {
        // No null check here: this assumes an attached view. The callback checks again because the
        // view can detach while the load runs.
        getView().showLoader();
        pdfLoader.setValue(new StringPair(url, hash));
        pdfLoader.load(result -> onPdfResult(result));
    }


    private void onPdfResult(TaskResult result) {
        if (getView() != null) {
            getView().hideLoader();
            if (result.isSuccess()) {
                byte[] data = (byte[]) result.getValue();
                // The first five bytes decide, not the URL, so a .pdf link that returns an HTML
                // page is shown as HTML. Data shorter than the signature also goes to showHtml.
                if (startsWithPdfHeader(data)) {
                    getView().showPdf(data);
                } else {
                    getView().showHtml(data);
                }
            } else {
                getView().showError(result.getError());
            }
        }
    }
}
