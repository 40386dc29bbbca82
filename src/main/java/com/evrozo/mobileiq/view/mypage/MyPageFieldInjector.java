/*
 * Sets the UserSettings field of a MyPageFragment from outside the class.
 */
package com.evrozo.mobileiq.view.mypage;

import app.auth.session.UserSettings;

public final class MyPageFieldInjector {

    public static void injectDataState(MyPageFragment instance, UserSettings dataState) {
        instance.dataState = dataState;
    }

}
