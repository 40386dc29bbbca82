/*
 * A navigator screen that opens ViopOrderEditFragment first and hands it this screen's own
 * arguments. The JSON key written by createArguments must match the one the fragment reads in
 * onCreate.
 */
package com.evrozo.mobileiq.view.order.edit;

import android.os.Bundle;

import com.google.gson.Gson;
import com.evrozo.mobileiq.view.security.SecurityMarker;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import app.nav.BaseFragment;
import app.nav.FragmentStackNavigator;

public class ViopOrderEditScreen extends FragmentStackNavigator implements SecurityMarker {

    public static Bundle createArguments(MTXBridgeOrderItem item) {

        Bundle arguments = new Bundle();

        // A null item leaves the key unset. The fragment then reads null and its order fields stay
        // null.
        if(item != null) {
            arguments.putString("MTX_ORDER_ITEM_JSON", new Gson().toJson(item));
        }

        return arguments;
    }

    @Override
    public Class<? extends BaseFragment> getInitialFragmentClass() {
        return ViopOrderEditFragment.class;
    }

    @Override
    public Bundle getInitialArgs() {
        // Returns this screen's own arguments as the initial fragment's Bundle.
        return getArguments();
    }

}
