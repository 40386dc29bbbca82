/*
 * Hosts a single sign-on flow: on start it either asks the presenter to fetch a login URL (intent
 * extra START_LOGIN) or hands a key from the intent's data URI to the presenter for validation.
 * The presenter drives the screen through SSOView by toggling the loader, opening the URL in
 * another app, or showing a failure dialog. Every failure dialog ends the activity with
 * RESULT_CANCELED, and success ends it with RESULT_OK.
 */
package com.evrozo.mobileiq.view.sso;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseActivity;
import com.evrozo.mobileiq.ui.DialogUtils;

public class SSOActivity extends BaseActivity implements SSOView
{
	private MtxLoaderView loader;

	/**
	 * Package-private so SSOActivityInjector can set it, and it must be set before onCreate runs.
	 */
	SSOPresenter presenter;

	@Override protected int getLayoutResourceId()
	{
		return R.layout.sso_login_activity;
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		loader = findViewById(R.id.lv_sso_login);

		// The view is attached before any presenter call below, so showLoader has a view to reach.
		presenter.attachView(this);

		if (getIntent() != null)
		{
			if (getIntent().hasExtra("START_LOGIN"))
			{
				// The extra is removed before starting, so a later read of this same intent does
				// not trigger another login.
				getIntent().removeExtra("START_LOGIN");
				presenter.startLogin();
			}
			else
			{
				handleIntent(getIntent());
			}
		}
	}

	@Override protected void onDestroy()
	{
		super.onDestroy();
		presenter.detach();
	}

	@Override protected void onResume()
	{
		super.onResume();
	}

	@Override protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// A data URI delivered to a running instance goes through the same key handling as one
		// delivered at creation.
		handleIntent(intent);
	}

	@Override public void onLoginSuccess()
	{
		setResult(RESULT_OK);
		finish();
	}

	@Override public void showLoginFailed()
	{
		DialogUtils.showWarnDialog(this, getString(R.string.sso_activity_login_failed), (dialog, which) -> onLoginFailedDialogDismiss(dialog, which));
	}

	@Override public void showKeyValidationFailed()
	{
		DialogUtils.showWarnDialog(this, getString(R.string.sso_activity_key_validation_failed), (dialog, which) -> onKeyValidationDialogDismiss(dialog, which));
	}

	@Override public void showUrlRetrieveError()
	{
		DialogUtils.showWarnDialog(this, getString(R.string.sso_activity_url_retrieve_error), (dialog, which) -> onUrlErrorDialogDismiss(dialog, which));
	}

	@Override public void openUrl(String url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NO_HISTORY keeps the opened activity off the back stack, and this activity finishes
		// right after launching it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
		finish();
	}

	@Override public void showLoader()
	{
		loader.show();
	}

	@Override public void hideLoader()
	{
		loader.hide();
	}

	private void handleIntent(Intent intent)
	{
		// A missing intent or data URI finishes without setResult, which reports RESULT_CANCELED
		// to a caller.
		if (intent == null || intent.getData() == null)
		{
			finish();
			return;
		}

		// Only a URI carrying a key query parameter reaches the presenter; otherwise the method
		// returns and the activity stays open.
		if(intent.getData().getQueryParameterNames().contains("key"))
		{
			String key = intent.getData().getQueryParameter("key");
			presenter.validateKey(key);
		}
	}

	private void onUrlErrorDialogDismiss(DialogInterface dialog, int which)
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	private void onKeyValidationDialogDismiss(DialogInterface dialog, int which)
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	private void onLoginFailedDialogDismiss(DialogInterface dialog, int which)
	{
		setResult(RESULT_CANCELED);
		finish();
	}
}
