/*
 * Futures order-entry screen. onCreate copies the prefill values and the reverse flag from the
 * arguments. onFragmentViewCreated sets the controller's exchange to ISE_Futures, attaches this
 * view, configures and inflates the SearchPickerDialog presenter, prefills the form, and installs
 * an OrderCallback that turns results and messages into toasts, dialogs and navigation. onResume
 * first checks that the selected company supports these operations; if not, it shows a dialog
 * whose button finishes the activity. Picker callbacks only forward to the presenter, and
 * ViopOrderInjector supplies the package-private dependencies.
 */
package com.evrozo.mobileiq.view.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.order.settings.SearchPickerDialog;
import com.evrozo.mobileiq.view.security.SecurityMarker;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.OrderManager;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.logging.LogLevel;
import app.menu.sort.MenuFinder;
import h.d.d.d.h.business.LifecycleListener;
import app.order.base.PriceReference;
import app.order.base.OrderEntryPresenter.MessageType;
import app.order.base.OrderEntryPresenter.OrderCallback;
import app.order.bulkedit.OrderEditMode;
import app.task.ResultException;
import app.trade.order.panel.AlertType;
import app.trading.codes.MarketSegment;
import app.trading.codes.Side;

import java.util.ArrayList;

public class ViopOrderFragment extends BaseChildFragment implements PickerListener, OrderEntryView, SecurityMarker {
    MenuFinder menuFinder;
    /**
     * Receives every picker callback, lifecycle hook and prefill call; assigned by
     * ViopOrderInjector.
     */
    SearchPickerDialog presenter;
    OrderEntryPresenter controller;
    LoginManager loginManager;
    private MtxLoaderView loader;
    /**
     * Has no default: it stays null when the arguments lack a side and is passed to submitOrder as
     * is.
     */
    private Side initialSide;
    private Double initialPrice = null;
    private Double initialQuantity = null;
    private String initialInstrument;
    /**
     * When true, the prefilled order is switched to a limit order after submitOrder.
     */
    private boolean isReverse = false;
    CompanyLoginManager companyLoginManager;
    AnalyticsTracker analytics;
    OrderManager orderManager;

    /**
     * The side is stored even when null, but a null quantity is left out so that onCreate keeps
     * initialQuantity null. No price is written here.
     */
    public static Bundle createArguments(String symbolName, Side initialSide, Double initialQuantity, boolean isReverse) {
        // The symbol is stored even when null; onCreate reads it back as null, so no prefill
        // happens.
        Bundle bundle = new Bundle();
        bundle.putString("INITIAL_INSTRUMENT", symbolName);
        bundle.putSerializable("INITIAL_SIDE", initialSide);
        if (initialQuantity != null) {
            bundle.putDouble("INITIAL_QUANTITY", initialQuantity);
        }
        // Always written, so these bundles set the reverse flag explicitly.
        bundle.putBoolean("IS_REVERSE", isReverse);
        return bundle;
    }

    /**
     * Shared button handler for the unsupported-company dialog: dismisses it, then finishes the
     * hosting activity.
     */
    private void dismissAndFinish(DialogInterface d, int w) {
        d.dismiss();
        getActivity().finish();
    }

    /**
     * Releases the presenter and detaches the controller attached in onFragmentViewCreated, before
     * the base teardown.
     */
    @Override public void onDestroyView() {
        presenter.onRecycle();
        controller.detach();
        super.onDestroyView();
    }

    @Override public void onBindItem(View v, SelectionItem s, FragmentHost hh) {
        presenter.onBindItem(v, s, hh);
    }

    @Override public int matchScore(String query, SelectionItem row, FragmentHost hh) {
        return presenter.matchScore(query, row, hh);
    }

    /**
     * sendPark is handled here, unlike the stock screen's custom action view, and returns true to
     * consume the tap; other items go to the base class.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sendPark) {
            presenter.refreshOrderForm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * presenter.onAttach before the base onPause pairs with the session-gated presenter.onDetach
     * in onResume and onNetworkRestored.
     */
    @Override public void onPause() {

        presenter.onAttach();


        super.onPause();
    }

    /**
     * The company check comes first. When it fails, presenter.onDetach is skipped even with an
     * active session, and the dialog's button closes the activity.
     */
    @Override public void onResume() {
        super.onResume();
        if (!companyLoginManager.getSelectedCompany().isViopAvailable()) {
            DialogUtils.showInfoDialog(getActivity(), getString(R.string.viop_operations_not_supported), (d, w) -> dismissAndFinish(d, w));
        } else if (loginManager.isSessionActive()) {
            presenter.onDetach();
        }
    }

    @Override public void showError(ResultException s) {
        Toast.makeText(getContext(), s.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override public void onSaveSuccess() {
        Toast.makeText(getContext(), getString(R.string.orderSavedSuccess), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the session is checked here, not company support.
     */
    @Override public void onNetworkRestored() {
        super.onNetworkRestored();
        if (loginManager.isSessionActive()) {
            presenter.onDetach();
        }
    }

    @Override public void hideLoader() {
        loader.hide();
    }

    @Override public void highlightMatch(View v, SelectionItem item, String query, FragmentHost hh) {
        presenter.highlightMatch(v, item, query, hh);
    }

    @Override public void onDismissed(FragmentHost hh) {
        presenter.onDismissed(hh);
    }

    @Override public void showLoader() {
        loader.show();
    }

    /**
     * Instrument and side are read unconditionally and become null when absent. Price and quantity
     * are set only when their keys exist, and isReverse defaults to false. Example:
     * createArguments("X", null, null, true) gives instrument X, side null, price null, quantity
     * null and isReverse true.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {

            initialInstrument = args.getString("INITIAL_INSTRUMENT");
            initialSide = (Side) args.getSerializable("INITIAL_SIDE");

            if (args.containsKey("INITIAL_PRICE"))
                initialPrice = args.getDouble("INITIAL_PRICE");

            if (args.containsKey("INITIAL_QUANTITY"))
                initialQuantity = args.getDouble("INITIAL_QUANTITY");
            isReverse = args.getBoolean("IS_REVERSE", false);
        }

    }

    /**
     * The subtitle is the title of the VIOP order menu entry.
     */
    @Override public String getSubtitle() {
        return menuFinder.getMenuTitle(menuFinder.findViopOrderMenu());
    }

    @Override public void onSubmit(ArrayList<Object> k, FragmentHost hh) {
        presenter.onSubmit(k, hh);
    }

    /**
     * Only inflates the menu; taps on sendPark arrive in onOptionsItemSelected.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.order_menu, menu);
    }

    /**
     * Follows the same order as the stock screen, but with no warrant filter, parent order id or
     * pending JSON order.
     */
    @Override protected void onFragmentViewCreated(View mView) {
        super.onFragmentViewCreated(mView);

        setHasOptionsMenu(true);

        loader = getLoaderView();
        controller.setExchange(MarketSegment.ISE_Futures);
        controller.attachView(this);
        presenter.setFragmentManager(getChildFragmentManager());
        presenter.setLoaderView(loader);

        presenter.inflate2((ViewGroup) mView.findViewById(R.id.rlViewContainer));

        if (initialInstrument != null) {
            // The prefill uses only the argument values, and the side may be null here.
            presenter.submitOrder(initialInstrument, initialSide, initialPrice, initialQuantity);

            // A reversing order is placed as a limit order
            if (isReverse) {
                presenter.setOrderRequest(PriceReference.LIMIT);
            }
        }
        presenter.setCallback(new OrderCallback() {
            @Override public void onOrderResult(MTXBridgeOrderResponseData response, MTXBridgeOrderItem order) {
                // When getActivity() returns null, the result is dropped: there is no analytics event, no
                // toast and no finish.
                if (getActivity() != null) {
                    Side side = Side.fromCode(order.getSide());
                    analytics.logOrder(AnalyticsTracker.AnalyticsEvent.VIOPORDERSENDSUCCESS, order.getSymbol(), side);
                    Toast.makeText(getContext(), response.getResult().getDescription(), Toast.LENGTH_SHORT).show();
                    // RESULT_OK is set before finish so the caller receives it.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

            // Form changes are ignored.
            @Override public void onOrderFormChanged(String readableSide, String instrument, String stockName, String price, String quantity, String priceImpact, String orderPriceInfo) {

            }

            // Logged at INFO under the ORDER tag, then shown through the presenter's alert.
            @Override public void onWarning(String warning) {
                getLogger().logMessage(LogLevel.INFO, "ORDER", warning);
                presenter.showAlert(warning);
            }

            // INFO and ERROR get a dismiss-only dialog and report true; other types return false.
            @Override public boolean onTypedMessage(MessageType type, String msg) {
                if (type == MessageType.INFO || type == MessageType.ERROR) {
                    DialogUtils.showInfoDialog(getActivity(), msg, (d, w) -> d.dismiss());
                    return true;
                }
                return false;
            }

            // BRUT_SWAP gets a single-button warning that always proceeds through
            // listener.start(). Other alert types get cancel, which calls stop(), and ok, which
            // calls start(). With getActivity() null, no dialog is shown and false is returned.
            @Override public boolean onSwapRequest(String message, AlertType orderNoticeDTO, LifecycleListener listener) {
                if (getActivity() != null) {
                    if (orderNoticeDTO.equals(AlertType.BRUT_SWAP)) {
                        DialogUtils.showWarnDialog(getActivity(), message, (d, w) -> {
                            listener.start();
                            d.dismiss();
                        });
                    } else {
                        DialogUtils.buildDialog(getActivity(), getString(R.string.dialog_title_warn), message, false, getString(R.string.str_cancel_2), (d, w) -> {
                            listener.stop();
                            d.dismiss();
                        }, getString(R.string.ok), (d, w) -> {
                            listener.start();
                            d.dismiss();
                        }, null, null);
                    }
                    return true;
                }
                return false;
            }

            // Logs the alert and opens OrderConfirmFragment with it as a new ORDER.
            @Override public void onAlert(String alert) {
                getLogger().logMessage(LogLevel.INFO, "ORDER", alert);
                navigateTo(OrderConfirmFragment.class.getCanonicalName(), OrderConfirmFragment.class, true, OrderConfirmFragment.buildArguments(AnalyticsTracker.OrderType.ORDER, alert, OrderEditMode.NEW));
            }

            // The message is shown only when an error is present and getActivity() is non-null.
            @Override public void onDataReceived(ResultException exOrNull) {
                if (exOrNull != null && getActivity() != null) DialogUtils.showWarnDialog(getActivity(),exOrNull.getMessage(),(dialog, which) -> dialog.dismiss());
            }
        });
    }

    /**
     * Forwards action taps to the presenter.
     */
    @Override public void onActionClicked(String action, FragmentHost hh) {
        presenter.onActionClicked(action, hh);
    }

    @Override protected int provideLayoutRes() {
        return R.layout.fragment_view_container_with_loader;
    }
}
