/*
 * Shows the order book and depth for one symbol and turns a tapped price into an order entry. The
 * SYMBOL argument read in onCreate goes to the depth view and the booklet presenter once the view
 * exists. onResume subscribes the depth view, onPause unsubscribes it and closes any reconnect
 * dialog, and onNetworkRestored replays both. A tapped price is stored and routed through the
 * screen presenter to order entry, the update dialog or login; a successful login returns as
 * request code 100 and retries the tap. A disconnect event raises one reconnect dialog at a time.
 */
package com.evrozo.mobileiq.view.depthbooklet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.evrozo.mobile.depthlibrary.booklet.BookletAdapterViewHolder;
import com.evrozo.mobile.depthlibrary.booklet.BookletPresenter;
import com.evrozo.mobile.depthlibrary.booklet.BookletScreenHolder;
import com.evrozo.mobile.depthlibrary.ui.DepthRealizedView;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.ViewContract;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.login.LoginEntryFragment;
import com.evrozo.mobileiq.view.order.OrderEntryFragment;
import com.belmenex.dumrul.eventbus.MessengerDisconnectEvent;

import app.logging.LogLevel;
import app.trading.codes.Side;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepthBookletFragment extends BaseChildFragment implements DepthBookletView, BookletPresenter.BookletPresenterListener, ViewContract {
    /**
     * Injected booklet list; inflated into the booklet container and given this fragment as its
     * price listener in onFragmentViewCreated.
     */
    BookletPresenter<BookletScreenHolder, BookletAdapterViewHolder> bookletPresenter;
    private DepthRealizedView depthRealizedView;
    /**
     * Reconnect warning, built on the UI thread after a disconnect event; onPause dismisses and
     * clears it.
     */
    private AlertDialog multiConnectDialog = null;
    /**
     * True from the first disconnect event until the user reconnects or onPause dismisses the
     * dialog; while it is true, further disconnect events add no dialog.
     */
    private boolean multiConnectDialogShown = false;
    /**
     * Injected; used here only to show the update dialog.
     */
    UpdateChecker navigator;
    /**
     * Side and price of the last tap, kept so a login result can repeat it; price stays null until
     * the first tap.
     */
    private Side orderSide;
    private Double price;
    DepthBookletPresenter presenter;
    /**
     * Read from the SYMBOL argument in onCreate; it is also the symbol used when a tap is retried
     * after login.
     */
    private String symbolName;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the screen presenter attached in onFragmentViewCreated.
        this.presenter.detach();
    }

    @Override
    public void onPause() {
        // Only a dialog raised by a disconnect and still on screen is dismissed; clearing the flag
        // lets a later disconnect show a new one.
        if (this.multiConnectDialog != null && this.multiConnectDialogShown && this.multiConnectDialog.isShowing()) {
            this.multiConnectDialog.dismiss();
            this.multiConnectDialog = null;
            this.multiConnectDialogShown = false;
        }
        // Stops depth updates while the fragment is not visible; onResume subscribes again.
        this.depthRealizedView.unsubscribeSymbol();
        this.bookletPresenter.onAttach();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen entry each time the fragment returns to view.
        getLogger().logMessage(LogLevel.INFO, "EKRAN", "Emir Defteri");
        this.depthRealizedView.subscribeSymbol();
        this.bookletPresenter.onDetach();
    }

    @Override
    public void openMarketPage() {
        this.navigator.showUpdateDialog(getActivity());
    }

    @Override
    public void showOrderBookDialog(String symbol, Side side, Double price) {
        // Logs which side was tapped, then opens order entry for the symbol with the side and
        // price prefilled.
        getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), String.format("(Hisse) Sembol EmirDefteri %s basıldı.", new Object[]{side.equals(Side.Buy) ? "Alış" : "Satış"}));
        startChildActivity(OrderEntryFragment.class, OrderEntryFragment.argsWithPrice(symbol, side, price));
    }

    @Override
    public void openLoginPage() {
        // Request code 100 is the code onActivityResult checks before retrying the last tap.
        startActivityForResult(LoginEntryFragment.class, null, 100);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.booklet_fragment;
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        // Runs the pause and resume steps directly, so the depth subscription is dropped and made
        // again after connectivity returns.
        onPause();
        onResume();
    }

    private void showMultiConnectWarning() {
        // Builds the warning with a single reconnect action; the result is kept so onPause can
        // dismiss it.
        this.multiConnectDialog = DialogUtils.buildDialog(getActivity(), getString(R.string.dialog_title_warn), getString(R.string.multiConnect), false, getString(R.string.re_connect), (dialogInterface, i) -> onReconnectClicked(dialogInterface, i), null, null, null, null);
    }

    /**
     * Priority 2 lets this subscriber see the event before lower-priority ones; cancelling
     * delivery at the end keeps it from them, whether or not a dialog was raised.
     */
    @Subscribe(priority = 2)
    public void onMessengerDisconnectEvent(MessengerDisconnectEvent messengerDisconnectEvent) {
        // Only one reconnect dialog at a time
        if (!this.multiConnectDialogShown) {
            this.multiConnectDialogShown = true;
            // Without an attached activity no dialog is built, yet the flag stays set.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> showMultiConnectWarning());
            }
        }
        EventBus.getDefault().cancelEventDelivery(messengerDisconnectEvent);
    }

    private void onReconnectClicked(DialogInterface dialogInterface, int i) {
        // Clearing the flag first lets the next disconnect raise a new dialog; subscription then
        // resumes as in onResume.
        this.multiConnectDialogShown = false;
        dialogInterface.dismiss();
        this.depthRealizedView.subscribeSymbol();
        this.bookletPresenter.onDetach();
    }

    @Override
    public void onPriceSelected(String symbol, Double price, Side side) {
        // Stored before routing so a login result can replay the same side and price.
        this.orderSide = side;
        this.price = price;
        // price is unboxed here, so a null price throws.
        this.presenter.routeToOrderEntry(symbol, side, price.doubleValue());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 100 is the login request code. This retries the last tap, so price must already be set
        // by onPriceSelected.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // The replay uses the symbol from the arguments, not the symbol passed to
            // onPriceSelected.
            this.presenter.routeToOrderEntry(this.symbolName, this.orderSide, this.price.doubleValue());
        }
    }

    @Override
    public void onSymbolNotFound() {
    }

    @Override
    public <CV extends CustomView> void attachView(CV cv) {
        // ViewContract callback: only a DepthRealizedView gets its dependencies injected from the
        // application's depth component, and other views are left alone.
        if (cv instanceof DepthRealizedView) {
            BaseApplication.getAppComponent().getViewComponent().getDepthComponent().inject((DepthRealizedView) cv);
        }
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onUnsupportedSymbol() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.symbolName = getArguments().getString("SYMBOL");
        }
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        // Attached before any tap can reach routeToOrderEntry, which calls back into this view.
        this.presenter.attachView(this);
        this.depthRealizedView = (DepthRealizedView) view.findViewById(R.id.depthRealizedView);
        this.bookletPresenter.inflate2((ViewGroup) view.findViewById(R.id.booklet_view));
        this.bookletPresenter.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("depth_view_symbol_name_key", this.symbolName);
        // The depth view gets the symbol under this bundle key, with this fragment as its view
        // contract.
        this.depthRealizedView.attach(this, bundle, this);
        // The booklet presenter gets the same symbol directly.
        this.bookletPresenter.changeSymbol(this.symbolName);
    }
}
