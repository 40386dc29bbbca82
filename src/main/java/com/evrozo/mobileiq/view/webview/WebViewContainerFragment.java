/*
 * Hosts the shared web/PDF presenter in a container with a loader and opens either a URL or an
 * HTML string taken from its arguments. The static builders return only an argument Bundle, which
 * onCreate reads back. The options menu is enabled only when the OPTIONSMENU flag was set, and it
 * shows either refresh or close, never both. Back presses go to the presenter first.
 */
package com.evrozo.mobileiq.view.webview;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

public class WebViewContainerFragment extends BaseChildFragment {



    WebViewPresenter presenter;
    private static String URL_KEY = "URL";
    private static String DATA_KEY = "DATA";
    private static String TITLE_KEY = "TITLE";
    private static String OPTIONSMENU = "OPTIONSMENU";
    private static String OPTIONSMENUCLOSE = "OPTIONSMENUCLOSE";
    private String url;
    private String data;
    private boolean optionsMenu;
    private boolean optionsMenuClose;
    private String title;

    /**
     * Returns arguments, not a fragment. Each builder adds keys on top of the previous one, so
     * newInstanceWithOptionsMenuClose(u, null, "T", true, true) yields URL, DATA, TITLE and both
     * flags.
     */
    public static Bundle newInstance(String url, String data, String title) {
        Bundle b = new Bundle();
        b.putString(URL_KEY, url);
        b.putString(DATA_KEY, data);
        b.putString(TITLE_KEY, title);
        return b;
    }

    public static Bundle newInstanceWithOptionsMenu(String url, String data, String title, boolean optionsMenu) {
        Bundle b = newInstance(url, data, title);
        b.putBoolean(OPTIONSMENU, optionsMenu);
        return b;
    }

    public static Bundle newInstanceWithOptionsMenuClose(String url, String data, String title, boolean optionsMenu, boolean optionsMenuClose) {
        Bundle b = newInstanceWithOptionsMenu(url, data, title, optionsMenu);
        b.putBoolean(OPTIONSMENUCLOSE, optionsMenuClose);
        return b;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // Refresh is consumed only when a presenter exists and a URL was given. For HTML
            // content it falls through to the close check and then to the base class.
            if (presenter != null && url != null) {
                presenter.reloadPage();
                return true;
            }
        }
        if (item.getItemId() == R.id.webView_close) {
            if(getActivity() != null) {
                getActivity().finish();
            }
            // The close item counts as handled even when there is no activity to finish.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean handlesBackPress() {

        // The presenter is asked first; the base class decides only if the presenter declines.
        if (presenter.handleBackPress()) {
            return true;
        }
        return super.handlesBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(URL_KEY, null);
            data = getArguments().getString(DATA_KEY, null);
            title = getArguments().getString(TITLE_KEY, null);
            optionsMenu = getArguments().getBoolean(OPTIONSMENU, false);
            optionsMenuClose = getArguments().getBoolean(OPTIONSMENUCLOSE, false);
        }
        // Missing arguments leave both flags false, so no menu appears.
        setHasOptionsMenu(optionsMenu);

    }

    @Override
    public String getSubtitle() {
        if (title != null)
            return title;
        return super.getSubtitle();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.refresh_menu, menu);
        if (menu != null) {
            // Exactly one item is visible: with the close flag set only close shows, otherwise
            // only refresh.
            menu.findItem(R.id.webView_close).setVisible(optionsMenuClose);
            menu.findItem(R.id.refresh).setVisible(!optionsMenuClose);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void onFragmentViewCreated(View root) {
        super.onFragmentViewCreated(root);
        MtxLoaderView loaderView = root.findViewById(R.id.loaderView);
        presenter.setLoader(loaderView);
        presenter.inflate2((ViewGroup) root.findViewById(R.id.rlViewContainer));

        // A URL takes priority over HTML data when both are given; with neither, nothing is
        // loaded.
        if (url != null) {
            presenter.loadUrl(url);
        } else if (data != null) {
            presenter.loadHtml(data);
        }
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_view_container_with_loader;
    }
}
