/*
 * Runs the SSO steps against the pipeline service and LoginManager and reports each outcome to the
 * attached SSOView. startLogin fetches a login URL. validateKey checks the key synchronously, then
 * requests credentials and starts a bridge login with them, so a successful login passes through
 * two asynchronous callbacks. Each callback hides the loader before showing its outcome and does
 * nothing if the view has detached in the meantime.
 */
package com.evrozo.mobileiq.view.sso;

import com.evrozo.mobile.mtxbussinessinteractions.data.sso.GarantiCredentialResponse;

import app.auth.session.LoginManager;
import h.d.d.f.b.b.pipeline.PipelineData;
import app.task.ResultException;
import app.nav.BasePresenter;

public class SSOPresenterImp extends BasePresenter<SSOView> implements SSOPresenter
{
	private PipelineData ssoService;
	private LoginManager loginManager;

	@Override protected void onViewAttached2()
	{

	}

	@Override protected void onViewDetached2()
	{

	}

	public SSOPresenterImp(PipelineData ssoService, LoginManager loginManager)
	{
		this.ssoService = ssoService;
		this.loginManager = loginManager;
	}

	/**
	 * Must be called while a view is attached, because the first step dereferences getView()
	 * without a check.
	 */
	@Override public void validateKey(String key)
	{
		getView().showLoader();
		boolean isValid = ssoService.isValidKey(key);

		if(isValid)
		{
			ssoService.requestCredentials(new PipelineData.CredentialCallback()
			{
				@Override public void onCredentialsReceived(GarantiCredentialResponse garantiCredentialResponse)
				{
					// The user reference and hash from the credential response feed the bridge
					// login; the remaining two arguments are fixed values.
					loginManager.startBridgeLogin(garantiCredentialResponse.getUserReference(), garantiCredentialResponse.getUserHash(), "", false, new LoginManager.TwoFactorCallback()
					{
						@Override public void onCodeRequired()
						{

						}

						@Override public void onError(ResultException result)
						{
							if (getView() != null)
							{
								getView().hideLoader();
								getView().showLoginFailed();
							}
						}

						@Override public void onSuccess()
						{
							if (getView() != null)
							{
								getView().hideLoader();
								getView().onLoginSuccess();
							}
						}
					});
				}

				@Override public void onFailure()
				{
					if (getView() != null)
					{
						getView().hideLoader();
						getView().showLoginFailed();
					}
				}
			});
		}
		else
		{
			if (getView() != null)
			{
				getView().hideLoader();
				getView().showKeyValidationFailed();
			}
		}
	}

	/**
	 * Like validateKey, this needs an attached view for its first line. The client code is set and
	 * the service reset before every URL request.
	 */
	@Override public void startLogin()
	{
		getView().showLoader();

		ssoService.setClientCode("MMIQ");

		ssoService.reset();

		ssoService.requestLoginUrl(new PipelineData.UrlCallback()
		{
			@Override public void onUrlReceived(String url)
			{
				if (getView() != null)
				{
					getView().hideLoader();
					getView().openUrl(url);
				}
			}

			@Override public void onFailure()
			{
				if (getView() != null)
				{
					getView().hideLoader();
					getView().showUrlRetrieveError();
				}

			}
		});
	}
}
