/*
 * Shows a three-column company list and reacts to a selection in one of three ways: it shows the
 * update dialog when an update is available, opens LoginFragment with this fragment's own
 * arguments, or finishes the activity. The LOGIN_AFTER_SELECTION argument, read in onCreate,
 * chooses between the last two and defaults to true. The list presenter and update checker are
 * package-private fields filled by CompanySelectionSetters, and the presenter is recycled when the
 * view is destroyed.
 */
package com.evrozo.mobileiq.view.login;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.settings.UpdateChecker;

import app.companies.list.CompanyListFragment;
import app.companies.list.CompanyListHolder;

/**
 * Entry screen of the login stack when no company is selected. A selection either opens
 * LoginFragment with the same arguments or calls getActivity().finish().
 */
public class CompanySelectionFragment extends BaseChildFragment {

  CompanyListFragment<CompanyListHolder> companyListPresenter;
  UpdateChecker companyListNavigator;

  /**
   * Stays true when there are no arguments or the key is missing.
   */
  private boolean loginAfterSelection = true;

  /**
   * Builds the bundle read in onCreate. Passing false makes a selection call getActivity().finish() instead of
   * opening LoginFragment.
   */
  public static Bundle newArguments(boolean loginAfterSelection) {
    Bundle args = new Bundle();
    args.putBoolean("LOGIN_AFTER_SELECTION", loginAfterSelection);
    return args;
  }

  @Override
  public void onDestroyView() {
    companyListPresenter.onRecycle();
    super.onDestroyView();
  }

  @Override
  public boolean handlesBackPress() {
    // Result code 101 marks a back exit from this screen, distinct from the 100 set by
    // AbstractLoginFragment.
    getActivity().setResult(101);
    return super.handlesBackPress();
  }

  @Override
  public void onCreate(Bundle controlArgs) {
    super.onCreate(controlArgs);
    if (getArguments() != null) {
      loginAfterSelection = getArguments().getBoolean("LOGIN_AFTER_SELECTION", true);
    }
  }

  @Override public String getSubtitle() {
    return getString(R.string.strTabfive);
  }

  @Override
  protected int provideLayoutRes() {
    return R.layout.fragment_view_container_with_loader;
  }

  @Override
  protected void onFragmentViewCreated(View view) {
    super.onFragmentViewCreated(view);
    companyListPresenter.setLoaderView((MtxLoaderView) view.findViewById(R.id.loaderView));
    companyListPresenter.setColumnCount(3);
    companyListPresenter.setSpacingResId(R.dimen.company_list_item_spacing);
    // Set before inflate2, so selections from the inflated list reach onCompanySelected.
    companyListPresenter.setSelectListener(this::onCompanySelected);
    companyListPresenter.inflate2((ViewGroup) view.findViewById(R.id.rlViewContainer));
  }


  private void onCompanySelected(Company company) {
    // An available update only shows the update dialog; the selection goes no further.
    if (companyListNavigator.isUpdateAvailable()) {
      companyListNavigator.showUpdateDialog(getActivity());
    } else if (getActivity() != null) {
      if (loginAfterSelection) {
        // Forwards getArguments() unchanged, so LOGIN_ON_START reaches LoginFragment from the same
        // bundle.
        navigateTo(LoginFragment.class.getCanonicalName(), LoginFragment.class, false, getArguments());
      } else {
        getActivity().finish();
      }
    }
  }

}
