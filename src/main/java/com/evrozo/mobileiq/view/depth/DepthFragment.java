/*
 * Shows market depth and realized trades for one symbol through two custom views, and turns a
 * price tap into an order flow through the presenter. onFragmentViewCreated attaches the presenter
 * and both views with the symbol, then applies the row settings; attachView injects each view's
 * dependencies. onResume subscribes both views and onPause resets and unsubscribes them.
 * onNetworkRestored and the reconnect button subscribe them again. With depth enabled on a large
 * screen, a one-time rotation info dialog appears and an orientation listener can open a landscape
 * activity. Disconnect events show a single reconnect warning. The last side and price are kept so
 * that the order request can repeat after login.
 */
package com.evrozo.mobileiq.view.depth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;

import com.evrozo.mobile.depthlibrary.ui.DepthRealizedView;
import com.evrozo.mobile.depthlibrary.ui.DepthView;
import com.evrozo.mobile.depthlibrary.ui.DepthView2;
import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.ViewContract;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.data.property.LandscapeDialogProperty;
import com.evrozo.mobileiq.components.orientation.OrientationChangeListener;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.login.LoginEntryFragment;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailFragment;
import com.evrozo.mobileiq.view.order.OrderArgsFragment;
import com.evrozo.mobileiq.view.order.OrderEntryFragment;
import com.evrozo.mobileiq.view.symboldetail.akd.RotationInfoDialogFragment;
import com.belmenex.dumrul.eventbus.MessengerDisconnectEvent;

import javax.inject.Inject;

import app.auth.session.UserSettings;
import app.logging.LogLevel;
import app.trading.codes.Side;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DepthFragment extends BaseChildFragment implements DepthView2,
        ViewContract,
        DepthFragmentView {

    /**
     * Remembers whether the landscape info dialog has been shown, so onResume shows it only while
     * the flag is unset.
     */
    @Inject
    LandscapeDialogProperty rotationInfoStore;

    @Inject
    DepthPresenter presenter;

    /**
     * Supplies the row count and the total-for-visible-rows mode applied to the depth view in
     * onFragmentViewCreated.
     */
    @Inject
    UserSettings depthSettings;

    /**
     * Its showUpdateDialog serves as the account-opening step in showAccountOpening.
     */
    @Inject
    UpdateChecker accountOpener;

    /** Sets the injected fields (the DI root's injector for this screen). */
    public void setMembers(LandscapeDialogProperty rotationInfoStore, DepthPresenter presenter, UserSettings depthSettings,
                           UpdateChecker accountOpener) {
        this.rotationInfoStore = rotationInfoStore;
        this.presenter = presenter;
        this.depthSettings = depthSettings;
        this.accountOpener = accountOpener;
    }

    private DepthView depthView;
    private DepthRealizedView depthRealizedView;
    private String symbol;
    /**
     * Side ("buy" or "sell") and price from the last showAveragePrice, reused by onActivityResult
     * after login.
     */
    private String side;
    private double price;
    /**
     * Created only in onFragmentViewCreated when depth is enabled on a large screen; otherwise it
     * stays null and the null checks in onResume and onPause skip it.
     */
    private OrientationEventListener orientationListener;

    /**
     * Set while a disconnect warning is pending or visible, so further disconnect events add no
     * second dialog. It is cleared on reconnect and in onPause().
     */
    private boolean connectionWarningShown = false;
    /**
     * Assigned by showMultiConnectWarning; onPause dismisses and clears it if it is still showing.
     */
    private androidx.appcompat.app.AlertDialog connectionDialog = null;
    /**
     * Assigned only when onResume shows the rotation info dialog; onPause dismisses it whenever it
     * is set.
     */
    private RotationInfoDialogFragment rotationInfoDialog = null;

    /**
     * Clearing the flag first lets a later disconnect event show the warning again; the two calls
     * then resubscribe both views as onResume does.
     */
    private void onReconnectClicked(DialogInterface dialog, int which) {
        connectionWarningShown = false;
        dialog.dismiss();
        depthView.requestSymbolData();
        depthRealizedView.subscribeSymbol();
    }

    private void showMultiConnectWarning() {
        // Only the reconnect label and onReconnectClicked are given as an action; the remaining
        // arguments are null.
        connectionDialog = DialogUtils.buildDialog(getActivity(),
                getString(R.string.dialog_title_warn),
                getString(R.string.multiConnect),
                false, getString(R.string.re_connect),
                this::onReconnectClicked,
                null,
                null, null,
                null);
    }

    @Override
    public void showViopNotSupported() {
        // Both not-supported dialogs only close themselves and change no other state.
        DialogUtils.showInfoDialog(getActivity(),
                getString(R.string.viop_operations_not_supported),
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showShareNotSupported() {
        DialogUtils.showInfoDialog(getActivity(),
                getString(R.string.stock_operations_not_supported),
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void clearTable() {}

    @Override
    public void setRowCount(int rowCount) {}

    @Override
    public int getVisibleRowCount() {
        return R.attr.flash_bid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            symbol = getArguments().getString("SYMBOL");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().logMessage(LogLevel.INFO, "EKRAN", "Derinlik");
        // Data is requested on every resume because onPause resets the depth view and unsubscribes
        // the realized view.
        depthView.requestSymbolData();
        depthRealizedView.subscribeSymbol();
        // Uses the same condition under which onFragmentViewCreated creates orientationListener.
        if (depthView.isDepthEnabled() && depthRealizedView.isLargeScreen()) {
            if (!rotationInfoStore.isDepthLandscapeDialogShown()) {
                // The flag is stored before show, so the dialog does not return even if the screen
                // is left before it is closed.
                rotationInfoStore.setDepthLandscapeDialogShown(true);
                rotationInfoDialog = new RotationInfoDialogFragment();
                // DialogFragment.setCancelable(false) keeps back presses and outside taps from
                // closing it.
                rotationInfoDialog.setCancelable(false);
                rotationInfoDialog.show(getChildFragmentManager(), "RotationInfoDialog");
            }

            if (orientationListener != null) {
                orientationListener.enable();
            }
        }
    }

    @Override
    public void onPause() {
        // Only a warning still on screen is dismissed here; clearing the flag lets a disconnect
        // after returning show a new dialog.
        if (connectionDialog != null && connectionWarningShown && connectionDialog.isShowing()) {
            connectionDialog.dismiss();
            connectionDialog = null;
            connectionWarningShown = false;
        }
        if (rotationInfoDialog != null) {
            rotationInfoDialog.dismiss();
        }
        // This pairs with the subscribe calls in onResume(), onNetworkRestored() and
        // onReconnectClicked().
        depthView.reset();
        depthRealizedView.unsubscribeSymbol();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pairs with attachView at the start of onFragmentViewCreated.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void showAveragePrice(double price, Side side) {
        // Any side other than Side.Buy becomes "sell". Side and price are stored before the
        // presenter call because, when login is needed, onActivityResult reuses them.
        String sideValue = side == Side.Buy ? "buy" : "sell";
        this.side = sideValue;
        this.price = price;
        presenter.openOrderScreen(symbol, sideValue, price);
    }

    @Override
    public void showAccountOpening() {
        accountOpener.showUpdateDialog(getActivity());
    }

    @Override
    public void showLogin() {
        startActivityForResult(LoginEntryFragment.class, null, 100);
    }

    @Override
    public void navigateToShareOrder(final String symbol, final String side, final double price) {
        // Only "sell" maps to Side.Sell; any other value, including null, maps to Side.Buy.
        Side actualSide = Side.Buy;
        if ("sell".equals(side))
            actualSide = Side.Sell;
        getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), String.format("(Hisse) Sembol Derinlik %s basıldı.", actualSide.equals(Side.Buy) ? "Alış" : "Satış"));
        // argsWithPrice carries the symbol, side and price to the order entry screen.
        startChildActivity(OrderEntryFragment.class, OrderEntryFragment.argsWithPrice(symbol, actualSide, price));
    }

    @Override
    public void navigateToViopOrder(final String symbol, final String side, final double price) {
        // Same mapping as navigateToShareOrder, but the order opens in OrderArgsFragment.
        Side actualSide = Side.Buy;
        if ("sell".equals(side))
            actualSide = Side.Sell;
        getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), String.format("(Viop) Sembol Derinlik %s basıldı.", actualSide.equals(Side.Buy) ? "Alış" : "Satış"));
        startChildActivity(OrderArgsFragment.class, OrderArgsFragment.createArgumentsWithPrice(symbol, actualSide, price));
    }

    /**
     * With priority 2, this subscriber receives the event before subscribers with lower priority
     * on the same posting thread.
     */
    @Subscribe(
            priority = 2
    )
    public void onMessengerDisconnectEvent(MessengerDisconnectEvent event) {
        if (!connectionWarningShown) {
            connectionWarningShown = true;
            if (getActivity() != null) {
                // The dialog is built on the UI thread because the event may be posted from
                // another thread. When getActivity() is null no dialog appears, but the flag stays set.
                getActivity().runOnUiThread(this::showMultiConnectWarning);
            }
        }

        // Stops delivery of this event to lower-priority subscribers whether or not a dialog was
        // shown; EventBus allows this only in a subscriber running on the posting thread, which is
        // the default mode here.
        EventBus.getDefault().cancelEventDelivery(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // login result
                case 100:
                    // Request code 100 comes from showLogin; after a successful login, the stored
                    // symbol, side and price go through the same order check again.
                    presenter.openOrderScreen(symbol, side, price);
                    break;
            }
        }
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        // Resubscribes both views, as onResume does, once connectivity returns.
        depthView.requestSymbolData();
        depthRealizedView.subscribeSymbol();
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.symbol_depth_fragment;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        presenter.attachView(this);
        depthView = view.findViewById(R.id.depthView);
        depthRealizedView = view.findViewById(R.id.depthRealizedView);
        // Each view gets its own Bundle holding the symbol under the same key.
        Bundle depthSymbolArguments = new Bundle();
        depthSymbolArguments.putString("depth_view_symbol_name_key", symbol);
        Bundle depthRealizedViewArguments = new Bundle();
        depthRealizedViewArguments.putString("depth_view_symbol_name_key", symbol);

        depthView.attach(this, depthSymbolArguments, this);
        depthRealizedView.attach(this, depthRealizedViewArguments, this);

        // The row count and total mode come from user settings and are applied after the depth
        // view is attached.
        depthView.setAdapterCount(depthSettings.getDepthRowCount());
        depthView.setAdapterMode(depthSettings.isTotalDepthForVisibleRows());

        if (depthView.isDepthEnabled() && depthRealizedView.isLargeScreen()) {
            // The listener is only created here; onResume enables it and onPause disables it.
            orientationListener = new OrientationChangeListener(getActivity()) {
                @Override
                protected void onLandscapeDetected() {
                }

                @Override
                protected void onPortraitDetected() {
                    // Disabling first stops further orientation callbacks from launching the
                    // landscape activity again before this screen pauses.
                    orientationListener.disable();
                    // The new activity hosts DepthFragment again, with arguments from
                    // SymbolDetailFragment.createArguments for the same symbol.
                    startRefreshLandscapeActivity(DepthFragment.class, SymbolDetailFragment.createArguments(symbol));
                }
            };
        }
    }

    @Override
    public <CV extends CustomView> void attachView(CV view) {
        // Each known custom view type gets its fields injected from a freshly built component; any
        // other CustomView is left as it is.
        if (view instanceof DepthView) {
            BaseApplication.getAppComponent()
                    .depthViewComponentBuilder()
                    .build()
                    .inject((DepthView) view);
        } else if (view instanceof DepthRealizedView) {
            BaseApplication.getAppComponent()
                    .depthRealizedViewComponentBuilder()
                    .build()
                    .inject((DepthRealizedView) view);
        }
    }

}
