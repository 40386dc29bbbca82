package com.evrozo.mobileiq.view.orderlist;

import android.os.Bundle;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobileiq.view.order.OrderDetailFragment;
import com.evrozo.mobileiq.view.security.SecurityMarker;

import app.order.model.OrderPayload;
import app.nav.BaseFragment;
import app.nav.FragmentStackNavigator;
import com.google.gson.Gson;

import java.util.List;

public class OrderListDetailScreen extends FragmentStackNavigator implements SecurityMarker {
    // Kept statically; the list is not stored in the arguments bundle.
    private static List<OrderPayload> orderRows;

    public static Bundle createArguments(String orderListRowItem, List<OrderPayload> orderList, ActionMenu menu) {
        // Every call replaces the list for all instances, including screens built from an earlier
        // call. After process recreation it may be null while the bundle survives.
        orderRows = orderList;
        Bundle arguments = new Bundle();
        arguments.putSerializable("orderListRowItem", orderListRowItem);
        arguments.putSerializable("MENU", menu);
        return arguments;
    }

    @Override
    public Bundle getInitialArgs() {
        if (getArguments() != null) {
            String orderListRowItem = (String) getArguments().get("orderListRowItem");
            // The JSON is read into OrderPayload and written out again. Fields that OrderPayload
            // does not map are dropped before reaching the detail fragment.
            OrderPayload listRowItem = new Gson().fromJson(orderListRowItem, OrderPayload.class);
            return OrderDetailFragment.buildArguments(new Gson().toJson(listRowItem), orderRows, (ActionMenu) getArguments().getSerializable("MENU"));
        } else return null;
    }

    @Override
    public Class<? extends BaseFragment> getInitialFragmentClass() {
        return OrderDetailFragment.class;
    }
}
