/*
 * Stack host whose first screen is OrderCancelFragment, which receives this host's own arguments
 * unchanged.
 */
package com.evrozo.mobileiq.view.order;

import android.os.Bundle;

import com.evrozo.mobileiq.view.security.SecurityMarker;

import app.nav.BaseFragment;
import app.nav.FragmentStackNavigator;

public class OrderCancelHostFragment extends FragmentStackNavigator implements SecurityMarker {

    public static Bundle buildArguments(String selectedOrderJson) {
        Bundle args = new Bundle();
        // For a null JSON the key is left out, so OrderCancelFragment reads null for it.
        if (selectedOrderJson != null) {
            args.putString("selectedOrderRowItem", selectedOrderJson);
        }
        return args;
    }

    @Override
    public Bundle getInitialArgs() {
        return getArguments();
    }

    @Override
    public Class<? extends BaseFragment> getInitialFragmentClass() {
        return OrderCancelFragment.class;
    }
}
