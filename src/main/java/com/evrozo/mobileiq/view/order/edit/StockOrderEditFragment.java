/*
 * Runs the stock order-edit form. It decodes the order item passed as JSON in its arguments, hands
 * that JSON to a QuickDepthPresenter, and forwards every picker callback (bind, match, highlight,
 * submit, dismiss, action) to that presenter. The presenter, session state and analytics tracker
 * are package fields that StockOrderEditInjector sets from outside, so they must be assigned
 * before the view is created or resumed. onCreate decodes the arguments first.
 * onFragmentViewCreated then wires the presenter to the view, starts it with the JSON, and
 * installs a listener. That listener finishes the activity on success, opens a confirm screen on
 * info, or shows a warning dialog on alert.
 */
package com.evrozo.mobileiq.view.order.edit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.depth.quick.QuickDepthPresenter;
import com.evrozo.mobileiq.view.order.OrderConfirmFragment;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.auth.session.LoginManager;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.logging.LogLevel;
import app.order.bulkedit.OrderEditMode;
import app.order.view.OrderViewPresenter;
import app.task.ResultException;
import app.trading.codes.Side;

import java.util.ArrayList;

public class StockOrderEditFragment extends BaseChildFragment implements PickerListener {

    /**
     * Set by StockOrderEditInjector. Every picker callback and most lifecycle hooks here call into
     * it without a null check.
     */
    QuickDepthPresenter presenter;

    /**
     * Checked only in onResume and onNetworkRestored to decide whether the presenter is called
     * there.
     */
    LoginManager sessionState;

    /**
     * Used only to log a successful edit send. Set by StockOrderEditInjector.
     */
    AnalyticsTracker eventBus;

    /**
     * Raw argument JSON, passed unchanged to submitSearch. It stays null when there are no
     * arguments or the key is absent.
     */
    private String orderJson;
    /**
     * Decoded form of orderJson, read only for the side and symbol logged after a successful send.
     * Gson yields null here when orderJson is null.
     */
    private MTXBridgeOrderItem orderItem;

    /**
     * This key must match the one read in onCreate. Unlike StockOrderEditScreen, it is
     * written even for a null item.
     */
    public static Bundle createArguments(MTXBridgeOrderItem item) {
        Bundle arguments = new Bundle();
        arguments.putString("MTX_ORDER_ITEM_JSON", new Gson().toJson(item));
        return arguments;
    }

    @Override
    public void onBindItem(View v, SelectionItem selectable, FragmentHost source) {
        presenter.onBindItem(v, selectable, source);
    }

    @Override
    public int matchScore(
            String query,
            SelectionItem selection,
            FragmentHost host
    ) {
        return presenter.matchScore(query, selection, host);
    }

    @Override
    public void onPause() {
        presenter.onAttach();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no active session the presenter is not called at all on resume.
        if (sessionState.isSessionActive()) {
            presenter.onDetach();
        }

    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        // Same session guard as onResume, applied when connectivity comes back.
        if (sessionState.isSessionActive()) {
            presenter.onDetach();
        }
    }

    @Override
    public void highlightMatch(
            View v,
            SelectionItem selection,
            String query,
            FragmentHost host
    ) {
        presenter.highlightMatch(v, selection, query, host);
    }

    @Override
    public void onDismissed(FragmentHost host) {
        presenter.onDismissed(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Logs the literal prefix "Hisse" joined with the localized editable-order string, under
        // this class's simple name.
        getLogger().logMessage(
                LogLevel.INFO, getClass().getSimpleName(), String.format(
                "Hisse %s", getString(R.string.str_order_editable)
        ));

        // Without arguments both order fields stay null. The presenter then receives a null JSON
        // and success logging is skipped.
        if (getArguments() != null) {
            orderJson = getArguments().getString("MTX_ORDER_ITEM_JSON");
            orderItem = new Gson().fromJson(orderJson, MTXBridgeOrderItem.class);
        }

    }

    @Override
    public String getSubtitle() {
        // Same localized string that onCreate writes into its log line.
        return getString(R.string.str_order_editable);
    }

    @Override
    public void onSubmit(
            ArrayList<Object> data,
            FragmentHost host
    ) {
        presenter.onSubmit(data, host);
    }

    @Override
    protected void onFragmentViewCreated(View view) {

        super.onFragmentViewCreated(view);

        // The loader, child fragment manager and the rlViewContainer view are handed to the
        // presenter before it receives the order JSON.
        presenter.setLoader(getLoaderView());
        presenter.setFragmentManager(getChildFragmentManager());
        presenter.inflate2(view.findViewById(R.id.rlViewContainer));

        presenter.submitSearch(orderJson );

        // The listener is registered after submitSearch. Its callbacks read getActivity and
        // orderItem when they fire, not when registered.
        presenter.setListener(new OrderViewPresenter.OrderViewListener() {

            @Override
            public void onOrderResponse(MTXBridgeOrderResponseData data) {

                // A detached fragment has no activity, so the whole response is dropped: no
                // analytics event, no toast and no result.
                if(getActivity() != null) {

                    if(orderItem != null) {
                        // The item's side code goes through Side.fromCode and is logged with the
                        // symbol under the stock edit-success event.
                        Side side = Side.fromCode(orderItem.getSide());
                        eventBus.logOrder(
                                AnalyticsTracker.AnalyticsEvent.STOCKORDEREDITSENDSUCCESS,
                                orderItem.getSymbol(),
                                side
                        );
                    }

                    Toast.makeText(
                            getContext(), data.getResult().getDescription(), Toast.LENGTH_SHORT).show();
                    // Setting RESULT_OK and then finishing closes the hosting activity, not just
                    // this fragment, and reports success to its caller.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

            @Override
            public void onInfo(String info) {
                // The info text is passed to OrderConfirmFragment as an ORDEREDIT order in UPDATE
                // mode, with the class's canonical name given as the navigation name.
                navigateTo(
                        OrderConfirmFragment.class.getCanonicalName(), OrderConfirmFragment.class,
                        true,
                        OrderConfirmFragment.buildArguments(
                                AnalyticsTracker.OrderType.ORDEREDIT,
                                info,
                                OrderEditMode.UPDATE
                        )
                );
            }

            @Override
            public boolean showMessage(OrderViewPresenter.MessageType type, String message) {
                // Returns false for every type and message without acting on either.
                return false;
            }

            @Override
            public void onAlert(ResultException exception) {
                // Alerts that arrive while detached are dropped, because the dialog needs the
                // activity. Its button only dismisses it.
                if(getActivity() != null ) {
                    DialogUtils.showWarnDialog(getActivity(), exception.getMessage(), (dialog, which) -> {
                        dialog.dismiss();
                    });
                }

            }

        });

    }

    @Override
    protected int provideLayoutRes() {
        // This layout must contain rlViewContainer, which onFragmentViewCreated looks up and
        // passes to the presenter.
        return R.layout.fragment_view_container_with_loader;
    }

    @Override
    public void onActionClicked(String actionId, FragmentHost host) {
        presenter.onActionClicked(actionId, host);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onRecycle on stop detaches the controller from this view.
        presenter.onRecycle();
    }

    @Override
    public boolean isDebug() {
        return true;
    }

}
