package com.evrozo.mobileiq.view.trademenu;

import android.os.Bundle;

import app.nav.BaseFragment;
import app.nav.FragmentStackNavigator;

/**
 * Hosts the trade menu, starting with SecureTradeMenuFragment and passing getArguments() as its arguments.
 */
public class TradeMenuActivity extends FragmentStackNavigator {
    @Override
    public Bundle getInitialArgs() {
        return getArguments();
    }

    @Override
    public Class<? extends BaseFragment> getInitialFragmentClass() {
        return SecureTradeMenuFragment.class;
    }
}
