/*
 * Presenter contract for the SSO screen: start a login by fetching a URL, or validate a key.
 */
package com.evrozo.mobileiq.view.sso;

import app.nav.Presenter;

public interface SSOPresenter extends Presenter<SSOView>
{
	void validateKey(String key);

	void startLogin();
}
