/*
 * Hosts a fragment stack whose first fragment is PositionListFragment. It forwards this screen's
 * request type and menu to that fragment with no symbol filter. createArguments and getInitialArgs
 * use the same two keys.
 */
package com.evrozo.mobileiq.view.portfoliosummary;

import android.os.Bundle;

import app.nav.BaseFragment;
import app.nav.FragmentStackNavigator;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.evrozo.mobileiq.view.security.SecurityMarker;

public class PositionListScreen extends FragmentStackNavigator implements SecurityMarker {

    public static Bundle createArguments(RequestSymbolType requestType, ActionMenu menu) {

        final Bundle bundle = new Bundle();

        bundle.putSerializable("REQUEST_TYPE_KEY", requestType);
        bundle.putSerializable("MENU", menu);

        return bundle;
    }

    @Override
    public Bundle getInitialArgs() {
        // getArguments() must be non-null here; the symbol defaults to null through
        // PositionListFragment.createArguments.
        return PositionListFragment.createArguments((RequestSymbolType) getArguments().getSerializable("REQUEST_TYPE_KEY"), (ActionMenu) getArguments().getSerializable("MENU"));
    }

    @Override
    public Class<? extends BaseFragment> getInitialFragmentClass() {
        return PositionListFragment.class;
    }
}
