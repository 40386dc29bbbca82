/*
 * Hosts the park order list as the root of a fragment stack. createArguments packs the chosen
 * ActionMenu under the "MENU" key. getInitialArgs returns the navigator's own arguments for the
 * initial ParkOrderListFragment, which reads that key back in onCreate.
 */
package com.evrozo.mobileiq.view.parkorder;

import android.os.Bundle;

import app.nav.BaseFragment;
import app.nav.FragmentStackNavigator;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobileiq.view.security.SecurityMarker;

public class ParkOrderListActivity extends FragmentStackNavigator implements SecurityMarker {

    public static Bundle createArguments(ActionMenu menu) {
        Bundle bundle = new Bundle();
        // This key must match the lookup in ParkOrderListFragment.onCreate.
        bundle.putSerializable("MENU", menu);
        return bundle;
    }

    @Override
    public Bundle getInitialArgs() {
        return getArguments();
    }

    @Override
    public Class<? extends BaseFragment> getInitialFragmentClass() {
        return ParkOrderListFragment.class;
    }
}
