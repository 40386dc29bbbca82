/*
 * Concrete splash screen that adds market selection (request 128) and the route to login. On init
 * completion it hands control to the presenter's routeAfterSplash, and the presenter is injected
 * through SplashActivityHelper.
 */
package com.evrozo.mobileiq.view.splash;

import android.app.Activity;
import android.content.Intent;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.login2.LoginFragment;

import app.logging.LogLevel;

public class SplashActivity extends BaseSplashActivity implements SplashActivityView
{

    SplashActivityPresenter presenter;

    @Override
    public SplashActivityPresenter getPresenter() {
        return presenter;
    }

    /**
     * Returns the activity itself as the view the base class attaches to the presenter.
     */
    @Override
    protected SplashView getView() {
        getSplashView();
        return this;
    }

    @Override
    public void onInitCompleted() {
        logger3.logMessage(LogLevel.INFO, "BaseSplashActivity", "onInitCompleted");
        presenter.routeAfterSplash();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Handles the market-select result before super, which then handles 100 and 101; code 128
        // is not handled there.
        if (requestCode == 128)
        {
            if (resultCode == Activity.RESULT_OK)
                presenter.routeNext();
            else
                finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void openMarketSelect() {
        startChildActivityForResult(com.evrozo.mobileiq.view.market.MarketSelectFragment.class, null, 128);
    }

    @Override
    public void openLoginScreen() {
        // Clearing the task and finishing leaves the login screen as the only one, so back does
        // not return here.
        openChildActivityClearTask(LoginFragment.class, null);
        finish();
    }


    protected SplashActivityView getSplashView() {
        return this;
    }

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.splash_matriks_fragment;
    }

}
