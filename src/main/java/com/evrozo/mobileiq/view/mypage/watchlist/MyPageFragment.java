/*
 * Android fragment that shows a watchlist's symbols in a quick order panel. It works in two modes.
 * When an UNDERLYINGS argument is present, it shows only those symbols, with no options menu and
 * no watchlist picker. Otherwise it sets up a toolbar dropdown for choosing a watchlist and lets
 * WatchlistPresenter drive the title and symbols. Each setTitle reloads symbols through the
 * presenter, which calls back setSymbols and showSymbolList. Order submission needing login stores
 * the symbol, starts the login screen, marks it pending in onActivityResult and submits it in the
 * next onResume.
 */
package com.evrozo.mobileiq.view.mypage.watchlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrozo.mobile.framework.ui.InjectedArgument;
import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.login.LoginEntryFragment;
import com.evrozo.mobileiq.view.mypagesort.MyPageSortFragment;
import com.evrozo.mobileiq.view.order.OrderConfirmFragment;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;

import app.order.bulkedit.OrderEditMode;
import app.symbol.model.SymbolItem;
import app.task.ResultException;
import app.trade.order.panel.AlertType;
import app.trade.order.panel.ConfirmCallback;
import app.trade.order.panel.OrderRowHolder;
import app.trade.order.panel.QuickOrderPanel;
import app.trade.order.panel.QuickOrderPresenter;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyPageFragment extends BaseChildFragment implements
        QuickOrderPresenter.QuickOrderListener, WatchlistView, PickerListener {

    /**
     * Key for the fixed symbol list; its presence in the arguments switches the fragment into
     * fixed-list mode.
     */
    private static final String ARG_UNDERLYINGS = "UNDERLYINGS";
    private static final String WATCHLIST_SELECTION_DIALOG_TAG = "WATCHLIST_SELECTION_DIALOG_TAG";
    /**
     * Result keys read from the sort screen's returned Intent when it finishes with RESULT_OK.
     */
    private static final String EXTRA_TITLE = "TITLE";
    private static final String EXTRA_SCREEN_LIST = "SCREEN_LIST";
    /**
     * Request codes that onActivityResult uses to tell a login result from a sort-screen result.
     */
    private static final int REQ_CODE_LOGIN = 10;
    private static final int REQ_CODE_SYMBOL_SELECT_WATCHLIST = 1010;

    /**
     * Symbol waiting for login before its order is sent; it can also arrive as an injected
     * argument.
     */
    @InjectedArgument
    private String pendingSymbol;
    /**
     * Set only after a successful login with a non-empty pending symbol, and cleared once onResume
     * submits it.
     */
    private boolean hasPendingSymbol = false;


    private ArrayList<String> underlyings;
    /**
     * These three fields are package-private so that WatchlistFragmentInjector can fill them
     * before the view is created.
     */
    WatchlistPresenter presenter;
    QuickOrderPresenter<QuickOrderPanel, OrderRowHolder> listPresenter;
    UpdateChecker loginChecker;
    /**
     * Built only in watchlist mode, so it stays null when underlyings are shown.
     */
    private FragmentHost watchlistDialog;
    /**
     * Last title passed to setTitle. It stops showWatchlists from overriding the title and is
     * passed to the sort screen.
     */
    private String selectedTitle;
    private List<Watchlist> watchlists;
    /**
     * Symbols delivered by the presenter's loadSymbols and handed as a copy to the sort screen.
     */
    private ArrayList<SymbolItem> symbolList;

    /**
     * Returns only the argument Bundle. onCreate reads it back with the literal
     * "UNDERLYINGS", which must stay equal to ARG_UNDERLYINGS.
     */
    public static Bundle newInstance(ArrayList<String> underlyings) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_UNDERLYINGS, underlyings);
        return args;
    }


    private void showWatchlistDialog() {

        // The dialog is given the current watchlists as its items before reset, so showWatchlists
        // must have run first; onFragmentViewCreated ensures this through loadWatchlists.
        watchlistDialog.setSavedArguments(watchlists.toArray());
        watchlistDialog.reset();
    }

    @Override
    public void onConfirmOrder(String symbol) {

        // Opens the confirmation screen as a new quick buy/sell order for the symbol.
        startActivityFlagged(OrderConfirmFragment.class, OrderConfirmFragment.buildArguments(AnalyticsTracker.OrderType.QUICKBUYSELL, symbol, OrderEditMode.NEW));
    }

    @Override
    public void showWatchlists(List<Watchlist> watchlists) {
        this.watchlists = watchlists;
        // The first watchlist's title is used only when no title is set yet, and that list must
        // then be non-empty. Setting it also reloads the symbols through setTitle.
        if (this.selectedTitle == null || this.selectedTitle.isEmpty()) {
            setTitle(watchlists.get(0).getTitle());
        }
    }

    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost fragmentHost) {

        MtxTextView tvDesc = view.findViewById(R.id.tv_desc);

        // Only rows of the watchlist dialog are bound, showing each watchlist's title.
        if (fragmentHost.getTag().equals(WATCHLIST_SELECTION_DIALOG_TAG)) {
            tvDesc.setText(item.getValue(Watchlist.class).getTitle());
        }
    }

    @Override
    public void setSymbols(ArrayList<SymbolItem> symbolList) {
        this.symbolList = symbolList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.search) {
            startChildActivity(SymbolSelectionContainerFragment.class, SymbolSelectionContainerFragment.createSymbolDetailArguments(getString(R.string.choose_symbol)));
            return true;
        } else if (item.getItemId() == R.id.edit) {

            // Passes a copy of symbolList so the sort screen cannot change this fragment's list;
            // its result returns under REQ_CODE_SYMBOL_SELECT_WATCHLIST.
            startActivityForResult(MyPageSortFragment.class, MyPageSortFragment.createArguments(this.selectedTitle, new ArrayList<>(symbolList)), REQ_CODE_SYMBOL_SELECT_WATCHLIST);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showSymbolList(List<String> list) {

        // A null list, for example when the repository has no saved symbols, is ignored and the
        // panel keeps its current symbols.
        if (list != null) {
            listPresenter.setSymbols(list);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // On stop the list presenter's onAttach is called; onResume and onNetworkRestored call
        // onDetach.
        listPresenter.onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a successful login the pending symbol is submitted once, with trading enabled
        // first. Otherwise onDetach runs. Positions are reloaded in both cases.
        if (hasPendingSymbol) {
            hasPendingSymbol = false;
            listPresenter.setTradingEnabled(true);
            listPresenter.submitOrder(pendingSymbol);
            pendingSymbol = null;
        } else {
            listPresenter.onDetach();
        }

        listPresenter.reloadPositions();
    }

    @Override
    public void setTitle(String title) {

        // Each title change reloads symbols, so the presenter's refreshTitle, onWatchlistSelected
        // and createWatchlist all refresh the list through this method.
        this.selectedTitle = title;
        setPageTitle(title);

        presenter.loadSymbols();
    }

    @Override
    public void showError(ResultException exception) {

        Toast.makeText(getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int provideLayoutRes() {

        return R.layout.fragment_view_container_with_loader;
    }

    @Override
    public boolean onRiskConfirm(String description, AlertType alertType, final ConfirmCallback callback) {

        // The order continues only from the dialog's click listener, not right away.
        DialogUtils.showWarnDialog(getActivity(), description, (dialog, which) -> callback.onProceed());

        return true;
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();

        // Repeats the non-pending part of onResume so that positions reload once the network is
        // back.
        listPresenter.onDetach();
        listPresenter.reloadPositions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQ_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful login with a stored symbol marks it for submission in onResume. For
                // example, tapping buy on a symbol while logged out stores it, and a RESULT_OK
                // login then sets the flag. Any other outcome drops the symbol.
                if (pendingSymbol != null && pendingSymbol.length() > 0) {
                    hasPendingSymbol = true;
                } else {
                    pendingSymbol = null;
                }
            } else {
                pendingSymbol = null;
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_SYMBOL_SELECT_WATCHLIST:

                    // A confirmed sort-screen result creates a watchlist from the returned title
                    // and symbol list, read from the result Intent.
                    presenter.createWatchlist(data.getStringExtra(EXTRA_TITLE), data.getStringArrayListExtra(EXTRA_SCREEN_LIST));
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onValidationMessage(QuickOrderPresenter.MessageLevel level, String message) {
        // Returns false for every validation message and shows nothing.
        return false;
    }

    @Override
    public void onSubmitOrder(String symbol) {

        // When an update is available, only the update dialog is shown. Otherwise the symbol is
        // kept and the login screen is started.
        if (loginChecker.isUpdateAvailable()) {
            loginChecker.showUpdateDialog(getActivity());
        } else {
            this.pendingSymbol = symbol;
            startActivityForResult(LoginEntryFragment.class, null, REQ_CODE_LOGIN);
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        if (getArguments() != null && getArguments().containsKey("UNDERLYINGS")) {

            this.underlyings = getArguments().getStringArrayList("UNDERLYINGS");
        }
    }

    @Override
    public void onSubmit(ArrayList<Object> selection, FragmentHost fragmentHost) {

        // Only the first selected item is used, cast to Watchlist, and only for the watchlist
        // dialog.
        if (fragmentHost.getTag().equals(WATCHLIST_SELECTION_DIALOG_TAG)) {
            presenter.onWatchlistSelected((Watchlist) selection.get(0));
        }
    }

    @Override
    public void onActionClicked(String actionTag, FragmentHost fragmentHost) {

    }

    @Override
    public void onDismissed(FragmentHost fragmentHost) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.my_page_menu, menu);
    }

    @Override
    public int matchScore(String query, SelectionItem item, FragmentHost fragmentHost) {
        // Returns 0 for every query and item.
        return 0;
    }

    @Override
    public void highlightMatch(View view, SelectionItem item, String query, FragmentHost fragmentHost) {

    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        clearTitleIcon();

        // The panel is set up with the child fragment manager, this listener and the loader view
        // before it is inflated into the container.
        listPresenter.onFragmentAttached(getChildFragmentManager());
        listPresenter.setListener(this);
        listPresenter.setLoaderView((MtxLoaderView) view.findViewById(R.id.loaderView));
        listPresenter.inflate2((ViewGroup) view.findViewById(R.id.rlViewContainer));

        // The view is attached before any presenter call below, since those calls push results
        // back to this fragment.
        presenter.attachView(this);

        // Fixed-list mode shows the underlyings directly and skips the menu, dropdown, dialog and
        // presenter loading.
        if (this.underlyings != null) {

            setHasOptionsMenu(false);

            showSymbolList(this.underlyings);
        } else {

            setHasOptionsMenu(true);

            setupToolbarIcon(R.drawable.ic_dropdown, getString(R.string.list), new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {

                    showWatchlistDialog();
                }
            });

            // The dialog starts with empty item arrays; showWatchlistDialog supplies the
            // watchlists each time it opens.
            FragmentBuilder builder = new FragmentBuilder(getChildFragmentManager(), WATCHLIST_SELECTION_DIALOG_TAG, new Object[0], new Object[0], false, R.style.DialogSnack, R.layout.simple_dialog_3, R.layout.simple_snack_dialog_cell);
            builder.setPriority(80);
            watchlistDialog = builder.build();

            // refreshTitle runs before loadWatchlists, so by the time showWatchlists runs a title
            // is usually set and is kept.
            presenter.refreshTitle();
            presenter.loadWatchlists();
        }
    }


}
