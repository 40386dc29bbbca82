/*
 * Shows web content in a JavaScript-enabled WebView chosen from its URL, DATA and POST_DATA
 * arguments. Link navigation stays inside the same view, and back presses walk its page history.
 */
package com.evrozo.mobileiq.view.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

import java.nio.charset.StandardCharsets;

public class WebViewFragment extends BaseChildFragment {

    private WebView webView;

    @Override
    public boolean handlesBackPress() {
        // Back steps through page history first. The base class is asked only when there is no
        // earlier page.
        if(webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.handlesBackPress();
    }

    @Override
    protected void onFragmentViewCreated(View root) {
        super.onFragmentViewCreated(root);
        webView = root.findViewById(R.id.webViewFragment_webView);

        // getArguments() must be non-null here. The URL and DATA keys are the same strings the
        // container fragment uses.
        String url = getArguments().getString(ArgKeys.urlKey);
        String data = getArguments().getString(ArgKeys.dataKey);
        String postData = getArguments().getString(ArgKeys.postDataKey);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Loading the URL here and returning true makes this WebView follow each link itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // A POST is sent whenever both a URL and post data exist, with a UTF-8 body. Otherwise a
        // non-empty URL is loaded with GET. Anything else, such as an empty URL, falls back to
        // loading the DATA string with no MIME type or encoding given.
        if(url != null && postData != null) {
            webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        } else if(url != null && !url.equals("")) {
            webView.loadUrl(url);
        } else {
            webView.loadData(data,null,null);
        }
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.web_view_fragment;
    }

    private static class ArgKeys {
        private static String urlKey = "URL";
        private static String dataKey = "DATA";
        private static String postDataKey = "POST_DATA";
    }
}
