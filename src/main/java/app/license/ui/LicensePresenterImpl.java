/*
 * When a view attaches, shows the login manager's license list, or the loading state if that list
 * is empty.
 */
package app.license.ui;

import app.auth.session.LoginManager;
import app.nav.BasePresenter;

public class LicensePresenterImpl extends BasePresenter<LicenseListView> implements LicensePresenter {

	private LoginManager loginManager;

	LicensePresenterImpl(LoginManager loginManager) {

		this.loginManager = loginManager;
	}

	//region LIFECYCLE
	@Override
	protected void onViewAttached2() {
		// Guards against the view having gone before this callback runs.
		if (getView() != null) {
			// An empty list calls showLoading, which in the fragment makes the empty text visible;
			// otherwise the full list is passed on.
			if (loginManager.getLicenseList().size() == 0) {
				getView().showLoading();
			} else {
				getView().showLicenses(loginManager.getLicenseList());
			}
		}
	}

	@Override
	protected void onViewDetached2() {

	}
	//endregion
}
