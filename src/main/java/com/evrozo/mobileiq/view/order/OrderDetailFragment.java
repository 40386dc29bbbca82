/*
 * Shows one order's details, with a new-order button and an options menu of actions for that
 * order. onCreate restores the order, the related rows and the action menu from the arguments.
 * onFragmentViewCreated attaches this fragment as the view of the injected OrderCancelPresenter
 * and asks it to build the menu. Results come back through showMenu, which stores the action
 * labels and enables the options menu, and through showOrderList, which opens the screen for the
 * chosen action. An entry picked in the options dialog goes back to the controller through
 * onSubmit.
 */
package com.evrozo.mobileiq.view.order;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.data.model.OrderActionType;
import com.evrozo.mobileiq.view.collectiveorder.CollectiveOrderFragment;
import com.evrozo.mobileiq.view.order.edit.StockOrderEditFragment;
import com.evrozo.mobileiq.view.order.edit.ViopOrderEditFragment;
import com.evrozo.mobileiq.view.security.SecurityMarker;

import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.format.NumberFormatter;
import app.logging.LogLevel;
import app.order.bulkedit.OrderEditMode;
import app.order.model.OrderPayload;
import app.order.pages.OrderPageFragment;
import app.order.pages.OrderPageViewHolder;
import app.trading.codes.MarketSegment;
import app.trading.codes.Side;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SortedMap;

public class OrderDetailFragment
        extends BaseChildFragment
        implements PickerListener, OrderCancelView, SecurityMarker {

    /**
     * Injected. It draws the order page and is released in onDestroyView.
     */
    OrderPageFragment<OrderPageViewHolder> presenter ;

    /**
     * Restored from the arguments in onCreate, so each instance keeps the rows it was built with.
     */
    private List<OrderPayload> orderRows;
    private OrderPayload orderRowItem;
    /**
     * Filled by showMenu. Its values become the options dialog entries, in key order because the
     * map is sorted.
     */
    private SortedMap<OrderActionType, String> periodOptions;
    private ActionMenu actionMenu;

    NumberFormatter navigator;

    /**
     * Injected. This fragment attaches itself as its view; it builds the order menu and receives
     * the entries the user picks.
     */
    OrderCancelPresenter orderDetailController;

    /**
     * The rows travel in the arguments as JSON, together with the order JSON and the menu.
     */
    public static Bundle buildArguments(String orderRowJson, List<OrderPayload> rows, ActionMenu menu) {
        Bundle args = new Bundle();
        // The rows travel as JSON. A null list comes back as null in onCreate.
        args.putString("ORDER_ROWS", new Gson().toJson(rows));
        args.putSerializable("selectedOrderRowItem", orderRowJson);
        args.putSerializable("MENU", menu);
        return args;
    }

    @Override
    public void onDestroyView() {
        presenter.onRecycle();
        super.onDestroyView();
    }

    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost host) {
        // The entry text is split at the first "[". For "Text [extra]" the name is "Text " and the
        // description is "[extra]". Without a bracket, the whole text is the name and the
        // description row is hidden.
        MtxTextView periodName = (MtxTextView) view.findViewById(R.id.tv_desc);
        MtxTextView periodDescription = (MtxTextView) view.findViewById(R.id.tv_desc_two);
        String periodOptDesrp = item.getValue(String.class);
        int stringCursor = periodOptDesrp.indexOf("[");
        if (stringCursor == -1) {
            periodName.setText(periodOptDesrp);
            periodDescription.setVisibility(View.GONE);
        } else {
            periodName.setText(periodOptDesrp.substring(0, stringCursor));
            periodDescription.setText(periodOptDesrp.substring(stringCursor));
        }
    }

    @Override
    public void highlightMatch(View view, SelectionItem item, String param, FragmentHost host) {

    }

    @Override
    public int matchScore(String param, SelectionItem item, FragmentHost host) {
        return 0;
    }

    @Override
    public void onSubmit(ArrayList<Object> selections, FragmentHost host) {
        // Only the first selection is used, so the list must not be empty. It is passed as a
        // string together with the current order and rows.
        orderDetailController.onMenuItemSelected(selections.get(0)
                                                          .toString(), orderRowItem, orderRows);
    }

    @Override
    public void onActionClicked(String action, FragmentHost host) {

    }

    @Override
    public void onDismissed(FragmentHost host) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mOrderSelected:
                // The dialog lists the values of periodOptions, so this item works only after
                // showMenu has delivered a map.
                FragmentBuilder builder = new FragmentBuilder(getChildFragmentManager(), "DlgPeriod", periodOptions.values().toArray(), null, false, R.style.DialogSnack, R.layout.simple_snack_dialog_2,
                                                              R.layout.simple_order_detail_snack_dialog_cell);
                builder.setPriority(80);
                builder.build().reset();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_order_selected, menu);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Read with get and a cast because buildArguments stores this value with
            // putSerializable.
            final String orderItemStr = (String) getArguments().get("selectedOrderRowItem");

            Gson gson = new Gson();
            orderRowItem = gson.fromJson(orderItemStr, OrderPayload.class);
            OrderPayload[] rows = gson.fromJson(getArguments().getString("ORDER_ROWS"), OrderPayload[].class);
            // Copied into an ArrayList so orderRows can be changed. A missing rows entry leaves it
            // null.
            orderRows = rows != null ? new ArrayList<OrderPayload>(Arrays.asList(rows)) : null;
            actionMenu = (ActionMenu) getArguments().getSerializable("MENU");
        }
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.str_order_detail);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_order_detail_view;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        // Attaching first means the controller already has this view when buildOrderMenu runs at
        // the end of the method.
        orderDetailController.attachView(this);
        final MtxTextView newOrderButton = (MtxTextView) view.findViewById(R.id.btn_new_order);
        presenter.setColumnIndexes(R.attr.bid, R.attr.ask);

        presenter.setOrderItem(orderRowItem);
        presenter.inflate2((ViewGroup) view.findViewById(R.id.container));
        newOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Symbol, side and exchange are read from orderRowItem at click time.
                final String symbol = orderRowItem.getOrderItem().getSymbol();

                final Side side = Side.fromCode(orderRowItem.getOrderItem().getSide());
                final MarketSegment exchangeId = MarketSegment.fromValue(orderRowItem.getOrderItem().getExchangeId());

                // Shares open OrderEntryFragment and futures open OrderArgsFragment, both with the
                // symbol and side, and the current activity is then finished if still attached.
                // Any other segment does nothing.
                switch (exchangeId) {
                    case ISE_Shares:
                        getLogger().logMessage(LogLevel.INFO, this.getClass().getSimpleName(),
                                                   String.format("(Hisse) %s %s basıldı.", getSubtitle(), side.equals(Side.Buy) ? "Alış" : "Satış"));

                        startChildActivity(OrderEntryFragment.class, OrderEntryFragment.argsWithInstrumentAndSide(symbol, side));
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        break;
                    case ISE_Futures:
                        getLogger().logMessage(LogLevel.INFO, this.getClass().getSimpleName(),
                                                   String.format("(Viop) %s %s basıldı.", getSubtitle(), side.equals(Side.Buy) ? "Alış" : "Satış"));

                        startChildActivity(OrderArgsFragment.class, OrderArgsFragment.createArguments(symbol, side));
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        break;
                }
            }
        });

        orderDetailController.buildOrderMenu(orderRowItem);
    }

    @Override
    public void showOrderList(List<OrderPayload> chainedOrders, OrderActionType orderActionType) {
        switch (orderActionType) {
            // Opens order entry on the opposite side, linked to this order's id. It runs only when
            // the controller's exchange is ISE_Shares, and this activity stays open.
            case CHAIN_ORDER:
                Side side = Side.fromCode(orderRowItem.getOrderItem().getSide());
                if (orderDetailController.getExchange().equals(MarketSegment.ISE_Shares)) {
                    Side newSide = side.equals(Side.Buy) ? Side.Sell : Side.Buy;
                    String symbol = orderRowItem.getOrderItem().getSymbol();
                    startChildActivity(OrderEntryFragment.class, OrderEntryFragment.argsWithMainOrder(symbol, newSide, orderRowItem.getOrderItem().getID().getOrderID2()));
                }
                break;
            // Both cancel variants open the collective screen in CANCEL mode with the chained
            // orders; the modify variants below use UPDATE. In both cases this activity is then
            // finished.
            case ALL_CANCEL:
            case ALL_CANCEL_PRICE:
                startChildActivity(CollectiveOrderFragment.class, CollectiveOrderFragment.newInstance(OrderEditMode.CANCEL, chainedOrders, orderRowItem, actionMenu));
                getActivity().finish();
                break;
            case ALL_MODIFY:
            case ALL_MODIFY_PRICE:
                startChildActivity(CollectiveOrderFragment.class, CollectiveOrderFragment.newInstance(OrderEditMode.UPDATE, chainedOrders, orderRowItem, actionMenu));
                getActivity().finish();
                break;
            case MODIFY: {
                // The item's exchange id string is compared with the futures value. Futures orders
                // get the VIOP edit screen; all others get the stock edit screen.
                if (orderRowItem.getOrderItem().getExchangeId().equals(MarketSegment.ISE_Futures.getValue())) {
                    navigateTo(ViopOrderEditFragment.class.getCanonicalName(), ViopOrderEditFragment.class, true, ViopOrderEditFragment.createArguments(orderRowItem.getOrderItem()));
                } else {
                    navigateTo(StockOrderEditFragment.class.getCanonicalName(), StockOrderEditFragment.class, true, StockOrderEditFragment.createArguments(orderRowItem.getOrderItem()));
                }
            }
            break;
            case CANCEL:
                // The payload is turned back into JSON because OrderCancelFragment takes its order
                // as a JSON string.
                Gson gson = new Gson();
                navigateTo(OrderCancelFragment.class.getCanonicalName(), OrderCancelFragment.class, true, OrderCancelFragment.buildArguments(gson.toJson(orderRowItem)));
                break;
            default:
                break;
        }
    }

    @Override
    public void showMenu(SortedMap<OrderActionType, String> menuDefinition) {

        periodOptions = menuDefinition;
        // A null or empty definition map still replaces periodOptions, but setHasOptionsMenu is not called.
        if (periodOptions != null && periodOptions.size() > 0) {
            setHasOptionsMenu(true);
        }
    }
}
