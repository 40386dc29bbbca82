/*
 * Shows an order for final confirmation and handles the presenter's send result. onCreate reads
 * the order JSON, the analytics page tag and the edit mode from the arguments.
 * onFragmentViewCreated configures the injected presenter, binds the order and installs a
 * callback. A failed send shows a warning whose button goes back one step or finishes the
 * activity. A successful send logs an analytics event, shows the result description as a toast,
 * sets RESULT_OK and finishes the activity.
 */
package com.evrozo.mobileiq.view.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.components.LoaderView;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.viopafterhours.ViopAfterHoursPresenter;
import com.evrozo.mobileiq.view.security.SecurityMarker;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.nav.FragmentStackNavigator;
import app.logging.LogLevel;
import app.order.bridge.OrderBridgeCallback;
import app.order.bulkedit.OrderEditMode;
import app.order.detail.mvp.OrderDetailBinder;
import app.task.ResultException;
import app.trading.codes.Side;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

public class OrderConfirmFragment
        extends BaseChildFragment
        implements LoaderView, SecurityMarker {

    /**
     * Parsed from JSON in onCreate. onFragmentViewCreated and the success callback read its VIOP
     * flag, side and symbol, so it must be set before the view is created.
     */
    private MTXBridgeOrderItem orderItem;
    /**
     * Set only in onFragmentViewCreated, so showLoader and hideLoader work only after that point.
     */
    private MtxLoaderView loader;

    /**
     * Injected through OrderConfirmInjector before the view is created.
     */
    ViopAfterHoursPresenter presenter;
    AnalyticsTracker orderEventTracker;

    private OrderEditMode sendingType;

    /**
     * Selects the analytics event after a successful send; when it is null, no event is logged.
     */
    private AnalyticsTracker.OrderType pageTag;

    /**
     * The order travels as JSON. The page tag and the edit mode are stored as Serializable and
     * cast back to their types in onCreate.
     */
    public static Bundle buildArguments(AnalyticsTracker.OrderType pageTag, String orderItem, OrderEditMode type) {
        Bundle args = new Bundle();
        args.putString("JSON_ORDER", orderItem);
        args.putSerializable("PAGE_TAG", pageTag);
        args.putSerializable("ORDER_SENDING_TYPE", type);
        return args;
    }

    @Override
    public void onDestroyView() {
        presenter.onRecycle();
        super.onDestroyView();
    }

    @Override
    public void hideLoader() {
        loader.hide();
    }

    @Override
    public void showLoader() {
        loader.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {

            String orderItemJson = getArguments().getString("JSON_ORDER");
            pageTag = (AnalyticsTracker.OrderType) getArguments().getSerializable("PAGE_TAG");
            sendingType = (OrderEditMode) getArguments().getSerializable("ORDER_SENDING_TYPE");
            Gson ob= new Gson();

            orderItem = ob.fromJson(orderItemJson, MTXBridgeOrderItem.class);

            setPendingBundle(getArguments());

        }
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.str_order_confirm);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_view_container_with_loader;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        // The loader is fetched before this fragment is registered as the presenter's loader
        // listener, so any show or hide call from the presenter finds it set.
        loader = getLoaderView();

        presenter.setLoaderListener(this);

        // VIOP orders hide the process type and total price rows. Other orders keep every section.
        if (orderItem.isViopSymbol()) {
            Set<OrderDetailBinder.HiddenSection> excludeRowList = new HashSet<>();
            excludeRowList.add(OrderDetailBinder.HiddenSection.PROCESS_TYPE);
            excludeRowList.add(OrderDetailBinder.HiddenSection.TOTAL_PRICE);
            presenter.setHiddenSections(excludeRowList);
        }

        presenter.onAction(sendingType);

        presenter.inflate2((ViewGroup) view.findViewById(R.id.rlViewContainer));

        presenter.bindOrderItem(orderItem);
        presenter.setListener(new OrderBridgeCallback() {
            @Override
            public void onStatusChanged(ResultException exceptionCalculated) {
                // When getActivity() returns null, the error is not shown.
                if (getActivity() != null) {
                    DialogUtils.showWarnDialog(getActivity(), exceptionCalculated.getMessage(),
                                               (DialogInterface dialog, int which) -> onErrorConfirmed(dialog, which));
                }
            }

            private void onErrorConfirmed(DialogInterface dialog, int which) {
                // When getParentFragment() is a FragmentStackNavigator, one step back is requested. Otherwise the
                // activity is finished.
                if (getParentFragment() instanceof FragmentStackNavigator) {
                    requestBack();
                } else {
                    getActivity().finish();
                }
            }

            @Override
            public void onOrderResponse(MTXBridgeOrderResponseData mtxBridgeOrderResponseData) {

                // If the fragment is no longer attached, all success handling is skipped: no
                // analytics, no toast, no result and no finish.
                if (getActivity() != null) {

                    // The event is chosen first by page tag, then by VIOP versus stock. For
                    // example, QUICKBUYSELL on a VIOP symbol logs VIOPQUICKBUYSELLSENDSUCCESS. A
                    // tag with no case here logs nothing.
                    if (pageTag != null) {
                        Side side = Side.fromCode(orderItem.getSide());
                        switch (pageTag) {
                            case ORDER:
                                if (orderItem.isViopSymbol()) {
                                    orderEventTracker.logOrder(AnalyticsTracker.AnalyticsEvent.VIOPORDERSENDSUCCESS, orderItem.getSymbol(), side);
                                } else {
                                    orderEventTracker.logOrder(AnalyticsTracker.AnalyticsEvent.STOCKORDERSENDSUCCESS, orderItem.getSymbol(), side);
                                }
                                break;
                            case ORDEREDIT:
                                if (orderItem.isViopSymbol()) {
                                    orderEventTracker.logOrder(AnalyticsTracker.AnalyticsEvent.VIOPORDEREDITSENDSUCCESS, orderItem.getSymbol(), side);
                                } else {
                                    orderEventTracker.logOrder(AnalyticsTracker.AnalyticsEvent.STOCKORDEREDITSENDSUCCESS, orderItem.getSymbol(), side);
                                }
                                break;
                            case QUICKBUYSELL:
                                if (orderItem.isViopSymbol()) {
                                    orderEventTracker.logOrder(AnalyticsTracker.AnalyticsEvent.VIOPQUICKBUYSELLSENDSUCCESS, orderItem.getSymbol(), side);
                                } else {
                                    orderEventTracker.logOrder(AnalyticsTracker.AnalyticsEvent.STOCKQUICKBUYSELLSENDSUCCESS, orderItem.getSymbol(), side);
                                }
                                break;
                            case PARKORDER:
                                if (orderItem.isViopSymbol()) {
                                    orderEventTracker.logOrder(AnalyticsTracker.AnalyticsEvent.VIOPPARKORDERSENDSUCCESS, orderItem.getSymbol(), side);
                                } else {
                                    orderEventTracker.logOrder(AnalyticsTracker.AnalyticsEvent.STOCKPARKORDERSENDSUCCESS, orderItem.getSymbol(), side);
                                }
                                break;
                        }
                    }

                    getLogger().logMessage(LogLevel.INFO, this.getClass().getSimpleName(), "Emir Gönderimi Başarılı.");
                    Toast.makeText(getContext(), mtxBridgeOrderResponseData.getResult().getDescription(), Toast.LENGTH_SHORT).show();
                    // The result is set before finish, so the calling activity receives RESULT_OK.
                    getActivity().setResult(Activity.RESULT_OK);

                    getActivity().finish();
                }
            }
        });
        // A side code equal to "1" gets the bid button selector; any other code gets the ask
        // selector.
        presenter.setButtonBackground(orderItem.getSide().equals("1") ? R.drawable.selector_btn_order_confirm_bid : R.drawable.selector_btn_order_confirm_ask);
    }
}
