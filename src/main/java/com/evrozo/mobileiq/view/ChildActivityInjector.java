package com.evrozo.mobileiq.view;

import core.mobile.base.data.account.session.AccountData;

public final class ChildActivityInjector {

    public static void setAccountData(ChildActivity instance, AccountData accountData) {
        instance.accountData = accountData;
    }
}
