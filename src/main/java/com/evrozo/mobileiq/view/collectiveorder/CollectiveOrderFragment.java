/*
 * A screen that lists orders for a collective send, update or cancel, with almost all list
 * behaviour left to a PriceListFragment presenter. newInstance puts the mode and action menu into
 * the arguments bundle and keeps the orders and the selected order in static fields. onCreate
 * reads the mode and menu back. onFragmentViewCreated then configures the presenter, fills the
 * container and sets the page title. The presenter field is assigned from outside through
 * CollectiveOrderFragmentSetter. It must be set before the view is created, because every picker
 * callback and the view setup dereference it.
 */
package com.evrozo.mobileiq.view.collectiveorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.format.KeyboardHelper;
import app.order.bulkedit.BulkOrderViews;
import app.order.bulkedit.OrderEditMode;
import app.order.bulkedit.PriceListFragment;
import app.order.bulkedit.PriceListHost;
import app.order.model.OrderPayload;
import app.support.ThemeAttributeHelper;
import app.task.ResultException;
import app.trade.order.panel.AlertType;
import h.d.d.d.h.business.LifecycleListener;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.ui.ErrorDialogs;
import com.evrozo.mobileiq.view.security.SecurityMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment passes itself to the presenter as host, and it receives picker callbacks, most of
 * which it forwards unchanged to that presenter.
 */
public class CollectiveOrderFragment extends BaseChildFragment implements PriceListHost, PickerListener, SecurityMarker {

    /**
     * The Constant COLLECTIVE_LIST_TYPE.
     */
    private final static String COLLECTIVE_LIST_TYPE = "ORDER_COLLECTIVE_LIST_TYPE";

    /**
     * The Constant COLLECTIVE_LIST_MENU.
     */
    private final static String COLLECTIVE_LIST_MENU = "MENU";

    /**
     * The selected order.
     */
    private static OrderPayload selectedOrder = null;

    /**
     * The orders.
     */
    private static List<OrderPayload> selectedOrders = null;

    /**
     * The collective type.
     */
    private OrderEditMode collectiveType;
    /**
     * The presenter.
     */
    PriceListFragment<BulkOrderViews> presenter;

    /**
     * Search scoring and match highlighting are left to the presenter; this fragment supplies only
     * the two colours.
     */
    @Override
    public int matchScore(String term, SelectionItem item, FragmentHost host) {
        return presenter.matchScore(term, item, host);
    }

    @Override
    public int getHighlightColor() {
        // The highlight colour comes from a fixed colour resource, while the normal colour below
        // is read from the current theme attribute.
        return ContextCompat.getColor(getContext(), R.color.updateColor);
    }

    @Override
    public void highlightMatch(View view, SelectionItem item, String term, FragmentHost host) {
        presenter.highlightMatch(view, item, term, host);
    }

    @Override
    public int getNormalColor() {
        return ThemeAttributeHelper.getThemeColor(getContext(), R.attr.picker_font);
    }

    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost host) {
        presenter.onBindItem(view, item, host);
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be the bundle built by newInstance. A missing mode reads as null and
        // falls to the update title and the submit path, while a missing menu makes the
        // getColumnKey call fail.
        collectiveType = (OrderEditMode) getArguments().getSerializable(COLLECTIVE_LIST_TYPE);
        actionMenu = (ActionMenu) getArguments().getSerializable(COLLECTIVE_LIST_MENU);
    }

    /**
     * The ok text view.
     */
    private MtxTextView okTextView;

    /**
     * The action menu.
     */
    private ActionMenu actionMenu;

    /**
     * Loader view.
     */
    private MtxLoaderView loaderView;

    /**
     * Hide the loader view.
     */
    private void hideLoaderView() {
        this.loaderView.hide();
    }

    /**
     * Show the loader view.
     */
    private void showLoaderView() {
        this.loaderView.show();
    }

    @Override
    public void onActionClicked(String action, FragmentHost host) {
        presenter.onActionClicked(action, host);
    }

    @Override
    public void onSubmit(ArrayList<Object> items, FragmentHost host) {
        presenter.onSubmit(items, host);
    }

    /**
     * Builds the arguments of this fragment and keeps the given orders
     * for the presenter.
     *
     * @return the arguments bundle
     */
    public static Bundle newInstance(OrderEditMode collectiveType, List<OrderPayload> orders, OrderPayload order, ActionMenu menu) {
        // Only the mode and menu go into the bundle. The orders live in static fields, so every
        // instance shares them and each later call replaces what the next created view will read.
        final Bundle bundle = new Bundle();
        bundle.putSerializable(COLLECTIVE_LIST_TYPE, collectiveType);
        bundle.putSerializable(COLLECTIVE_LIST_MENU, menu);
        selectedOrders = orders;
        selectedOrder = order;
        return bundle;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        final LinearLayout fragmentContainer_linearLayout = view.findViewById(R.id.collectiveOrderFragment_linearLayout_container);

        // The loader comes from the base fragment and is the view that showLoader and hideLoader
        // toggle.
        loaderView = getLoaderView();
        okTextView = view.findViewById(R.id.collectiveOrderFragment_textView_ok);
        okTextView.setOnClickListener(v -> {
            onOkClicked(v);
        });
        // actionMenu must be non-null here; its column key sets the presenter's starting price.
        presenter.setInitialPrice(actionMenu.getColumnKey());

        // The presenter gets the child fragment manager, mode, host, items and selection before
        // inflate2 is handed the container.
        presenter.setFragment(getChildFragmentManager());
        presenter.setMode(collectiveType);
        presenter.setHost(this);
        presenter.setItems(selectedOrders);
        presenter.setSelectedItem(selectedOrder);
        presenter.inflate2(fragmentContainer_linearLayout);
        // The presenter's confirmation requests are routed to showConfirmDialog, whose boolean
        // return only tells whether a dialog appeared.
        presenter.setResultCallback((message, alertType, listener) -> {
            return showConfirmDialog(message, alertType, listener);
        });

        // CANCEL gives the cancel title and NEW the send title; every other mode, including null,
        // gets the update title.
        if (collectiveType == OrderEditMode.CANCEL) {
            setPageTitle(getString(R.string.collective_cancel));
        } else if (collectiveType == OrderEditMode.NEW){
            setPageTitle(getString(R.string.collective_send));

        }else{
            setPageTitle(getString(R.string.collective_update));
        }
    }



    @Override
    protected int provideLayoutRes() {
        return R.layout.collective_order_fragment;
    }

    /**
     * Handle ok button action; asks for confirmation and sends the selected new orders,
     * or submits the list for update or cancel.
     *
     * @param view the clicked view
     */
    private void onOkClicked(View view) {
        // In NEW mode at least one order must be selected. With none, a toast is shown and the
        // method returns before the keyboard is hidden. Otherwise onSaveItemsClicked runs only if
        // the user taps OK in the confirmation, since cancel has no listener. Other modes call
        // submit directly with no confirmation here.
        if (collectiveType == OrderEditMode.NEW) {
            if (presenter.getSelectedItems().size() == 0) {
                Toast.makeText(getContext(),
                        getString(R.string.collective_order_select_order_to_send_warning),
                        Toast.LENGTH_SHORT).show();
                return;
            } else {
                DialogUtils.showConfirmDialog(getActivity(), getActivity().getString(R.string.dialog_title_info),
                        getActivity().getString(R.string.selectedOrderSend),
                        getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.onSaveItemsClicked();

                            }
                        }, getActivity().getString(R.string.cancel), null);
            }
        } else {
            presenter.submit();
        }

        // This line is reached after submit, or while the NEW confirmation is still open, so the
        // keyboard hides before the user answers.
        KeyboardHelper.hideKeyboard(getActivity());
    }

    /**
     * Shows confirm dialog.
     *
     * @param message       the message
     * @param alertType     the alert type
     * @param resultHandler the result handler
     * @return true, if successful
     */
    private boolean showConfirmDialog(String message, AlertType alertType, LifecycleListener resultHandler) {
        // The return value reports whether a dialog was shown, not whether the user accepted. With
        // getActivity() null nothing is shown, neither handler is called, and the method returns false.
        if (getActivity() != null) {
            // alertType must be non-null because equals is called on it. BRUT_SWAP shows a
            // single-button warning that calls start. Any other type offers cancel, which calls
            // stop, and OK, which calls start; each button also dismisses the dialog.
            if (alertType.equals(AlertType.BRUT_SWAP)) {
                DialogUtils.showWarnDialog(getActivity(), message
                        , (dialog, id) -> {
                            resultHandler.start();
                            dialog.dismiss();
                        });
            } else {
                DialogUtils.buildDialog(getActivity(), getString(R.string.dialog_title_warn), message,
                        false, getString(R.string.str_cancel_2), (dialog, id) -> {
                            resultHandler.stop();
                            dialog.dismiss();
                        }, getString(R.string.ok), (dialog, id) -> {
                            resultHandler.start();
                            dialog.dismiss();
                        }, null, null);
            }
            return true;
        }

        return false;
    }

    @Override
    public void setLocked(boolean lock) {
        // Locking hides the OK button; unlocking does nothing, so once hidden the button stays
        // hidden for this view.
        if (lock) {
            okTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(ResultException error) {
        // The error dialog's button only dismisses it.
        ErrorDialogs.showError(getActivity(), error, null, (dialog, id) -> {
            dialog.dismiss();
        });
    }

    @Override
    public void hideLoader() {
        // Loader changes are posted to the UI thread so the presenter may call from any thread.
        // They are dropped when getActivity() is null.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                hideLoaderView();
            });
        }
    }

    @Override
    public void showLoader() {
        // Posted to the UI thread and dropped without an activity, the same as hideLoader.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                showLoaderView();
            });
        }
    }

    @Override
    public void onDismissed(FragmentHost host) {
        presenter.onDismissed(host);
    }
}
