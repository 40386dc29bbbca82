/*
 * Member injector for MenuReportFragment; its Builder is the AndroidInjector.Factory that creates
 * it per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.report.MenuReportFragment;

/**
 * This is used to inject members.
 */
public interface MenuReportFragmentInjector extends dagger.android.AndroidInjector<MenuReportFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<MenuReportFragment> {

    }
}
