/*
 * Shows the order list as three tabs (waiting, done, canceled) in a FragmentTabHost, each an
 * orderlist2.OrderListFragment filtered by one OrderStatus. onCreate reads the request type and
 * menu from the arguments and builds the inflater; onFragmentViewCreated then reads those fields
 * to create the tab headers and each tab's arguments. Switching tabs writes a screen log line
 * named after the chosen tab.
 */
package com.evrozo.mobileiq.view.orderlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentTabHost;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.security.SecurityMarker;

import app.trading.codes.OrderStatus;
import app.nav.View2;
import app.logging.LogLevel;

public class OrderListFragment extends BaseChildFragment implements View2, SecurityMarker {
    /**
     * Set in onCreate from the fragment's context; createTabView dereferences it, so it must be
     * set before the view is built.
     */
    private LayoutInflater inflater5;
    /**
     * Both fields stay null when the fragment has no arguments, and are then passed as null to
     * every tab.
     */
    private RequestSymbolType requestType;
    private ActionMenu menu;

    /**
     * These keys must match the ones read back in onCreate().
     */
    public static Bundle createArguments(RequestSymbolType requestSymbolType, ActionMenu menu) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("REQUEST_TYPE_KEY", requestSymbolType);
        arguments.putSerializable("MENU", menu);
        return arguments;
    }

    /**
     * Indexes 0, 1 and 2 match the order the tabs are added; each inflates the same layout with no
     * parent and only the label differs, and any other index returns null.
     */
    private View createTabView(int index) {
        switch (index) {
            case 0:
                View tabWaiting = inflater5.inflate(R.layout.rounded_tab_view_middle, null, false);
                ((MtxTextView) tabWaiting.findViewById(R.id.tv_tab)).setText(R.string.order_list_waiting);
                return tabWaiting;

            case 1:
                View tabDone = inflater5.inflate(R.layout.rounded_tab_view_middle, null, false);
                ((MtxTextView) tabDone.findViewById(R.id.tv_tab)).setText(R.string.order_list_happened);
                return tabDone;

            case 2:
                View tabCanceled = inflater5.inflate(R.layout.rounded_tab_view_middle, null, false);
                ((MtxTextView) tabCanceled.findViewById(R.id.tv_tab)).setText(R.string.order_list_canceled);
                return tabCanceled;
        }

        return null;
    }

    /**
     * tabName is the tag passed to newTabSpec, so "Done" logs the order_list_happened label; a tag
     * not in these three logs nothing.
     */
    private void logTabSelected(String tabName) {
        if (tabName.equals("Waiting")) {
            getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format("Emir Listesi - %s ", getString(R.string.order_list_waiting)));
        } else if (tabName.equals("Done")) {
            getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format("Emir Listesi - %s ", getString(R.string.order_list_happened)));
        } else if (tabName.equals("Canceled")) {
            getLogger().logMessage(LogLevel.INFO, "EKRAN", String.format("Emir Listesi - %s ", getString(R.string.order_list_canceled)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater5 = LayoutInflater.from(getContext());
        // Keys here must match createArguments.
        if (getArguments() != null) {
            requestType = (RequestSymbolType) getArguments().getSerializable("REQUEST_TYPE_KEY");
            menu = (ActionMenu) getArguments().getSerializable("MENU");
        }
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_main_order_list;
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        // The layout must hold a FragmentTabHost with id android.R.id.tabhost and a container
        // android.R.id.tabcontent; setup has to run before addTab, and the child fragment manager
        // nests the tab fragments inside this one.
        final FragmentTabHost mFragmentTabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);
        mFragmentTabHost.setup(getContext(), getChildFragmentManager(), android.R.id.tabcontent);

        // The tag strings given to newTabSpec are the values logTabSelected compares against, so
        // renaming one silently stops its log line.
        mFragmentTabHost.addTab(
                mFragmentTabHost.newTabSpec("Waiting")
                        .setIndicator(createTabView(0)),
                com.evrozo.mobileiq.view.orderlist2.OrderListFragment.class,
                com.evrozo.mobileiq.view.orderlist2.OrderListFragment.createArguments(OrderStatus.New, requestType, menu));

        // Same fragment class as the first tab; only the status differs, here Filled.
        mFragmentTabHost.addTab(
                mFragmentTabHost.newTabSpec("Done")
                        .setIndicator(createTabView(1)),
                com.evrozo.mobileiq.view.orderlist2.OrderListFragment.class,
                com.evrozo.mobileiq.view.orderlist2.OrderListFragment.createArguments(OrderStatus.Filled, requestType, menu));

        mFragmentTabHost.addTab(
                mFragmentTabHost.newTabSpec("Canceled")
                        .setIndicator(createTabView(2)),
                com.evrozo.mobileiq.view.orderlist2.OrderListFragment.class,
                com.evrozo.mobileiq.view.orderlist2.OrderListFragment.createArguments(OrderStatus.Canceled, requestType, menu));

        // The method reference fits the listener's single String parameter, which receives the
        // selected tab's tag.
        mFragmentTabHost.setOnTabChangedListener(this::logTabSelected);
        // Hands the configured host to the base class after every tab has been added.
        setTabHost(mFragmentTabHost);
    }

}
