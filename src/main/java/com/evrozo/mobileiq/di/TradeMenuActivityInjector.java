/*
 * Member injector for TradeMenuActivity; its Builder is the AndroidInjector.Factory that creates
 * it per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.trademenu.TradeMenuActivity;

/**
 * This is used to inject members.
 */
public interface TradeMenuActivityInjector extends dagger.android.AndroidInjector<TradeMenuActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<TradeMenuActivity> {

    }
}
