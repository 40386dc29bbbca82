/*
 * Renders one content page from bundle arguments: a title plus inline HTML, a web page, a
 * downloaded PDF or plain text, chosen by an integer source type. setupView inflates the layout,
 * then getInit finds the views and sets visibility so only the matching container shows. PDF bytes
 * come through PdfViewModel. This view registers as its PdfLoadCallback, so results arrive in
 * onBytesLoaded, and a null result raises an error dialog.
 */
package com.belmenex.cmsuilibrary.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.NestedScrollView;

import com.github.barteksc.pdfviewer.PDFView;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.ButtonType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.framework.ui.popup.alert.DialogItem;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.cmsuilibrary.ui.view.PdfLoadCallback;
import com.belmenex.cmsuilibrary.ui.view.SymbolDetailView2;

import app.cms.ui.R;
import app.cms.ui.util.CmsUtils;
import app.util2.ContentType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CmsUiDetailView extends CustomView<PdfViewModel, SymbolDetailView2> implements PdfLoadCallback {

    /**
     * These are filled from the arguments before getInit runs. A missing SOURCETYPE reads as 0 and
     * missing strings read as null.
     */
    private int sourceType;
    private String pageTitle, sourceAddress, imagePath;

    private PDFView pdfView;
    private MtxTextView titleText;

    public CmsUiDetailView(Context context) {
        super(context);
    }

    public CmsUiDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CmsUiDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Class<PdfViewModel> getViewModelClass() {
        return PdfViewModel.class;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void getInit() {
        pdfView = getRootView().findViewById(R.id.pdf_view);
        titleText = getRootView().findViewById(R.id.title_text);
        MtxTextView bodyText = getRootView().findViewById(R.id.body_text);
        NestedScrollView scrollView = getRootView().findViewById(R.id.scroll_view);
        WebView webView = getRootView().findViewById(R.id.web_view);

        titleText.setText(pageTitle);

        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Loads every clicked link in this same WebView and returns true, so navigation stays
        // inside the view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // At most one branch runs. A type matching none of the four loads nothing and leaves every
        // container at its layout visibility.
        if (sourceType == ContentType.HTML.getValue()) {

            scrollView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            // Here sourceAddress holds the HTML itself. Base64 encoding keeps loadData from
            // misreading characters such as '#' or '%' in raw markup, and the declared UTF-8
            // charset matches getBytes.
            webView.loadData(Base64.encodeToString(sourceAddress.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT),
                    "text/html; charset=utf-8",
                    "base64");

        } else if (sourceType == ContentType.URL.getValue()) {

            scrollView.setVisibility(View.GONE);

            // Addresses accepted by CmsUtils.isNavigableUrl open in the WebView with JavaScript
            // on. Anything else is downloaded and shown as a PDF once onBytesLoaded delivers the
            // bytes.
            if (CmsUtils.isNavigableUrl(sourceAddress)) {
                pdfView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(sourceAddress);

            } else {
                pdfView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                viewModel.download(sourceAddress);
            }

        } else if (sourceType == ContentType.FOLDER.getValue()) {

            scrollView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            // The address is built by plain concatenation with no separator added, so imagePath
            // "a/" and sourceAddress "b.pdf" give "a/b.pdf".
            viewModel.download(imagePath + sourceAddress);

        } else if (sourceType == ContentType.TEXT.getValue()) {
            scrollView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            pdfView.setVisibility(View.GONE);

            bodyText.setText(sourceAddress);
        }
    }

    /**
     * Shows an error dialog with a single cancel-style button and an empty listener, so dismissing
     * it does nothing else. The host's view interface must be set.
     */
    private void showErrorAlert(String errorMessage) {

        List<DialogItem> dialogItemList = new ArrayList<>();
        DialogItem okItem = new DialogItem();
        okItem.setText(getResources().getString(R.string.styleCaption));
        okItem.setType(ButtonType.ButtonTypeCancel);
        dialogItemList.add(okItem);

        DialogData dialogData = new DialogData();
        dialogData.setTitle(getResources().getString(R.string.styleDialog));
        dialogData.setMessage(errorMessage);
        dialogData.setType(AlertType.AlertTypeError);
        dialogData.setButtons(dialogItemList);
        dialogData.setButtonListener(button -> {

        });

        viewInterface.showAlert(dialogData);

    }

    /**
     * Repeats setupView's argument handling so new content can be loaded into an already inflated
     * view. It must not run before setupView, because getInit looks up views that exist only after
     * inflation. Null arguments leave the page unchanged.
     */
    public void readArguments(Bundle args) {

        if (args != null) {
            pageTitle = args.getString("PAGETITLE");
            sourceType = args.getInt("SOURCETYPE");
            sourceAddress = args.getString("SOURCEADRESS");
            imagePath = args.getString("IMAGEPATH");
            args.getString("UPLOADROOTPATH");

            getInit();
        }

    }

    /**
     * titleText is assigned only in getInit, so non-null arguments must already have been
     * processed.
     */
    public void setTitleVisible(boolean visible) {

        if (visible) titleText.setVisibility(View.VISIBLE);
        else titleText.setVisibility(View.GONE);
    }

    @Override
    protected void onViewAttached() {

    }

    @Override
    protected void onViewDetached() {

    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

    }

    /**
     * Inflation has to precede getInit, which looks up the child views. Registering the listener
     * is what routes download results to onBytesLoaded.
     */
    @Override
    public void setupView(Context context, Bundle args) {

        LayoutInflater.from(context).inflate(R.layout.cms_ui_detail_view, this, true);

        if (args != null) {
            pageTitle = args.getString("PAGETITLE");
            sourceType = args.getInt("SOURCETYPE");
            sourceAddress = args.getString("SOURCEADRESS");
            imagePath = args.getString("IMAGEPATH");
            args.getString("UPLOADROOTPATH");

            getInit();
        }

        viewModel.setListener(this);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Null bytes signal a failed download: instead of loading, the view shows the error dialog
     * with a string-resource message.
     */
    @Override
    public void onBytesLoaded(byte[] data) {

        if (data != null) {

            pdfView.fromBytes(data).load();
        } else {
            String errorMessage = getString2(R.string.styleTitle);
            showErrorAlert(errorMessage);
        }
    }
}
