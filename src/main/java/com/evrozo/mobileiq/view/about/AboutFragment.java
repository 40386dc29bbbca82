/*
 * Shows a web page in a WebView, lets the user reload it by swiping down or from a menu item, and
 * gets the page address from the injected presenter. When the view is built, the fragment finds
 * its loader, web view and refresh layout, sets up the web view client, attaches itself to the
 * presenter and then loads the presenter's URL. onDestroyView detaches it again. The client shows
 * the loader when a page starts and hides it when the page finishes. Back presses step through the
 * web view's history before falling through to the base fragment.
 */
package com.evrozo.mobileiq.view.about;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

import javax.inject.Inject;

import app.nav.View2;

public class AboutFragment extends BaseChildFragment implements
        View2, SwipeRefreshLayout.OnRefreshListener {
    private WebView webView;
    private MtxLoaderView loaderView;

    @Inject
    AboutPresenter presenter;

    private SwipeRefreshLayout refreshLayout;

    /**
     * The null check keeps these calls harmless while loaderView is still unset, since it is only
     * assigned in onFragmentViewCreated.
     */
    private void hideLoader() {
        if (loaderView != null)
            loaderView.hide();
    }

    private void showLoader() {
        if (loaderView != null)
            loaderView.show();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the attachView call in onFragmentViewCreated, and runs before the superclass
        // tears the view down.
        this.presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the refresh menu from onCreateOptionsMenu is not shown and
        // onOptionsItemSelected gets no clicks.
        setHasOptionsMenu(true);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.about_fragment;
    }

    @Override
    protected void onFragmentViewCreated(View root) {
        super.onFragmentViewCreated(root);
        loaderView = root.findViewById(R.id.aboutFragment_loaderView);
        webView = root.findViewById(R.id.wVAbout);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView webView, String url) {
                hideLoader();
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoader();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Loading each clicked link in this same WebView and returning true keeps navigation
            // inside the fragment, which builds the history that handlesBackPress walks back
            // through.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }
        });
        this.presenter.attachView(this);
        // This is the first load; later loads come from the refresh menu item or the swipe
        // gesture.
        webView.loadUrl(this.presenter.getAboutUrl());
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.strMatriksInfo);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.refresh_menu, menu);
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.webView_close);
            // The shared refresh menu also holds a webView_close item; only refresh is left
            // visible here.
            item.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // The menu item goes back to the start page by loading the presenter's URL again,
            // while the swipe in onRefresh reloads whatever page is shown at the time.
            webView.loadUrl(this.presenter.getAboutUrl());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean handlesBackPress() {
        // Returns true when going back one page used up the press; otherwise the base fragment
        // decides.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.handlesBackPress();
    }

    @Override
    public void onRefresh() {
        webView.reload();
        // The swipe spinner is cleared at once; the web view client's loader shows load progress
        // instead.
        refreshLayout.setRefreshing(false);
    }
}
