/*
 * Screen operations the SSO presenter calls: loader toggling, failure dialogs, opening the login
 * URL and reporting success.
 */
package com.evrozo.mobileiq.view.sso;

import app.nav.View2;

public interface SSOView extends View2
{
	void onLoginSuccess();

	void showLoginFailed();

	void showKeyValidationFailed();

	void showLoader();

	void hideLoader();

	void showUrlRetrieveError();

	void openUrl(String url);
}
