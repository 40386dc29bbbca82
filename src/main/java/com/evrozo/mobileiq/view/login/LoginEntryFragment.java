package com.evrozo.mobileiq.view.login;

import android.os.Bundle;

import app.nav.BaseFragment;
import app.nav.FragmentStackNavigator;
import app.auth.session.CompanyLoginManager;

/**
 * This class is meant just as an entry point for fragment stacks
 */
public class LoginEntryFragment extends FragmentStackNavigator {

  CompanyLoginManager companySelector;

  @Override public Class<? extends BaseFragment> getInitialFragmentClass() {
    // Without a selected company the stack starts at company selection, which then leads to
    // LoginFragment.
    if (companySelector.getSelectedCompany() == null) return CompanySelectionFragment.class;
    return LoginFragment.class;
  }

  @Override public Bundle getInitialArgs() {
    // The stack's arguments pass unchanged to the initial fragment.
    return getArguments();
  }
}
