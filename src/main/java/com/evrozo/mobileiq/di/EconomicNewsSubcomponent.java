/*
 * Typed injector for EconomicCalendarFragment, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.news.economic.EconomicCalendarFragment;

public interface EconomicNewsSubcomponent extends dagger.android.AndroidInjector<EconomicCalendarFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<EconomicCalendarFragment> {
    }
}
