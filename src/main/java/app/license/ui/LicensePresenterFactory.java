/*
 * Dagger factory for the license presenter implementation, built from a provided login manager.
 */
package app.license.ui;

import app.auth.session.LoginManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LicensePresenterFactory implements Factory<LicensePresenterImpl> {

	/**
	 * Asked for a login manager each time a presenter is built.
	 */
	private final Provider<LoginManager> licensesProvider;

	public LicensePresenterFactory(Provider<LoginManager> licensesProvider) {
		this.licensesProvider = licensesProvider;
	}

	/**
	 * Static entry point that wraps the provider in a new factory.
	 */
	public static LicensePresenterFactory create(Provider<LoginManager> licensesProvider) {

		return new LicensePresenterFactory(licensesProvider);
	}

	public static LicensePresenterImpl createPresenter(LoginManager licenses) {

		return new LicensePresenterImpl(licenses);
	}

	@Override
	public LicensePresenterImpl get() {
		// Each call gets a login manager from the provider and builds a new presenter with it.
		return createPresenter(licensesProvider.get());
	}
}
