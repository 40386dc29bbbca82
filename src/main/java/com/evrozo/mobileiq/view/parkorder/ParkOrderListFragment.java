/*
 * Screen that lists parked orders and wires up their actions. Once the view exists, it attaches
 * the presenter and configures the injected ParkOrderListView with the menu, the loader and a
 * ParkOrderListener, then inflates the list into its container. The options menu offers a filter
 * popup, shown only in card mode, and a more popup with delete-all and collective send. Both
 * popups anchor on the action view captured in onPrepareOptionsMenu. The presenter supplies the
 * view mode, the title and the payload conversion, and a network restore or an account change
 * refreshes the list.
 */
package com.evrozo.mobileiq.view.parkorder;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.nav.View2;
import h.d.d.d.h.business.LifecycleListener;
import app.menu.sort.ColumnSortListManager.SortOption;
import app.order.bulkedit.OrderEditMode;
import app.order.ui.OrderRow;
import app.order.ui.ParkOrderListener;
import app.settings.enums.OrderViewType;
import app.trade.order.panel.AlertType;
import app.trading.codes.Side;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.AccountSelectionListener;
import com.evrozo.mobileiq.view.collectiveorder.CollectiveOrderFragment;
import com.evrozo.mobileiq.view.datatable.StringListView;
import com.evrozo.mobileiq.view.order.OrderConfirmFragment;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public
class ParkOrderListFragment extends BaseChildFragment implements View2, AccountSelectionListener {
    /**
     * presenter, listView and eventTracker are package-private so that
     * ParkOrderListFragmentMembersInjector can set them. They must be set before the menu and view
     * callbacks use them.
     */
    ParkOrderListPresenter presenter;
    ParkOrderListView listView;
    /**
     * Menu read from the "MENU" argument. It stays null when the fragment has no arguments and is
     * then passed on as null to the presenter, the list view and CollectiveOrderFragment.
     */
    private ActionMenu actionMenu;
    AnalyticsTracker eventTracker;

    /**
     * Action view of the showMore menu item. It is set in onPrepareOptionsMenu, is null until
     * then, and serves as the anchor for both popups.
     */
    private LinearLayout filterMenuAnchor;

    /**
     * Asks for confirmation before deleting all; Cancel has no listener. On OK only the first item
     * is used: its key is overwritten with an empty string and the item is handed to
     * listView.onItemSelected. The caller only comes here with at least one item.
     */
    private void showDeleteAllConfirmation(final List<MTXBridgeOrderItem> orderItems) {
        DialogUtils.showConfirmDialog(getActivity(), getActivity().getString(R.string.dialog_title_info), getActivity().getString(R.string.park_order_all_delete_warning), getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderItems.get(0).setKey("");
                listView.onItemSelected(orderItems.get(0));
            }
        }, getActivity().getString(R.string.cancel), null);
    }

    /**
     * A menu item with a custom action view does not get the normal item-click callback. Clicks on
     * the anchor are therefore forwarded here and routed through onOptionsItemSelected; the anchor
     * view argument is ignored.
     */
    private void onMoreMenuClick(MenuItem menuItem, View anchorView) {
        onOptionsItemSelected(menuItem);
    }

    /**
     * Closes the popup, then filters the list by the chosen section label; position is unused.
     */
    private void onFilterSelected(StringListView stringListView, int position, String item) {
        stringListView.dismiss();
        listView.filterOrders(item);
    }

    private void onMoreOptionSelected(StringListView stringListView, int position, String item) {
        stringListView.dismiss();
        
        // In card mode the items are gathered from the displayed rows. In any other mode the list
        // view's item list is taken directly, and it may be null.
        List<MTXBridgeOrderItem> orderItems = new ArrayList<>();
        if (presenter.getOrderType().equals(OrderViewType.CARD)) {
            for (OrderRow row : listView.getRows()) {
                orderItems.add(row.getItem());
            }
        } else {
            orderItems = listView.getOrderItems();
        }

        // With no items nothing happens. The chosen label is compared with the same localized
        // strings that showMoreMenuPopup put in the list, so the two must stay in step. A label
        // that matches neither is ignored.
        if (orderItems != null && orderItems.size() > 0) {
            if (item.equals(getString(R.string.collective_all_delete))) {
                showDeleteAllConfirmation(orderItems);
            } else if (item.equals(getString(R.string.collective_send))) {
                // Collective send opens CollectiveOrderFragment in NEW mode. It receives every
                // collected item, converted to an OrderPayload by the presenter, together with the
                // current action menu.
                startChildActivity(CollectiveOrderFragment.class,
                        CollectiveOrderFragment.newInstance(OrderEditMode.NEW, presenter.convertToCardItems(orderItems), null, actionMenu));
            }
        }
    }

    private void showFilterPopup() {
        // Options are the labels of the list view's card sections. With no sections, no popup is
        // shown.
        List<String> dataList = new ArrayList<>();
        for (SortOption option : listView.getCardSections()) {
            dataList.add(option.getLabel());
        }

        if (!dataList.isEmpty()) {
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_list_with_arrow, null);
            StringListView stringListView = new StringListView(popupView, dataList);
            // Width is in dp: 230 here, against 180 for the more popup.
            stringListView.setWidthDp(230);
            stringListView.setOnItemClickListener((position, item) -> onFilterSelected(stringListView, position, item));
            // Relies on filterMenuAnchor having been set by onPrepareOptionsMenu.
            stringListView.showAsDropDown(filterMenuAnchor);
        }
    }

    private void showMoreMenuPopup() {
        List<String> dataList = new ArrayList<>();
        // Entry order sets the popup order. The labels also serve as the keys matched in
        // onMoreOptionSelected.
        dataList.add(getString(R.string.collective_all_delete));
        dataList.add(getString(R.string.collective_send));

        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_list_with_arrow, null);
        StringListView stringListView = new StringListView(popupView, dataList);
        stringListView.setWidthDp(180);
        stringListView.setOnItemClickListener((position, item) -> onMoreOptionSelected(stringListView, position, item));
        stringListView.showAsDropDown(filterMenuAnchor);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two checks are independent and the call always falls through to super, so the base
        // class decides the return value for these items too.
        if (item.getItemId() == R.id.showMore) {
            showMoreMenuPopup();
        }

        if (item.getItemId() == R.id.filter)
            showFilterPopup();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The showMore item's action view must be a LinearLayout. Its click listener is set again
        // on every prepare, and the same view becomes the popup anchor.
        final MenuItem moreMenuItem = menu.findItem(R.id.showMore);
        filterMenuAnchor = (LinearLayout) moreMenuItem.getActionView();
        filterMenuAnchor.setOnClickListener((view) -> onMoreMenuClick(moreMenuItem, view));

        // Filter is offered only in card mode, in line with showFilterPopup, whose options come
        // from card sections.
        menu.findItem(R.id.filter).setVisible(presenter.getOrderType().equals(OrderViewType.CARD));

        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        // Reloads the list after the base class has handled the restored network.
        listView.refreshOrders();
    }

    @Override
    public void onAccountChanged(String accountCode) {
        // Reloads the list for the newly chosen account; the account code itself is not used.
        listView.refreshOrders();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Reads the menu that ParkOrderListActivity.createArguments stored.
            actionMenu = (ActionMenu) getArguments().getSerializable("MENU");
        }

    }

    @Override
    public String getSubtitle() {
        // The presenter supplies the title and delegates it to MenuFinder.
        return presenter.getMenuTitle(actionMenu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu must contain both the showMore and the filter items that
        // onPrepareOptionsMenu looks up.
        inflater.inflate(R.menu.park_order_list_menu, menu);
    }

    @Override
    protected int provideLayoutRes() {
        // This layout must provide the loaderView and rlViewContainer ids that
        // onFragmentViewCreated looks up.
        return R.layout.fragment_view_container_with_loader;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        // Menu callbacks are enabled and the presenter is attached first. The list view then gets
        // its menu, loader and listener before inflate2 builds it.
        setHasOptionsMenu(true);
        presenter.attachView(this);

        listView.setActionMenu(actionMenu);
        listView.setLoaderView((MtxLoaderView) view.findViewById(R.id.loaderView));
        listView.setListener(new ParkOrderListener() {
            @Override
            public boolean confirmAction(String message, AlertType type, LifecycleListener orderListener) {
                // Returns false when the fragment has no activity: no dialog is shown and the
                // order listener is neither started nor stopped. Otherwise it returns true at
                // once, before the user answers.
                if (getActivity() != null) {
                    // BRUT_SWAP shows a single-button warning whose button starts the order
                    // listener. Every other type asks with Cancel, which stops the listener, and
                    // OK, which starts it.
                    if (type.equals(AlertType.BRUT_SWAP)) {
                        DialogUtils.showWarnDialog(getActivity(), message, (dialog, which) -> {
                            orderListener.start();
                            dialog.dismiss();
                        });
                    } else {
                        DialogUtils.buildDialog(getActivity(), getString(R.string.dialog_title_warn), message, false,
                                getString(R.string.str_cancel_2), (dialog, which) -> {
                                    orderListener.stop();
                                    dialog.dismiss();
                                }, getString(R.string.ok), (dialog, which) -> {
                                    orderListener.start();
                                    dialog.dismiss();
                                }, null, null);
                    }
                    return true;
                }

                return false;
            }

            @Override
            public void onEdit(MTXBridgeOrderItem orderItem) {
                // Runs only when an activity is present. It logs a park order send success, as
                // VIOP or stock according to the item's symbol, with the side decoded from the
                // item's code. It then finishes the host activity with RESULT_OK.
                if (getActivity() != null) {
                    final Side side = Side.fromCode(orderItem.getSide());
                    if (orderItem.isViopSymbol()) {
                        eventTracker.logOrder(AnalyticsTracker.AnalyticsEvent.VIOPPARKORDERSENDSUCCESS, orderItem.getSymbol(), side);
                    } else {
                        eventTracker.logOrder(AnalyticsTracker.AnalyticsEvent.STOCKPARKORDERSENDSUCCESS, orderItem.getSymbol(), side);
                    }

                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

            @Override
            public void onCancel(MTXBridgeOrderItem orderItem) {
                // The item is serialized to JSON and handed to OrderConfirmFragment as a PARKORDER
                // order in NEW mode. The navigation uses the fragment's canonical class name.
                String orderItemJson = new Gson().toJson(orderItem);
                navigateTo(OrderConfirmFragment.class.getCanonicalName(), OrderConfirmFragment.class, true, OrderConfirmFragment.buildArguments(AnalyticsTracker.OrderType.PARKORDER, orderItemJson, OrderEditMode.NEW));
            }

            @Override
            public void onDelete(MTXBridgeOrderItem orderItem) {
                // Only shows an informational dialog, whose button just dismisses it.
                DialogUtils.showInfoDialog(getActivity(), getString(R.string.park_order_delete_message), (dialog, which) -> dialog.dismiss());
            }
        });

        // Inflation runs after all the listener and view setup above.
        listView.inflate2((ViewGroup) view.findViewById(R.id.rlViewContainer));
    }


    @Override
    public void onDestroyView() {
        // Teardown mirrors setup: the presenter is detached and the list view recycled before the
        // base class destroys the view.
        presenter.detach();
        listView.onRecycle();
        super.onDestroyView();
    }

}
