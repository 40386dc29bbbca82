package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.trademenu.TradeMenuActivity;

/**
 * This is used to inject members.
 */
public interface TradeMenuActivityInjector extends i.b.b<TradeMenuActivity> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<TradeMenuActivity> {

    }
}
