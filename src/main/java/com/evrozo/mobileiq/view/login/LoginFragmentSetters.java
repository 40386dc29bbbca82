/*
 * Static helpers that fill the five package-private dependencies of AbstractLoginFragment from
 * outside the instance. They take the abstract type, so they work for LoginFragment and any other
 * subclass. No value is checked: a null is stored as given and fails only when the fragment uses
 * it, for example loginFlow in onFragmentViewCreated or loginManager in finishLogin.
 */
package com.evrozo.mobileiq.view.login;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.settings.DeviceManager;

import app.auth.session.PopupMessageQueue;

public final class LoginFragmentSetters {
  public static void setCustomerIdProperty(AbstractLoginFragment instance, CustomerIdProperty customerIdProperty) {
    instance.customerIdProperty = customerIdProperty;
  }

  public static void setTracker(AbstractLoginFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void setLoginFlow(AbstractLoginFragment instance, PopupMessageQueue loginFlow) {
    instance.loginFlow = loginFlow;
  }

  public static void setLanguageProperty(AbstractLoginFragment instance, SelectedLanguageProperty languageProperty) {
    instance.languageProperty = languageProperty;
  }

  public static void setLoginManager(AbstractLoginFragment instance, DeviceManager loginManager) {
    instance.loginManager = loginManager;
  }
}
