/*
 * Share order-entry screen. onCreate copies optional prefill values from the arguments.
 * onFragmentViewCreated sets the controller's exchange to ISE_Shares, attaches this view,
 * configures and inflates the OrderQuantityDialog presenter into rlViewContainer, prefills the
 * form, and installs an OrderCallback that turns results, warnings and swap requests into toasts,
 * dialogs and navigation. Picker and action callbacks go to the presenter unchanged.
 * StockOrderInjector assigns the package-private dependencies, and the code uses them without null
 * checks, so they must be set before the view is created. The fragment also serves a four-step
 * onboarding tip sequence through TipProvider.
 */
package com.evrozo.mobileiq.view.order;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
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
import com.evrozo.mobileiq.view.tips.TipManager;
import com.evrozo.mobileiq.view.tips.TipProvider;
import com.evrozo.mobileiq.view.tips.TipStep;
import com.evrozo.mobileiq.view.quantity.base.OrderQuantityDialog;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.logging.LogLevel;
import app.menu.sort.MenuFinder;
import h.d.d.d.h.business.LifecycleListener;
import app.order.base.OrderEntryPresenter.MessageType;
import app.order.base.OrderEntryPresenter.OrderCallback;
import app.order.bulkedit.OrderEditMode;
import app.task.ResultException;
import app.trade.order.panel.AlertType;
import app.trading.codes.MarketSegment;
import app.trading.codes.Side;
import app.ui.click.DebouncedClickListener;

import java.util.ArrayList;

public class StockOrderFragment extends BaseChildFragment implements PickerListener, OrderEntryView, TipProvider {
    /**
     * Package-private so StockOrderInjector can assign it directly, as with every other field here
     * that has no modifier.
     */
    ConfigManager appConfig;
    AnalyticsTracker analytics;
    /**
     * Assigned from getLoaderView() in onFragmentViewCreated, so showLoader and hideLoader rely on
     * the view having been created.
     */
    private MtxLoaderView loader;
    /**
     * Null unless INITIAL_INSTRUMENT was supplied. While it is null, the form is not prefilled at
     * all.
     */
    private String instrumentSymbol;
    OrderQuantityDialog presenter;
    OrderEntryPresenter controller;
    MenuFinder menuFinder;
    LoginManager loginManager;
    TipManager onboardingHelper;
    /**
     * Defaults used when the matching argument key is absent: a Buy order, the warrant filter off,
     * and no price, quantity or parent order.
     */
    private Side initialSide = Side.Buy;
    /**
     * Read from SHOW_ONLY_WARRANTS, a key that neither builder in this class writes, and passed to
     * presenter.setShowAllShares.
     */
    private boolean showOnlyWarrants = false;
    private Double initialPrice = null;
    private Double initialQuantity = null;
    private String mainOrderId = null;

    /**
     * Same as createArgumentsWithOrder with no parent order id, so MAIN_ORDER_ID is left out.
     */
    public static Bundle createArguments(String symbolName,
                                         Side initialSide,
                                         Double initialQuantity) {
        return createArgumentsWithOrder(symbolName, initialSide, initialQuantity, null);
    }

    /**
     * Each null argument is left out, so onCreate keeps that field's default. For example, omitting the
     * side yields Buy.
     */
    public static Bundle createArgumentsWithOrder(String symbolName,
                                                  Side initialSide,
                                                  Double initialQuantity,
                                                  String parentOrderId) {
        // No INITIAL_PRICE or SHOW_ONLY_WARRANTS key is written, so with these bundles
        // initialPrice stays null unless a pending JSON order supplies one.
        Bundle bundle = new Bundle();
        if (symbolName != null)
            bundle.putString("INITIAL_INSTRUMENT", symbolName);
        if (initialSide != null)
            bundle.putSerializable("INITIAL_SIDE", initialSide);
        if (initialQuantity != null)
            bundle.putDouble("INITIAL_QUANTITY", initialQuantity);
        if (parentOrderId != null)
            bundle.putString("MAIN_ORDER_ID", parentOrderId);
        return bundle;
    }
    /**
     * Run through View.post from onResume, with showIfNeeded given the child fragment manager.
     */
    private void showOnboardingTip() {
        onboardingHelper.showIfNeeded(this, getChildFragmentManager());
    }
    /**
     * Releases the presenter and detaches the controller, undoing attachView(this) from
     * onFragmentViewCreated, before the base class tears down the view.
     */
    @Override public void onDestroyView() {
        presenter.onRecycle();
        controller.detach();
        super.onDestroyView();
    }

    /**
     * This method and the other PickerListener methods only forward to the presenter.
     */
    @Override public void onBindItem(View v, SelectionItem s, FragmentHost hh) {
        presenter.onBindItem(v, s, hh);
    }

    @Override public int matchScore(String query, SelectionItem row, FragmentHost hh) {
        return presenter.matchScore(query, row, hh);
    }

    /**
     * Calls presenter.onAttach before the base onPause. onResume and onNetworkRestored make the
     * paired presenter.onDetach call, but only while the session is active.
     */
    @Override
    public void onPause() {
        presenter.onAttach();
        super.onPause();
    }

    /**
     * Builds the tip for index 0 to 3. Steps 0 to 2 read the screen position of the presenter
     * holder's anchor views, so this must run after layout. getCount reports 4 to match.
     */
    @Override public TipStep getTip(int index) {
        int[] location = new int[2];
        // Bottom tips are offset in dp from the screen bottom to the anchor view, plus a 5dp gap
        switch (index) {
            // The top offset is the anchor's screen y in pixels converted to dp, with no gap: y
            // 600 at density 2.0 gives 300.
            case 0:
                presenter.getHolder().getTopAnchorView().getLocationOnScreen(location);
                return new TipStep(
                        TipStep.TipPosition.TOP,
                        TipStep.TipAlignment.CENTER,
                        (int) (location[1] / getResources().getDisplayMetrics().density),
                        0,
                        getString(R.string.stock_order_tip_0_title),
                        getString(R.string.stock_order_tip_0_message));
            case 1:
                presenter.getHolder().getEndAnchorView().getLocationOnScreen(location);

                // Worked example with heightPixels 1920, anchor y 1500, height 120 and density
                // 3.0: (1920 - 1500 - 120) / 3 = 100. The 5dp gap is added in dp, so the offset
                // is 105.
                return new TipStep(
                        TipStep.TipPosition.BOTTOM,
                        TipStep.TipAlignment.END,
                        (int) ((getResources().getDisplayMetrics().heightPixels - location[1] - presenter.getHolder().getEndAnchorView().getHeight()) / getResources().getDisplayMetrics().density) + 5,
                        5,
                        getString(R.string.stock_order_tip_1_title),
                        getString(R.string.stock_order_tip_1_message));
            // Same bottom-offset formula as step 1, measured on the centre anchor, centred, with 0
            // as the fifth argument.
            case 2:
                presenter.getHolder().getCenterAnchorView().getLocationOnScreen(location);

                return new TipStep(
                        TipStep.TipPosition.BOTTOM,
                        TipStep.TipAlignment.CENTER,
                        (int) ((getResources().getDisplayMetrics().heightPixels - location[1] - presenter.getHolder().getCenterAnchorView().getHeight()) / getResources().getDisplayMetrics().density) + 5,
                        0,
                        getString(R.string.stock_order_tip_2_title),
                        getString(R.string.stock_order_tip_2_message));
            // Uses the fixed values 50 and 10 and measures no view.
            case 3:
                return new TipStep(
                        TipStep.TipPosition.TOP,
                        TipStep.TipAlignment.END,
                        50,
                        10,
                        getString(R.string.stock_order_tip_3_title),
                        getString(R.string.stock_order_tip_3_message));
        }
        // Any other index, including a negative one, yields null.
        return null;
    }

    /**
     * onDetach runs only while the session is active. Tips are shown only when the config flag
     * from getK001() is on and the helper reports this fragment's tips as not yet shown. Posting
     * to the holder's view defers them to a later main-thread turn, so getTip measures anchors
     * that have been laid out.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loginManager.isSessionActive()) {
            presenter.onDetach();
        }
        if (appConfig.getAppConfig().getK001().isShowOnboarding() && !onboardingHelper.isShown(this)) {
            presenter.getHolder().getView().post(this::showOnboardingTip);
        }
    }

    @Override public void showError(ResultException s) {
        Toast.makeText(getContext(), s.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override public void onSaveSuccess() {
        Toast.makeText(getContext(), getString(R.string.orderSavedSuccess), Toast.LENGTH_SHORT).show();
    }

    /**
     * After connectivity returns, repeats onResume's session-gated presenter.onDetach, without the
     * tip check.
     */
    @Override public void onNetworkRestored() {
        super.onNetworkRestored();
        if (loginManager.isSessionActive()) {
            presenter.onDetach();
        }
    }

    @Override
    public void hideLoader() {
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
     * Calls onDone at once, so the sequence advances without waiting for any interaction with the
     * shown tip; goToTip does the same.
     */
    @Override public void onTipShown(int index, TipProvider.TipCallback callback) {
        callback.onDone();
    }

    /**
     * Each field is overwritten only when its key is present, so absent keys keep the defaults
     * declared above. A key present with a null value, such as INITIAL_SIDE, still replaces the
     * default with null. getDouble values are boxed into the Double fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            if (getArguments().containsKey("INITIAL_INSTRUMENT"))
                instrumentSymbol = getArguments().getString("INITIAL_INSTRUMENT");

            if (getArguments().containsKey("INITIAL_SIDE"))
                initialSide = (Side) getArguments().getSerializable("INITIAL_SIDE");

            if (getArguments().containsKey("SHOW_ONLY_WARRANTS"))
                showOnlyWarrants = getArguments().getBoolean("SHOW_ONLY_WARRANTS");

            if (getArguments().containsKey("INITIAL_PRICE"))
                initialPrice = getArguments().getDouble("INITIAL_PRICE");

            if (getArguments().containsKey("INITIAL_QUANTITY"))
                initialQuantity = getArguments().getDouble("INITIAL_QUANTITY");

            if (getArguments().containsKey("MAIN_ORDER_ID"))
                mainOrderId = getArguments().getString("MAIN_ORDER_ID");
        }

    }

    /**
     * The subtitle is the title of the stock-order menu entry found by menuFinder.
     */
    @Override public String getSubtitle() {
        return menuFinder.getMenuTitle(menuFinder.findStockOrderMenu());
    }

    @Override public void onSubmit(ArrayList<Object> k, FragmentHost hh) {
        presenter.onSubmit(k, hh);
    }

    @Override public void goToTip(int index, TipProvider.TipCallback callback) {
        callback.onDone();
    }

    /**
     * The sendPark item gets a custom action view whose DebouncedClickListener filters taps before
     * calling presenter.refreshOrderForm.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.order_menu, menu);
        MenuItem parkitem = menu.findItem(R.id.sendPark);
        parkitem.setActionView(R.layout.menu_item_park);
        parkitem.getActionView().setOnClickListener(new DebouncedClickListener() {
            @Override public void onDebouncedClick(View v) {
                presenter.refreshOrderForm();
            }
        });
    }

    /**
     * Steps run in this order: the loader is fetched before the presenter receives it, and the
     * controller gets its exchange and this view. Next the presenter is configured and inflated
     * into rlViewContainer. Then the parent id and prefill are applied, and the callback is
     * installed last.
     */
    @Override protected void onFragmentViewCreated(View mView) {
        super.onFragmentViewCreated(mView);
        setHasOptionsMenu(true);

        loader = getLoaderView();
        controller.setExchange(MarketSegment.ISE_Shares);
        controller.attachView(this);

        presenter.setShowAllShares(showOnlyWarrants);
        presenter.setFragmentManager(getChildFragmentManager());
        presenter.setLoaderView(loader);
        presenter.inflate2((ViewGroup) mView.findViewById(R.id.rlViewContainer));

        if (mainOrderId != null) {
            presenter.setParentOrderId(mainOrderId);
        }
        // Without an initial symbol, no pending JSON order is read, even if one is present.
        if (instrumentSymbol != null) {
            Bundle pendingArgs = getPendingBundle();

            // A pending JSON order overrides the initial symbol, price and quantity
            if(pendingArgs!=null && pendingArgs.containsKey("JSON_ORDER")){
                String jsonOrder = pendingArgs.getString("JSON_ORDER");

                // Parsed with a new Gson instance. The parsed values are written back to the
                // fields rather than only used for this call.
                MTXBridgeOrderItem item = new com.google.gson.Gson().fromJson(jsonOrder, MTXBridgeOrderItem.class);

                instrumentSymbol = item.getSymbol();
                initialPrice = item.getLimitPrice();
                initialQuantity = item.getOrderQty();
            }

            // The side always comes from the arguments or the Buy default; the pending order's
            // side is not read.
            presenter.submitOrder(instrumentSymbol, initialSide, initialPrice, initialQuantity);
        }

        presenter.setCallback(new OrderCallback() {
            // Same flow as the VIOP screen, apart from the analytics event. When getActivity() returns
            // null, nothing is logged, shown or finished.
            @Override public void onOrderResult(MTXBridgeOrderResponseData response, MTXBridgeOrderItem order) {
                if (getActivity() != null) {
                    Side side = Side.fromCode(order.getSide());
                    analytics.logOrder(AnalyticsTracker.AnalyticsEvent.STOCKORDERSENDSUCCESS, order.getSymbol(), side);
                    Toast.makeText(getContext(), response.getResult().getDescription(), Toast.LENGTH_SHORT).show();
                    // RESULT_OK is set before finish so that it is the result delivered to the
                    // caller.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

            // Form changes are ignored on this screen.
            @Override public void onOrderFormChanged(String readableSide, String instrument, String stockName, String price, String quantity, String priceImpact, String orderPriceInfo) {

            }

            // Logged at INFO under the ORDER tag, then shown through the presenter's alert.
            @Override public void onWarning(String warning) {
                getLogger().logMessage(LogLevel.INFO, "ORDER", warning);
                presenter.showAlert(warning);
            }

            // INFO and ERROR get a dismiss-only dialog and report true. Every other type returns
            // false and is left unhandled here.
            @Override public boolean onTypedMessage(MessageType type, String msg) {
                if (type == MessageType.INFO || type == MessageType.ERROR) {
                    DialogUtils.showInfoDialog(getActivity(), msg, (d, w) -> d.dismiss());
                    return true;
                }
                return false;
            }

            // BRUT_SWAP gets a single-button warning that always proceeds. Other types get cancel
            // (stop) and ok (start). With getActivity() null, nothing is shown and false is returned.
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

            // Logs the alert, then navigates to OrderConfirmFragment with it as an ORDER entry in
            // OrderEditMode.NEW.
            @Override public void onAlert(String alert) {
                getLogger().logMessage(LogLevel.INFO, "ORDER", alert);
                navigateTo(
                        OrderConfirmFragment.class.getCanonicalName(),
                        OrderConfirmFragment.class,
                        true,
                        OrderConfirmFragment.buildArguments(AnalyticsTracker.OrderType.ORDER, alert, OrderEditMode.NEW));
            }

            // The message is shown only for a non-null exception while getActivity() is non-null.
            @Override public void onDataReceived(ResultException exOrNull) {
                if (exOrNull != null && getActivity() != null) DialogUtils.showWarnDialog(
                        getActivity(),
                        exOrNull.getMessage(),
                        (dialog, which) -> dialog.dismiss());
            }
        });
    }

    @Override public void onActionClicked(String action, FragmentHost hh) {
        presenter.onActionClicked(action, hh);
    }

    @Override public String getTipId() {
        return "STOCK_ORDER_TIPS";
    }

    /**
     * Must equal the number of indexes getTip handles, 0 to 3.
     */
    @Override public int getCount() {
        return 4;
    }

    @Override
    public void onTipsDismissed() {

    }

    @Override protected int provideLayoutRes() {
        return R.layout.fragment_view_container_with_loader;
    }
}
