package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.news.economic.EconomicCalendarFragment;

/**
 * The target is EconomicCalendarFragment, even though the interface is named after news.
 */
public interface EconomicNewsSubcomponent extends i.b.b<EconomicCalendarFragment> {
    public interface Builder extends i.b.b.a_2<EconomicCalendarFragment> {
    }
}
