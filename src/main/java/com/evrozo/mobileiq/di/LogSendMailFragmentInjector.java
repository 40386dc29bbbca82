/*
 * Dagger-android injector for LogSendMailFragment; the nested Builder is the
 * AndroidInjector.Factory that creates it per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.logsend.LogSendMailFragment;

/**
 * This is used to inject members.
 */
public interface LogSendMailFragmentInjector extends dagger.android.AndroidInjector<LogSendMailFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<LogSendMailFragment> {

    }
}
