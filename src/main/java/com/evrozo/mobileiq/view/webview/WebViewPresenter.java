/*
 * Binds the shared web/PDF presenter to this app's view holder and layout. Errors appear as a
 * generic unknown-error dialog whose button just dismisses it.
 */
package com.evrozo.mobileiq.view.webview;

import com.evrozo.mobile.uiframework.widgets.webpdf.BaseWebPdfPresenter;
import com.evrozo.mobile.uiframework.widgets.webpdf.PdfPresenter;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;
import app.logging.Logger;
import app.task.ResultException;

public class WebViewPresenter extends BaseWebPdfPresenter<WebViewConfig> {
    public WebViewPresenter(WebViewConfig webPdfViewHolder, PdfPresenter pdfPresenter, Logger logger) {
        super(webPdfViewHolder, pdfPresenter, logger);
    }

    @Override
    public void showError(ResultException e) {
        // The exception is ignored, so every failure shows the same message.
        DialogUtils.showErrorDialog(getContext2(),getContext2().getString(R.string.bi_unknown_error),(dialog, which) -> dialog.dismiss());

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.iq_web_view;
    }

}
