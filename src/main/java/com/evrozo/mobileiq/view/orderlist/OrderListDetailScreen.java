/*
 * Opens a fragment stack whose first page is OrderDetailFragment, carrying one selected order row,
 * the full row list and an action menu. createArguments packs these into a Bundle, and
 * getInitialArgs later unpacks the same keys and repacks them through
 * OrderDetailFragment.buildArguments.
 */
package com.evrozo.mobileiq.view.orderlist;

import android.os.Bundle;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobileiq.view.order.OrderDetailFragment;
import com.evrozo.mobileiq.view.security.SecurityMarker;

import app.order.model.OrderPayload;
import app.nav.BaseFragment;
import app.nav.FragmentStackNavigator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderListDetailScreen extends FragmentStackNavigator implements SecurityMarker {
    public static Bundle createArguments(String orderListRowItem, List<OrderPayload> orderList, ActionMenu menu) {
        // The list travels in the arguments as JSON, so each screen keeps the rows it was built with.
        Bundle arguments = new Bundle();
        arguments.putString("ORDER_ROWS", new Gson().toJson(orderList));
        // The row item is stored as a string and is read back at getInitialArgs as JSON for an
        // OrderPayload.
        arguments.putSerializable("orderListRowItem", orderListRowItem);
        arguments.putSerializable("MENU", menu);
        return arguments;
    }

    @Override
    public Bundle getInitialArgs() {
        // With no arguments the navigator gets null initial arguments.
        if (getArguments() != null) {
            String orderListRowItem = (String) getArguments().get("orderListRowItem");
            // The row string is parsed into an OrderPayload and serialized again at the return, so
            // only fields OrderPayload maps survive the round trip.
            OrderPayload listRowItem = new Gson().fromJson(orderListRowItem, OrderPayload.class);
            // If ORDER_ROWS is absent, getString gives null, Gson returns null for it, and the
            // detail page receives a null list.
            OrderPayload[] rows = new Gson().fromJson(getArguments().getString("ORDER_ROWS"), OrderPayload[].class);
            // Arrays.asList is fixed-size, so copying into an ArrayList gives the detail page a
            // list it can grow or shrink.
            List<OrderPayload> orderRows = rows != null ? new ArrayList<OrderPayload>(Arrays.asList(rows)) : null;
            return OrderDetailFragment.buildArguments(new Gson().toJson(listRowItem), orderRows, (ActionMenu) getArguments().getSerializable("MENU"));
        } else return null;
    }

    @Override
    public Class<? extends BaseFragment> getInitialFragmentClass() {
        return OrderDetailFragment.class;
    }
}
