package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.logsend.LogSendMailFragment;

/**
 * This is used to inject members.
 */
public interface LogSendMailFragmentInjector extends i.b.b<LogSendMailFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<LogSendMailFragment> {

    }
}
