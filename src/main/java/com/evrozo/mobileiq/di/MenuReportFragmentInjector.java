package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.report.MenuReportFragment;

/**
 * This is used to inject members.
 */
public interface MenuReportFragmentInjector extends i.b.b<MenuReportFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<MenuReportFragment> {

    }
}
