/*
 * Holds the chart WebView, looked up by a fixed resource id when the view is set. getWebView
 * returns null until onViewSet has run.
 */
package com.belmenex.mtxcharts.view;

import android.view.View;
import android.webkit.WebView;

import app.chart.resource.ChartIdRes;
import com.evrozo.mobile.framework.ui.BaseViewHolder;

public class ChartViewHolder extends BaseViewHolder {

    private WebView webView;

    ChartViewHolder() {
    }

    @Override
    public void onViewSet(View view) {
        this.webView = (WebView) view.findViewById(getWebViewId());
    }

    public WebView getWebView() {
        return webView;
    }

    public int getWebViewId() {
        return ChartIdRes.webView;
    }


}
