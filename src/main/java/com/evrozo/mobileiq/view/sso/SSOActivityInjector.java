/*
 * Sets SSOActivity's presenter; this must run before onCreate attaches the view.
 */
package com.evrozo.mobileiq.view.sso;

public final class SSOActivityInjector
{
	public static void inject(SSOActivity target, SSOPresenter ssoPresenter)
	{
		target.presenter = ssoPresenter;
	}
}
