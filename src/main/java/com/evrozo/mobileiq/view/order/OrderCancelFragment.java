/*
 * Shows the cancel screen for one order and reports the outcome in a dialog. onCreate turns the
 * order JSON from the arguments into an OrderPayload. onFragmentViewCreated inflates the injected
 * presenter, makes this fragment its result receiver and gives it a send request built from the
 * order's exchange and item. The presenter then calls onStatusChanged on failure or
 * onOrderResponse on success, and both lead to showResultDialog.
 */
package com.evrozo.mobileiq.view.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.order.bridge.OrderBridgeCallback;
import app.order.cancel.OrderCancelViewHolder;
import app.order.model.OrderPayload;
import app.task.ResultException;
import app.trading.codes.MarketSegment;
import app.usecase.SendOrderInteractor;

import com.google.gson.Gson;

public class OrderCancelFragment extends BaseChildFragment
        implements OrderBridgeCallback {

    private String selectedOrderJson;
    private OrderPayload orderRowItem;

    /**
     * Injected through OrderCancelInjector; it must be set before the view is created, because
     * onFragmentViewCreated and onDestroyView call it.
     */
    app.order.cancel.OrderCancelFragment<OrderCancelViewHolder> presenter;

    /**
     * The key must match what onCreate reads and what OrderCancelHostFragment writes. The value is a
     * String, so getString reads it back.
     */
    public static Bundle buildArguments(String orderJson) {
        Bundle args = new Bundle();
        args.putSerializable("selectedOrderRowItem", orderJson);
        return args;
    }

    @Override
    public void onDestroyView() {

        presenter.onRecycle();
        super.onDestroyView();
    }

    @Override
    public void onStatusChanged(ResultException exceptionCalculated) {

        // Failure path: the error title and the exception message are shown, and the button only
        // closes the dialog, so the user stays on this screen.
        showResultDialog(true, exceptionCalculated.getMessage());
    }

    @Override
    public void onOrderResponse(MTXBridgeOrderResponseData mtxBridgeOrderResponseData) {
        // Success path: the result description from the response is shown, and the button finishes
        // the activity.
        showResultDialog(false, mtxBridgeOrderResponseData.getResult().getDescription());
    }

    /**
     * The dialog is not cancelable, so the single positive button is the only way to close it;
     * isError decides in onErrorDialogClick whether that button dismisses the dialog or finishes
     * the activity.
     */
    private void showResultDialog(boolean isError, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getContext().getString(isError ? R.string.dialog_title_error : R.string.dialog_title_info));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.yes, (dialog, which) -> onErrorDialogClick(isError, dialog, which));

        builder.create()
               .show();
    }

    private void onErrorDialogClick(boolean isError, DialogInterface dialog, int which) {


        if (isError) {
            dialog.dismiss();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public boolean handlesBackPress() {
        return super.handlesBackPress();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            selectedOrderJson = getArguments().getString("selectedOrderRowItem");
            Gson ob= new Gson();
            // Without arguments orderRowItem stays null, but onFragmentViewCreated reads it, so
            // this fragment needs the arguments from buildArguments or OrderCancelHostFragment.
            orderRowItem = ob.fromJson(selectedOrderJson, OrderPayload.class);
        }


    }

    @Override
    public String getSubtitle() {
        return getString(R.string.str_order_cancelable);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_view_container_with_loader;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        presenter.inflate2((ViewGroup) view.findViewById(R.id.rlViewContainer));

        presenter.setResultReceiver(this);
        presenter.setLoaderView((MtxLoaderView) view.findViewById(R.id.loaderView));

        // The order item's exchange id string is mapped to a MarketSegment and paired with the
        // same item to form the request the presenter will send.
        MarketSegment exchangeId = MarketSegment.fromValue(orderRowItem.getOrderItem().getExchangeId());
        presenter.setSelectedReason(new SendOrderInteractor.SendOrderRequest(exchangeId,
                orderRowItem.getOrderItem()));
        presenter.showParameters(orderRowItem);
    }
}
